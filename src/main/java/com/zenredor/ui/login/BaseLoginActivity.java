package com.zenredor.ui.login;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.m0_2;

import base.BaseActivity;

import ib.d_2;

import injection.LoginActivityInjector;

/**
 * Base for {@link LoginActivity}: builds the activity component on demand and injects the
 * activity once a context is available.
 */
public abstract class BaseLoginActivity extends BaseActivity implements ib.b_2 {
    /**
     * Volatile so a thread that skips the lock in getComponentManager sees a fully built manager,
     * never a half-built one.
     */
    private volatile gb.a_2 componentManager;
    private final Object componentLock = new Object();
    private gb.g_2 lifecycleHelper;
    private boolean injected = false;

    BaseLoginActivity() {
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        G(new f.b_2() {
            @Override
            public void a(Context context) {
                BaseLoginActivity.this.inject();
            }
        });
    }

    private void injectIfNeeded() {
        // Runs only when the application implements ib.b_2; otherwise lifecycleHelper stays null.
        if (getApplication() instanceof ib.b_2) {
            lifecycleHelper = getComponentManager().b();
            if (lifecycleHelper.b()) {
                lifecycleHelper.c(h());
            }
        }
    }

    public final gb.a_2 getComponentManager() {
        if (componentManager == null) {
            // Second null check under the lock means concurrent callers create only one manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected gb.a_2 createComponentManager() {
        return new gb.a_2(this);
    }

    protected void inject() {
        // The flag makes injection happen at most once, however often the listener fires.
        if (!injected) {
            injected = true;
            ((LoginActivityInjector) d())
                    .injectLoginActivity((LoginActivity) d_2.a(this));
        }
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    @Override
    public m0_2.c_2 g() {
        return fb.a_2.a(this, super.g());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when injectIfNeeded skipped setup, so the release call is guarded.
        if (lifecycleHelper != null) {
            lifecycleHelper.a();
        }
    }
}
