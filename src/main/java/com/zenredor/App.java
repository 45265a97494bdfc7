package com.zenredor;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import app.startup.ServiceLauncher;
import config.ConfigRepository;
import dagger.hilt.android.HiltAndroidApp;
import javax.inject.Inject;

/**
 * The application. Every caller reaches it as App.Companion.getInstance() (Java and Kotlin).
 */
@HiltAndroidApp(Application.class)
public class App extends Hilt_App {
    public static final Companion Companion = new Companion();
    private static App instance;

    @Inject
    ConfigRepository config;

    @Inject
    ServiceLauncher serviceLauncher;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        serviceLauncher.bootstrap();
        serviceLauncher.start();
    }

    /** The app's stored settings (access token, API_URL, first run). */
    public SharedPreferences preferences() {
        return getSharedPreferences(getPackageName(), MODE_PRIVATE);
    }

    /** The event's config and its translations (getConfig().getTranslation()). */
    public ConfigRepository getConfig() {
        return config;
    }

    /** The typeface of titles. */
    public Typeface getHeadingTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    /** The typeface of body texts. */
    public Typeface getBodyTypeface() {
        return Typeface.DEFAULT;
    }

    public static final class Companion {
        private Companion() {
        }

        public static App getInstance() {
            return instance;
        }
    }
}
