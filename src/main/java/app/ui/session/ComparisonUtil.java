package app.ui.session;

public abstract class ComparisonUtil {

    /**
     * A null value counts as version - 1, so the result is false.
     */
    public static final boolean isAtLeast(Integer $this$isAtLeast, int version) {
        int current = $this$isAtLeast != null ? $this$isAtLeast.intValue() : (version - 1);
        return current >= version;
    }
}
