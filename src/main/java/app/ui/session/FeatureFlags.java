package app.ui.session;

public abstract class FeatureFlags {

    /**
     * Always returns true; no stored flag is read.
     */
    public static boolean isEnabled() {
        return true;
    }
}
