/*
 * Hilt entry point on the fragment component that BaseInjectFragment casts to and calls inject on.
 */
package app.ui.session;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

@EntryPoint
@InstallIn(FragmentComponent.class)
public interface ComponentInjector {

    void inject(SessionScanFragment generatedComponent);
}
