/*
 * Supplies Hilt dependency injection to its subclass. The constructor registers a context listener
 * that injects the activity once, through an activity component that getComponentManager builds
 * lazily. onCreate then gives the component's SavedStateHandleHolder the activity's default
 * creation extras, and onDestroy clears that holder. View models come from Hilt's activity factory
 * wrapped around the default one.
 */
package com.zenredor.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import injection.ActivityInjector;

public abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManager {

    /**
     * volatile so the double-checked creation in getComponentManager hands other threads a fully
     * built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private SavedStateHandleHolder componentHolder;

    /**
     * Keeps injectActivity from injecting more than once.
     */
    private boolean injected = false;

    MainActivityBase() {
        // The listener is registered in the constructor so it exists before onCreate; the
        // context-available callback fires inside super.onCreate, so fields are injected before
        // setupComponentHelper and subclass code run.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectActivity();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupComponentHelper();
    }

    private void setupComponentHelper() {
        // When the application is not a component manager, componentHolder stays null, which
        // onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            componentHolder = getComponentManager().getSavedStateHandleHolder();

            // Extras are set only while the holder reports itself invalid, so a holder that is
            // already set up keeps its extras.
            if (componentHolder.isInvalid())
            {
                componentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!injected) {
            // The flag is set before injecting, and the cast below means injection only works when
            // the runtime class is MainFragmentActivity.
            injected = true;
            ((ActivityInjector) generatedComponent()).injectMainFragmentActivity((MainFragmentActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (componentHolder != null)
            componentHolder.clear();
    }
}
