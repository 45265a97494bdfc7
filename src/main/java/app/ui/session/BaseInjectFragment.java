package app.ui.session;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import gb.f_2;

import ib.b_2;
import ib.d_2;

import base.BaseFragment;

public abstract class BaseInjectFragment extends BaseFragment implements b_2 {
    // Component manager (handles lazy loading)
    private volatile f_2 componentManager;

    private final Object componentLock = new Object();

    private boolean componentContextInitialized;

    // Prevent double injection
    private boolean injected = false;

    private ContextWrapper contextWrapper;


    /**
     * The wrapper is created once and kept for the life of this fragment instance.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.b(super.getContext(), this);
            this.componentContextInitialized = cb.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A repeated attach must come from the activity behind the stored wrapper. The check runs
        // first because ensureContextWrapper would keep the old wrapper.
        ib.c_2.c(wrapper == null || f_2.e(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // If both attach overloads run, the injected flag limits injection to one call.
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
        // Null only while detached and while the flag saved at wrapper creation is false.
        if (super.getContext() == null && !this.componentContextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(f_2.c(localInflater, this));
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return fb.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The volatile field lets the unlocked first read see a fully built instance. Under the lock,
     * createComponentManager runs at most once.
     */
    public final f_2 getComponentManager() {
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
    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    /**
     * Performs dependency injection.
     * Guards against double injection and delegates to the generated component.
     */
    protected void inject() {
        // The flag is set before injecting, so a failed injection is never retried.
        if (!this.injected) {
            this.injected = true;
            ComponentInjector component = (ComponentInjector) d();

            component.inject((GeneratedComponent) d_2.a(this));
        }
    }
}
