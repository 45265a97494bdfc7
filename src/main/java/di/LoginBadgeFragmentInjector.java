package di;

import com.zenredor.ui.login.badge.LoginBadgeFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/** Members injection of LoginBadgeFragment; Hilt's fragment component implements it. */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginBadgeFragmentInjector {
    void injectLoginBadgeFragment(LoginBadgeFragment fragment);
}
