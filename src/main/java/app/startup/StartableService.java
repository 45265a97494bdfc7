package app.startup;

/**
 * ServiceLauncher.start calls each implementation once per call, in list order.
 */
public interface StartableService {
    /**
     * start the service.
     */
    void start();
}
