/*
 * Shows the result screen after an email is submitted for login. The view is inflated into a
 * ButtonPanelBinding, styled, and filled with translated texts and a background image as the
 * activity-scoped LoginViewModel publishes them. Once the view is ready, the fragment sends the
 * email and retrieve flag from its navigation arguments to the view model, and its button
 * navigates to the login destination. The binding field is set in onCreateView and every helper
 * reads it afterwards, so those helpers must run only after inflation.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.base.BaseFragment;
import app.binding.ButtonPanelBinding;
import app.images.ImageLoader;
import app.images.ImageScaleType;
import app.util.DrawableStyler;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * Fragment that displays an email sending success message to the user.
 */
public final class LoginEmailLinkFragment extends BaseFragment {

    public static final Companion Companion = new Companion(null);

    public static final int DEFAULT_SPACING = 8;

    /**
     * Set in onCreateView and read by all view helpers, which throw an uninitialized-property
     * exception if it is still null.
     */
    private ButtonPanelBinding binding;

    /**
     * Created on first access from the activity's store, extras and factory, so this fragment
     * shares one LoginViewModel instance with other fragments of the same activity that request it
     * the same way.
     */
    private final Lazy loginViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new ViewModelStoreProducer(this), new CreationExtrasProducer(null, this),
            new ViewModelFactoryProducer(this));

    /**
     * Reads the email argument from the arguments bundle once, on first use, and requireArguments
     * throws if the fragment has no arguments.
     */
    private final Lazy email = LazyKt.lazy(new Function0() {
        public final String invoke() {
            EmailLinkFragmentArgs.Companion companion = EmailLinkFragmentArgs.Companion;
            Bundle bundle = LoginEmailLinkFragment.this.requireArguments();
            Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
            return companion.fromBundle(bundle).getEmail();
        }
    });

    /**
     * Uses the same lazy pattern for the retrieve flag, parsed from the same bundle.
     */
    private final Lazy isRetrieve = LazyKt.lazy(new Function0() {
        public final Boolean invoke() {
            EmailLinkFragmentArgs.Companion companion = EmailLinkFragmentArgs.Companion;
            Bundle bundle = LoginEmailLinkFragment.this.requireArguments();
            Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
            return companion.fromBundle(bundle).isRetrieve();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the parent, because the fragment manager attaches the
        // returned root itself.
        ButtonPanelBinding binding = ButtonPanelBinding.inflate(inflater, group, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        ConstraintLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All three steps use the binding created in onCreateView, and the observers are
        // registered before the email is submitted, so the view model's response lands on
        // observers that are already attached.
        setupView();
        observeViewModel();
        setupClickListeners();
        // Runs on every view creation, so the email is submitted again whenever the view is
        // recreated.
        getViewModel().submitEmail(getEmail(), getIsRetrieve());
    }

    private boolean getIsRetrieve() {
        // Unboxes the lazily parsed flag, which is computed once per fragment instance.
        return ((Boolean) this.isRetrieve.getValue()).booleanValue();
    }

    private String getEmail() {
        return (String) this.email.getValue();
    }

    private LoginViewModel getViewModel() {
        return (LoginViewModel) this.loginViewModel.getValue();
    }

    /**
     * Leaves this screen for the login destination through PopupLayoutHelper.navigateSafely.
     */
    private void navigateToNext() {
        NavController controller = FragmentKt.findNavController(this);
        NavDirections directions = LoginDirections.Companion.actionToLogin();
        PopupLayoutHelper.navigateSafely(controller, directions);
    }

    /**
     * Applies the heading typeface to the title and button and the body typeface to the subtitle,
     * using the fonts held by the App singleton.
     */
    private ButtonPanelBinding bindLiveData() {
        ButtonPanelBinding binding = this.binding;
        ButtonPanelBinding fragmentLoginEmailLinkBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginEmailLinkBinding = null;
        } else {
            fragmentLoginEmailLinkBinding = binding;
        }
        DrawableStyler.applyStyle(App.Companion.getInstance().getHeadingTypeface(), fragmentLoginEmailLinkBinding.titleText, fragmentLoginEmailLinkBinding.button);
        DrawableStyler.applyStyle(App.Companion.getInstance().getBodyTypeface(), fragmentLoginEmailLinkBinding.subtitleText);
        return binding;
    }

    private ButtonPanelBinding setupClickListeners() {
        ButtonPanelBinding binding = this.binding;
        ButtonPanelBinding fragmentLoginEmailLinkBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginEmailLinkBinding = null;
        } else {
            fragmentLoginEmailLinkBinding = binding;
        }
        // The anonymous listener holds this fragment and forwards to the static handler, which
        // navigates to login.
        fragmentLoginEmailLinkBinding.button.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                LoginEmailLinkFragment.onButtonClicked(LoginEmailLinkFragment.this, view);
            }
        });
        return binding;
    }

    /**
     * Receives the fragment explicitly and ignores the clicked view.
     */
    private static final void onButtonClicked(LoginEmailLinkFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.navigateToNext();
    }

    private LoginViewModel observeViewModel() {
        LoginViewModel viewModel = getViewModel();
        LiveData liveData = viewModel.getTranslation();
        // Both observers use the view's lifecycle, so they stop receiving updates once the view is
        // destroyed and are not duplicated when it is recreated.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        liveData.observe(viewLifecycleOwner, new LiveDataObserver(new Function1() {
            public Object invoke(Object o) {
                return onTranslationChanged(LoginEmailLinkFragment.this, (Translation) o);
            }
        }));
        // The background image URL stream is routed to showMessage, which loads the image.
        LiveData messageLiveData = viewModel.getBackgroundImageUrl();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        messageLiveData.observe(viewLifecycleOwner2, new LiveDataObserver(new Function1() {
            public Object invoke(Object o) {
                onBackgroundImageUrlChanged(LoginEmailLinkFragment.this, (String) o);
                return Unit.INSTANCE;
            }
        }));
        return viewModel;
    }

    private static final Unit onTranslationChanged(LoginEmailLinkFragment fragment, Translation translation) {
        // A null translation fails here with an exception instead of reaching bindTranslation.
        Intrinsics.checkNotNull(translation);
        fragment.bindTranslation(translation);
        return Unit.INSTANCE;
    }

    private static final Unit onBackgroundImageUrlChanged(LoginEmailLinkFragment fragment, String it) {
        return fragment.showMessage(it);
    }

    /**
     * Loads the given URL into the binding's image view without scaling, while a null URL leaves
     * the image untouched and returns null instead of Unit.
     */
    private Unit showMessage(String message) {
        Unit result = null;
        if (message != null) {
                        ButtonPanelBinding fragmentLoginEmailLinkBinding = this.binding;
            if (fragmentLoginEmailLinkBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                fragmentLoginEmailLinkBinding = null;
            }
            ImageLoader.INSTANCE.loadImage(fragmentLoginEmailLinkBinding.image, message, ImageScaleType.NONE, false);
            result = Unit.INSTANCE;
        }
        return result;
    }

    private ButtonPanelBinding bindTranslation(Translation translation) {
        ButtonPanelBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Uses the retrieve-success header, text and button strings whatever the retrieve flag is.
        binding.titleText.setText(translation.getLoginBadgeIdRetrieveSuccessHeader());
        binding.subtitleText.setText(StringsKt.replace(translation.getLoginBadgeIdRetrieveSuccessText(), "[email]", getEmail(), false));
        binding.button.setText(translation.getLoginBadgeIdRetrieveSuccessButton());
        return binding;
    }

    private ButtonPanelBinding setupView() {
        ButtonPanelBinding binding = this.binding;
        ButtonPanelBinding fragmentLoginEmailLinkBinding = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Styles the typefaces first, then pads the root for window insets and applies the primary
        // button style.
        bindLiveData();
        ConstraintLayout layout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
        PopupLayoutHelper.applyWindowInsets(layout);
        ButtonPanelBinding fragmentLoginEmailLinkBinding2 = this.binding;
        if (fragmentLoginEmailLinkBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentLoginEmailLinkBinding = fragmentLoginEmailLinkBinding2;
        }
        ViewStyler.stylePrimaryButton(fragmentLoginEmailLinkBinding.button);
        return binding;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
