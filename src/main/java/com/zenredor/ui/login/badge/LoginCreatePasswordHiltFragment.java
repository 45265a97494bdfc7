/*
 * Base for LoginCreatePasswordFragment that performs Hilt field injection. Attaching builds a
 * context wrapper from the host context and then injects through the FragmentComponentManager,
 * which is created lazily. getContext and onGetLayoutInflater expose that wrapper, and
 * getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's fragment factory.
 * Both onAttach overloads run the same two steps: first the wrapper, then injection.
 */
package com.zenredor.ui.login.badge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import di.LoginCreatePasswordFragmentInjector;

public abstract class LoginCreatePasswordHiltFragment extends Fragment implements GeneratedComponentManagerHolder
{
    private ContextWrapper contextWrapper;
    private boolean isGeneratedContext;
    /**
     * Read once without the lock; volatile makes the lazily built manager visible across threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the injector runs, so a repeated attach or a re-entrant call skips injection.
     */
    private boolean injected = false;

    LoginCreatePasswordHiltFragment()
    {
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching is accepted only to the activity behind the existing wrapper, and any other
        // activity fails the state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Remembered so that getContext can keep returning the wrapper after super.getContext()
            // returns null.
            isGeneratedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment is detached and the stored flag is false; otherwise
        // it returns the wrapper, creating it here if needed.
        if (super.getContext() == null && !isGeneratedContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // The cast to LoginCreatePasswordFragment means a different subclass would throw
        // ClassCastException at this point.
        if (!injected) {
            injected = true;
            ((LoginCreatePasswordFragmentInjector) generatedComponent()).injectLoginCreatePasswordFragment(((LoginCreatePasswordFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is built around the default factory, which is passed in as its
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
