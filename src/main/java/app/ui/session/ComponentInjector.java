package app.ui.session;

/**
 * The object returned by d() is cast to this type before injecting.
 */
public interface ComponentInjector {

    void inject(GeneratedComponent generatedComponent);
}
