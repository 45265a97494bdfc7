package injection;

import com.zenredor.ui.login.LoginActivity;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

/** Members injection of LoginActivity; Hilt's activity component implements it. */
@EntryPoint
@InstallIn(ActivityComponent.class)
public interface LoginActivityInjector {
    void injectLoginActivity(LoginActivity activity);
}
