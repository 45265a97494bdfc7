package com.zenredor.ui.login.badge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.n_2;
import androidx.lifecycle.m0_2;

import di.LoginCreatePasswordFragmentInjector;

/**
 * Base class that builds a wrapped context and injects the subclass once, on attach. The subclass
 * must be a LoginCreatePasswordFragment, or the cast in inject fails.
 */
public abstract class LoginCreatePasswordHiltFragment extends n_2 implements ib.b_2
{
    private ContextWrapper contextWrapper;
    private boolean isGeneratedContext;
    private volatile gb.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    LoginCreatePasswordHiltFragment()
    {
    }

    @Override
    public void E0(Activity activity)
    {
        super.E0(activity);
        ContextWrapper wrapper = contextWrapper;
        // The wrapper is built once and kept, so attaching again to a different activity fails
        // this check.
        ib.c_2.c(wrapper == null || gb.f_2.e(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void F0(Context context)
    {
        super.F0(context);
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = gb.f_2.b(super.G(), this);
            // Remembered so that G can keep returning the wrapper after super.G() returns null.
            isGeneratedContext = cb.a_2.a(super.G());
        }
    }

    @Override
    public Context G() {
        // Returns null only when there is no base context and the wrapper was not built from a
        // generated one.
        if (super.G() == null && !isGeneratedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater R0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.R0(savedInstanceState);
        return inflater.cloneInContext(gb.f_2.c(inflater, this));
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    /**
     * Double-checked creation. componentManager is volatile, so other threads see only a fully
     * built object.
     */
    public final gb.f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected gb.f_2 createComponentManager() {
        return new gb.f_2(this);
    }

    protected void inject() {
        // The flag keeps injection to a single run, even though both attach overrides call inject.
        if (!injected) {
            injected = true;
            ((LoginCreatePasswordFragmentInjector) d()).injectLoginCreatePasswordFragment(((LoginCreatePasswordFragment) ib.d_2.a(this)));
        }
    }

    @Override
    public m0_2.c_2 g() {
        return fb.a_2.b(this, super.g());
    }
}
