/*
 * Shows a header, a description and an image taken from the activity-scoped LoginViewModel, the
 * same instance LoginPasswordFragment uses. onCreateView inflates and stores the binding, and
 * onViewCreated applies typefaces and insets before observing four streams. Translations fill
 * valueText and labelText, an image URL loads into valueIcon, an error pops the back stack, and a
 * home event navigates to home. The screen takes no input of its own; everything after setup is
 * driven by the view model.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.binding.SummaryItemBinding;

import app.images.ImageLoader;
import app.images.ImageScaleType;
import app.util.DrawableStyler;
import app.util.LifecycleExtensions;
import app.util.PopupLayoutHelper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * A plain Fragment, unlike the password screen, which extends BaseFragment.
 */
public final class LoginSuccessScreen
extends Fragment {
    /**
     * The activity-scoped LoginViewModel, resolved on the first getViewModel call. That call must
     * come after the fragment is attached.
     */
    private final Lazy viewModel;
    /**
     * Set in onCreateView and read by every helper. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private SummaryItemBinding binding;

    /**
     * Static bridges that let the local observer classes reach this screen's private methods.
     */
    public static final void access$navigateToHome(LoginSuccessScreen screen) {
        screen.navigateToHome();
    }

    public static final Unit access$showMessage(LoginSuccessScreen screen, String message) {
        return screen.showMessage(message);
    }

    public static final SummaryItemBinding access$bindTranslations(LoginSuccessScreen screen, Translation translation) {
        return screen.bindTranslations(translation);
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel.getValue();
    }

    /**
     * Reached when getHomeNavigation emits, a different stream from the getNavigation stream the
     * password screen follows.
     */
    private final void navigateToHome() {
        NavHostFragment.findNavController(this).navigate(LoginSuccessScreenDirections.Companion.toHome());
    }

    /**
     * Applies window insets to the root.
     */
    private final SummaryItemBinding applyInsets() {
        SummaryItemBinding summaryItemBinding = this.binding;
        if (summaryItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            summaryItemBinding = null;
        }
        ConstraintLayout root = summaryItemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        PopupLayoutHelper.applyWindowInsets(root);
        return summaryItemBinding;
    }

    /**
     * Puts the heading typeface on valueText and the body typeface on labelText, both read from
     * the App singleton.
     */
    private final SummaryItemBinding bindStyles() {
        SummaryItemBinding summaryItemBinding = this.binding;
        if (summaryItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            summaryItemBinding = null;
        }
        DrawableStyler.applyStyle(App.Companion.getInstance().getHeadingTypeface(), new View[]{summaryItemBinding.valueText});
        DrawableStyler.applyStyle(App.Companion.getInstance().getBodyTypeface(), new View[]{summaryItemBinding.labelText});
        return summaryItemBinding;
    }

    /**
     * Loads a non-null URL from getBackgroundImageUrl into valueIcon with ImageScaleType.NONE. A
     * null value skips loading and returns null instead of Unit.
     */
    private final Unit showMessage(String message) {
        Unit unit;
        String string = message;
        if (string != null) {
            SummaryItemBinding summaryItemBinding = this.binding;
            if (summaryItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                summaryItemBinding = null;
            }
            ImageLoader.INSTANCE.loadImage(summaryItemBinding.valueIcon, string, ImageScaleType.NONE, false);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    /**
     * Makes four subscriptions tied to the view lifecycle owner, so they end with the view. Plain
     * observe hands over the current value at once, so an already loaded translation and image
     * show immediately.
     */
    private final LoginViewModel observeViewModel() {
        LoginViewModel loginViewModel = this.getViewModel();
        LiveData liveData = loginViewModel.getTranslation();
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        class TranslationObserver extends Lambda implements Function1 {
            TranslationObserver() {
                super(1);
            }

            public final void invoke(Translation translation) {
                // A null translation throws NullPointerException here rather than being skipped.
                Intrinsics.checkNotNull(translation);
                LoginSuccessScreen.access$bindTranslations(LoginSuccessScreen.this, translation);
            }

            @Override
            public Object invoke(Object object) {
                invoke((Translation) object);
                return Unit.INSTANCE;
            }
        }
        TranslationObserver translationObserver = new TranslationObserver();
        liveData.observe(lifecycleOwner, new LoginSuccessScreen$FunctionObserver(translationObserver));
        // Image URLs go to showMessage, which loads them into valueIcon rather than showing any
        // text.
        LiveData liveData2 = loginViewModel.getBackgroundImageUrl();
        LifecycleOwner lifecycleOwner2 = this.getViewLifecycleOwner();
        class MessageObserver extends Lambda implements Function1 {
            MessageObserver() {
                super(1);
            }

            public final void invoke(String message) {
                LoginSuccessScreen.access$showMessage(LoginSuccessScreen.this, message);
            }

            @Override
            public Object invoke(Object object) {
                invoke((String) object);
                return Unit.INSTANCE;
            }
        }
        MessageObserver messageObserver = new MessageObserver();
        liveData2.observe(lifecycleOwner2, new LoginSuccessScreen$FunctionObserver(messageObserver));
        LiveData liveData3 = loginViewModel.getError();
        LifecycleOwner lifecycleOwner3 = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner3, "getViewLifecycleOwner(...)");
        // Any value on getError goes back to the previous screen, which shows the error text.
        class BackNavigationObserver extends Lambda implements Function1 {
            BackNavigationObserver() {
                super(1);
            }

            public final void invoke(String it) {
                // Any error string, including an empty one, triggers the pop; its content is
                // ignored.
                Intrinsics.checkNotNullParameter(it, "it");
                // popBackStack returns false and does nothing when there is no earlier entry in
                // the back stack.
                NavHostFragment.findNavController(LoginSuccessScreen.this).popBackStack();
            }

            @Override
            public Object invoke(Object object) {
                invoke((String) object);
                return Unit.INSTANCE;
            }
        }
        BackNavigationObserver backNavigationObserver = new BackNavigationObserver();
        LifecycleExtensions.observeNonNull(liveData3, lifecycleOwner3, backNavigationObserver);
        // Home navigation also uses observeNonNull, so its callback rejects a null Unit.
        LiveData liveData4 = loginViewModel.getHomeNavigation();
        LifecycleOwner lifecycleOwner4 = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner4, "getViewLifecycleOwner(...)");
        class NavigationObserver extends Lambda implements Function1 {
            NavigationObserver() {
                super(1);
            }

            public final void invoke(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LoginSuccessScreen.access$navigateToHome(LoginSuccessScreen.this);
            }

            @Override
            public Object invoke(Object object) {
                invoke((Unit) object);
                return Unit.INSTANCE;
            }
        }
        NavigationObserver navigationObserver = new NavigationObserver();
        LifecycleExtensions.observeNonNull(liveData4, lifecycleOwner4, navigationObserver);
        return loginViewModel;
    }

    /**
     * Each new translation overwrites both texts.
     */
    private final SummaryItemBinding bindTranslations(Translation translation) {
        SummaryItemBinding summaryItemBinding = this.binding;
        if (summaryItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            summaryItemBinding = null;
        }
        summaryItemBinding.valueText.setText(translation.getLoginSuccessHeader());
        summaryItemBinding.labelText.setText(translation.getLoginSuccessDescription());
        return summaryItemBinding;
    }

    /**
     * Typefaces are applied before insets. Neither step reads the view model, so setUpViews can
     * run before observeViewModel.
     */
    private final SummaryItemBinding setUpViews() {
        SummaryItemBinding summaryItemBinding = this.binding;
        if (summaryItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            summaryItemBinding = null;
        }
        this.bindStyles();
        this.applyInsets();
        return summaryItemBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container. The binding is stored so onViewCreated and the observers can read it.
        SummaryItemBinding summaryItemBinding = SummaryItemBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(summaryItemBinding, "inflate(...)");
        this.binding = summaryItemBinding;
        if (summaryItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            summaryItemBinding = null;
        }
        ConstraintLayout constraintLayout = summaryItemBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // setUpViews runs first, so the typefaces are in place before any observer sets text.
        // observeViewModel needs getViewLifecycleOwner, which is available only once the view
        // exists.
        this.setUpViews();
        this.observeViewModel();
    }

    public LoginSuccessScreen() {
        // The activity's store, extras and factory make this the same LoginViewModel instance that
        // LoginPasswordFragment holds while both are in one activity.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new LoginSuccessScreen$ViewModelStoreProvider(this), new LoginSuccessScreen$CreationExtrasProvider(null, this), new LoginSuccessScreen$FactoryProvider(this));
    }

}
