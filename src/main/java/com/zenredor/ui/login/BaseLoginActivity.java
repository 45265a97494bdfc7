/*
 * Sets up dependency injection for the login activity with Hilt: it creates an
 * ActivityComponentManager lazily, injects the activity once a context is available, and holds a
 * SavedStateHandleHolder from onCreate to onDestroy. The constructor registers the context
 * listener, which ComponentActivity fires during super.onCreate, so injection happens before the
 * rest of onCreate runs. onCreate then takes the holder from the same component manager, and
 * onDestroy clears it. View models come from Hilt's activity factory, which wraps the inherited
 * default factory.
 */
package com.zenredor.ui.login;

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

import injection.LoginActivityInjector;

/**
 * Base for {@link LoginActivity}: builds the activity component on demand and injects the
 * activity once a context is available.
 */
public abstract class BaseLoginActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Built at most once by double-checked locking; volatile ensures a thread that reads a
     * non-null reference sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    private SavedStateHandleHolder lifecycleHelper;
    /**
     * Set before injecting, so later calls skip injection even if the first attempt threw.
     */
    private boolean injected = false;

    /**
     * Registering here puts the listener in place before onCreate dispatches context availability.
     */
    BaseLoginActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseLoginActivity.this.inject();
            }
        });
    }

    /**
     * Performs no injection itself; it fetches the holder and, when the holder reports invalid,
     * gives it the activity's default creation extras.
     */
    private void injectIfNeeded() {
        // Runs only when the application implements GeneratedComponentManager; otherwise lifecycleHelper stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            lifecycleHelper = getComponentManager().getSavedStateHandleHolder();
            if (lifecycleHelper.isInvalid()) {
                lifecycleHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked read is the fast path; the second read inside the lock stops two racing
        // threads from both creating a manager.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((LoginActivityInjector) generatedComponent())
                    .injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the injected view models and hands any other class to the
        // inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when injectIfNeeded skipped the holder, so clearing is conditional.
        if (lifecycleHelper != null) {
            lifecycleHelper.clear();
        }
    }
}
