/*
 * Runs two groups of startup work, each in list order: bootstrap() calls bootstrap() on every
 * bootstrap service, and start() calls start() on every startable service, while the caller
 * decides when each phase runs.
 */
package app.startup;

import java.util.List;

public final class ServiceLauncher {
    private final List<BootstrapService> _bootstrapServices;
    private final List<StartableService> _startableServices;

    public ServiceLauncher(List<? extends BootstrapService> _bootstrapServices, List<? extends StartableService> _startableServices){
        this._bootstrapServices = (List<BootstrapService>) _bootstrapServices;
        this._startableServices = (List<StartableService>) _startableServices;
    }

    public final void bootstrap() {
        for(BootstrapService service : this._bootstrapServices) {
            service.bootstrap();
        }
    }

    public final void start() {
        for(StartableService service : this._startableServices) {
            service.start();
        }
    }
}
