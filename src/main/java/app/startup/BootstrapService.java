package app.startup;

/**
 * ServiceLauncher.bootstrap calls each implementation once per call, in list order.
 */
public interface BootstrapService {
    /**
     * perform startup action.
     */

    void bootstrap();
}
