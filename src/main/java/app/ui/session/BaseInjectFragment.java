/*
 * Gives a fragment Hilt injection. On attach it wraps the host context in a component-aware
 * wrapper, then injects through the ComponentInjector entry point taken from a lazily created
 * FragmentComponentManager. getContext() and onGetLayoutInflater() hand out wrapped contexts, so
 * views and lookups reach the fragment component, and the default ViewModel factory is routed
 * through Hilt. The cached wrapper and the injected flag persist across attach calls, so the
 * wrapper is built once and inject() acts at most once per instance.
 */
package app.ui.session;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



import app.base.BaseFragment;

public abstract class BaseInjectFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    // Component manager (handles lazy loading)
    private volatile FragmentComponentManager componentManager;

    /**
     * Monitor for the double-checked creation in componentManager(); the volatile field lets
     * another thread see the finished manager without taking the lock.
     */
    private final Object componentLock = new Object();

    /**
     * Recorded when the wrapper is built, from Hilt's getContext flag for that context;
     * getContext() reads it to decide whether to return null once the base context is gone.
     */
    private boolean componentContextInitialized;

    // Prevent double injection
    private boolean injected = false;

    private ContextWrapper contextWrapper;


    private void ensureContextWrapper() {
        // The wrapper is built only on the first call, so later attaches reuse it, which is why
        // onAttach(Activity) checks that the activity still matches.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.componentContextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A second attach to a different activity would leave the cached wrapper pointing at the
        // old one, so this throws instead.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // After detach the base context is null, and unless Hilt's flag was set, null is reported
        // rather than the cached wrapper.
        if (super.getContext() == null && !this.componentContextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone gives inflated views a context that can reach the fragment component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Creates the component manager for this fragment.
     * Subclasses can override this to customize component creation.
     *
     * @return Component manager instance
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Performs dependency injection.
     * Guards against double injection and delegates to the generated component.
     */
    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so any later attach skips injection.
            this.injected = true;
            ComponentInjector component = (ComponentInjector) generatedComponent();

            // Precondition: the concrete fragment must be a SessionScanFragment, because the entry
            // point declares inject only for that type, and any other subclass fails at this cast.
            component.inject((SessionScanFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
