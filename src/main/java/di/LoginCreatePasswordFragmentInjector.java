package di;

import com.zenredor.ui.login.badge.LoginCreatePasswordFragment;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;

/** Members injection of LoginCreatePasswordFragment; Hilt's fragment component implements it. */
@EntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginCreatePasswordFragmentInjector {
    void injectLoginCreatePasswordFragment(LoginCreatePasswordFragment fragment);
}
