/*
 * Checks value >= version; a null value becomes version - 1, so isAtLeast(null, 5) is false.
 */
package app.ui.session;

public abstract class ComparisonUtil {

    public static final boolean isAtLeast(Integer value, int version) {
        int current = value != null ? value.intValue() : (version - 1);
        return current >= version;
    }
}
