/*
 * Runs the password step of the regular login. The e-mail comes from the navigation arguments, the
 * user types a password, and submitting passes both to LoginViewModel.login. The activity-scoped
 * view model drives the screen through LiveData: translations fill the texts, an image URL fills
 * the image view, an error switches the form into its error state, and a navigation event opens
 * home. Every helper reads the binding set in onCreateView, and onViewCreated styles the views,
 * then observes, then attaches listeners. The submit button starts disabled and is enabled only
 * while the password is non-blank.
 */
package com.zenredor.ui.login.regular;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.NavHostFragment;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.R;
import com.zenredor.ui.login.LoginViewModel;

import app.base.BaseFragment;
import app.binding.InputFormBinding;
import app.images.ImageLoader;
import app.images.ImageScaleType;
import app.util.DrawableStyler;
import app.util.LifecycleExtensions;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import utils.EmailIntents;

public final class LoginPasswordFragment extends BaseFragment {

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion(null);
    public static final int MAX_LENGTH = 8;
    /**
     * Lazily read e-mail address from the navigation arguments. It is computed on the first
     * getEmail call and then reused for the fragment's lifetime.
     */
    private final Lazy email;
    /**
     * Lazy LoginViewModel held in the activity's ViewModelStore and resolved on the first
     * getViewModel call. That call must come after the fragment is attached, because every
     * provider calls requireActivity.
     */
    private final Lazy viewModel;
    /**
     * Set in onCreateView. Each helper reads it and throws UninitializedPropertyAccessException if
     * called earlier.
     */
    private InputFormBinding binding;

    public LoginPasswordFragment() {
        // The three providers make the view model use the activity's store, creation extras and
        // factory. LoginSuccessScreen is built the same way, so it receives this same instance
        // while both live in one activity.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(LoginViewModel.class),
                new LoginPasswordFragment$ViewModelStoreProvider(this),
                new LoginPasswordFragment$CreationExtrasProvider(null, this),
                new LoginPasswordFragment$FactoryProvider(this)
        );
        // Reads the e-mail address passed in the navigation arguments
        class PasswordArgumentProvider extends Lambda implements Function0 {
            @Override
            public String invoke() {
                LoginPasswordFragmentArgs.Companion argsCompanion = LoginPasswordFragmentArgs.Companion;
                // requireArguments throws IllegalStateException when the fragment was created
                // without an arguments bundle.
                Bundle bundle = LoginPasswordFragment.this.requireArguments();
                Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
                return argsCompanion.fromBundle(bundle).getEmail();
            }

            PasswordArgumentProvider() {
                super(0);
            }
        }
        // LazyKt.lazy defaults to synchronized initialization, so the arguments are parsed once
        // even if they are read from more than one thread.
        this.email = LazyKt.lazy(
                new PasswordArgumentProvider()
        );
    }

    /**
     * Undoes showErrorState and re-enables submission: it hides the error text, enables the
     * button, restores the primary style and puts back the normal field background. The text
     * watcher calls it on every non-blank edit, so typing after an error clears the error at once.
     */
    private final InputFormBinding clearErrorState() {
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        View errorText = inputFormBinding.errorText;
        Intrinsics.checkNotNullExpressionValue(errorText, "errorText");
        if (errorText.getVisibility() == View.VISIBLE) {
            errorText.setVisibility(View.GONE);
        }
        inputFormBinding.submitButton.setEnabled(true);
        // The primary style is reapplied here because disableSubmitButton put the disabled style
        // on the button.
        ViewStyler.stylePrimaryButton(inputFormBinding.submitButton);
        inputFormBinding.passwordField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.input_background, null));
        return inputFormBinding;
    }

    /**
     * Opens the toMagicLink destination with the e-mail from the arguments. It is reached by
     * tapping helperText.
     */
    private final void navigateToMagicLink() {
        // A login link, not a badge ID reminder.
        NavHostFragment.findNavController(this).navigate(LoginPasswordFragmentDirections.Companion.toMagicLink(this.getEmail(), false));
    }

    /**
     * Puts the heading typeface on the title and the button, and the body typeface on the field
     * and the three text views. Both typefaces are read from the App singleton.
     */
    private final InputFormBinding bindStyles() {
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        DrawableStyler.applyStyle(App.Companion.getInstance().getHeadingTypeface(), new View[]{inputFormBinding.title, inputFormBinding.submitButton});
        DrawableStyler.applyStyle(App.Companion.getInstance().getBodyTypeface(), new View[]{inputFormBinding.passwordField, inputFormBinding.errorText, inputFormBinding.caption, inputFormBinding.helperText});
        return inputFormBinding;
    }

    /**
     * Wires every user action: the icon goes back, the avatar sends feedback, the button and the
     * keyboard's done action submit, helperText opens the magic link, and the text watcher toggles
     * the button. It runs last in onViewCreated, after setUpViews has disabled the button, so the
     * watcher only reacts to later edits.
     */
    private final InputFormBinding setUpListeners() {
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        inputFormBinding.icon.setOnClickListener(view -> LoginPasswordFragment.onBackClicked(this, view));
        inputFormBinding.avatar.setOnClickListener(view -> LoginPasswordFragment.onFeedbackClicked(this, view));
        inputFormBinding.submitButton.setOnClickListener(view -> LoginPasswordFragment.onSubmitClicked(this, view));
        EditText passwordField = inputFormBinding.passwordField;
        Intrinsics.checkNotNullExpressionValue(passwordField, "passwordField");
        class LoginSubmitClickListener extends Lambda implements Function1 {
            public final void invoke(View view) {
                Intrinsics.checkNotNullParameter(view, "it");
                if (LoginPasswordFragment.this.binding.submitButton.isEnabled()) {
                    LoginPasswordFragment.access$submitLogin(LoginPasswordFragment.this);
                }
            }

            @Override
            public Object invoke(Object object) {
                invoke((View) object);
                return Unit.INSTANCE;
            }

            LoginSubmitClickListener() {
                super(1);
            }
        }
        // The keyboard's done action submits like the button, and only while the button is enabled.
        PopupLayoutHelper.setOnDoneAction(passwordField, new LoginSubmitClickListener());
        inputFormBinding.helperText.setOnClickListener(view -> LoginPasswordFragment.onMagicLinkClicked(this, view));
        inputFormBinding.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence input, int start, int before, int count) {
                // Null or whitespace-only input, such as "  ", disables the button; anything else,
                // such as "a", clears any error and enables it. The check looks at the whole text
                // after each change, not just the typed characters.
                if (input == null || StringsKt.isBlank(input)) {
                    LoginPasswordFragment.access$disableSubmitButton(LoginPasswordFragment.this);
                } else {
                    LoginPasswordFragment.access$clearErrorState(LoginPasswordFragment.this);
                }
            }
        });
        return inputFormBinding;
    }

    /**
     * Delegates to the activity's back handling. getActivity returns null once the fragment is
     * detached, and the tap then does nothing.
     */
    private static final void onBackClicked(LoginPasswordFragment loginPasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        ComponentActivity activity = loginPasswordFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private static final void onFeedbackClicked(LoginPasswordFragment loginPasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.sendFeedbackEmail();
    }

    /**
     * Taps reach this only while the button is enabled, since a disabled view ignores touches.
     */
    private static final void onSubmitClicked(LoginPasswordFragment loginPasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.submitLogin();
    }

    private static final void onMagicLinkClicked(LoginPasswordFragment loginPasswordFragment, View view) {
        Intrinsics.checkNotNullParameter(loginPasswordFragment, "this$0");
        loginPasswordFragment.navigateToMagicLink();
    }

    /**
     * Subscribes the screen to four view-model streams, each tied to getViewLifecycleOwner, so the
     * subscriptions end when the view is destroyed and are made again for a new view. With plain
     * observe, LiveData hands a new observer its current value, so an already loaded translation
     * or image is applied at once.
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
                // A null translation value throws NullPointerException here instead of being
                // skipped.
                Intrinsics.checkNotNull(translation);
                LoginPasswordFragment.access$bindTranslations(LoginPasswordFragment.this, translation);
            }

            @Override
            public Object invoke(Object object) {
                invoke((Translation) object);
                return Unit.INSTANCE;
            }
        }
        TranslationObserver translationObserver = new TranslationObserver();
        liveData.observe(lifecycleOwner, new LoginPasswordFragment$FunctionObserver(translationObserver));
        // Values from getBackgroundImageUrl go to showErrorMessage, which loads them into the
        // image view.
        LiveData liveData2 = loginViewModel.getBackgroundImageUrl();
        LifecycleOwner lifecycleOwner2 = this.getViewLifecycleOwner();
        class ErrorMessageObserver extends Lambda implements Function1 {
            ErrorMessageObserver() {
                super(1);
            }

            public final void invoke(String message) {
                LoginPasswordFragment.access$showErrorMessage(LoginPasswordFragment.this, message);
            }

            @Override
            public Object invoke(Object object) {
                invoke((String) object);
                return Unit.INSTANCE;
            }
        }
        ErrorMessageObserver errorMessageObserver = new ErrorMessageObserver();
        liveData2.observe(lifecycleOwner2, new LoginPasswordFragment$FunctionObserver(errorMessageObserver));
        // The navigation and error events use LifecycleExtensions.observeNonNull, and their
        // callbacks reject null through checkNotNullParameter.
        LiveData liveData3 = loginViewModel.getNavigation();
        LifecycleOwner lifecycleOwner3 = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner3, "getViewLifecycleOwner(...)");
        class NavigationObserver extends Lambda implements Function1 {
            NavigationObserver() {
                super(1);
            }

            public final void invoke(Unit it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LoginPasswordFragment.access$navigateToHome(LoginPasswordFragment.this);
            }

            @Override
            public Object invoke(Object object) {
                invoke((Unit) object);
                return Unit.INSTANCE;
            }
        }
        NavigationObserver navigationObserver = new NavigationObserver();
        LifecycleExtensions.observeNonNull(liveData3, lifecycleOwner3, navigationObserver);
        // Each error string replaces the error text and switches the field to the error background
        // until the next non-blank edit.
        LiveData liveData4 = loginViewModel.getError();
        LifecycleOwner lifecycleOwner4 = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(lifecycleOwner4, "getViewLifecycleOwner(...)");
        class ErrorObserver extends Lambda implements Function1 {
            ErrorObserver() {
                super(1);
            }

            public final void invoke(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                LoginPasswordFragment.access$showErrorState(LoginPasswordFragment.this, it);
            }

            @Override
            public Object invoke(Object object) {
                invoke((String) object);
                return Unit.INSTANCE;
            }
        }
        ErrorObserver errorObserver = new ErrorObserver();
        LifecycleExtensions.observeNonNull(liveData4, lifecycleOwner4, errorObserver);
        return loginViewModel;
    }

    /**
     * Passes a non-null string to ImageLoader as the source for the image view, with
     * ImageScaleType.NONE and false as its last argument. A null value is skipped and yields null
     * instead of Unit.
     */
    private final Unit showErrorMessage(String errorMessage) {
        Unit unit;
        if (errorMessage != null) {
            InputFormBinding inputFormBinding = this.binding;
            if (inputFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                inputFormBinding = null;
            }
            ImageLoader.INSTANCE.loadImage(inputFormBinding.image, errorMessage, ImageScaleType.NONE, false);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    /**
     * Fills every static text from the current translation. errorText gets the invalid-password
     * text here, so a translation emitted after showErrorState replaces the message that method
     * wrote.
     */
    private final InputFormBinding bindTranslations(Translation translation) {
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        inputFormBinding.title.setText(translation.getLoginPasswordHeader());
        inputFormBinding.submitButton.setText(translation.getWhiteLabelBadgeIdLandingScreenLoginButton());
        inputFormBinding.errorText.setText(translation.getLoginPasswordInvalid());
        inputFormBinding.passwordField.setHint(translation.getLoginPasswordPlaceholder());
        inputFormBinding.caption.setText(translation.getLoginForgotPassword());
        inputFormBinding.helperText.setText(translation.getLoginEmailMagicLink());
        return inputFormBinding;
    }

    /**
     * Prepares the form before any observer or listener exists: typefaces, window insets, input
     * configuration, button styles, the keyboard on the password field, and finally the disabled
     * button. disableSubmitButton comes after stylePrimaryButton, so the disabled style is the
     * last one applied and the empty field cannot be submitted.
     */
    private final InputFormBinding setUpViews() {
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        this.bindStyles();
        ConstraintLayout root = inputFormBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        PopupLayoutHelper.applyWindowInsets(root);
        EditText passwordField = inputFormBinding.passwordField;
        Intrinsics.checkNotNullExpressionValue(passwordField, "passwordField");
        PopupLayoutHelper.configureInput(passwordField);
        ViewStyler.stylePrimaryButton(inputFormBinding.submitButton);
        ViewStyler.styleBackButton(inputFormBinding.icon);
        EditText passwordField2 = inputFormBinding.passwordField;
        Intrinsics.checkNotNullExpressionValue(passwordField2, "passwordField");
        PopupLayoutHelper.showKeyboard(passwordField2);
        this.disableSubmitButton();
        return inputFormBinding;
    }

    /**
     * Puts the form into its error state: the button is disabled, the message is shown in
     * errorText and the field gets the error background. The state lasts until clearErrorState
     * runs on the next non-blank edit. A blank edit keeps the error visible and only disables the
     * button again.
     */
    private final InputFormBinding showErrorState(String message) {
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        this.disableSubmitButton();
        inputFormBinding.errorText.setText(message);
        inputFormBinding.errorText.setVisibility(View.VISIBLE);
        inputFormBinding.passwordField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.input_background_error, null));
        return inputFormBinding;
    }

    /**
     * Static bridges that let the local listener and observer classes reach this fragment's
     * private methods. Each one forwards its argument unchanged.
     */
    public static final Button access$disableSubmitButton(LoginPasswordFragment fragment) {
        return fragment.disableSubmitButton();
    }

    public static final void access$submitLogin(LoginPasswordFragment fragment) {
        fragment.submitLogin();
    }

    public static final void access$navigateToHome(LoginPasswordFragment fragment) {
        fragment.navigateToHome();
    }

    public static final InputFormBinding access$clearErrorState(LoginPasswordFragment fragment) {
        return fragment.clearErrorState();
    }

    public static final Unit access$showErrorMessage(LoginPasswordFragment fragment, String message) {
        return fragment.showErrorMessage(message);
    }

    public static final InputFormBinding access$bindTranslations(LoginPasswordFragment fragment, Translation translation) {
        return fragment.bindTranslations(translation);
    }

    public static final InputFormBinding access$showErrorState(LoginPasswordFragment fragment, String message) {
        return fragment.showErrorState(message);
    }

    /**
     * Returns the button so that callers can chain further styling.
     */
    private final Button disableSubmitButton() {
        // Called from setUpViews, from showErrorState and from the text watcher on blank input.
        // clearErrorState is the only path that enables the button again.
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        Button submitButton = inputFormBinding.submitButton;
        submitButton.setEnabled(false);
        Intrinsics.checkNotNull(submitButton);
        PopupLayoutHelper.applyDisabledStyle(submitButton);
        return submitButton;
    }

    private final String getEmail() {
        return (String) this.email.getValue();
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel.getValue();
    }

    /**
     * Hides the keyboard, then sends the lazily read e-mail and the field's current text to login.
     * The password is sent untrimmed, so " a " stays " a ". This screen reacts to the outcome only
     * through the streams observed in observeViewModel.
     */
    private final void submitLogin() {
        InputFormBinding inputFormBinding = this.binding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        EditText passwordField = inputFormBinding.passwordField;
        Intrinsics.checkNotNullExpressionValue(passwordField, "passwordField");
        PopupLayoutHelper.hideKeyboard(passwordField);
        LoginViewModel loginViewModel = this.getViewModel();
        String string = this.getEmail();
        InputFormBinding inputFormBinding2 = this.binding;
        if (inputFormBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding2 = null;
        }
        loginViewModel.login(string, inputFormBinding2.passwordField.getText().toString());
    }

    /**
     * Leaves for home when getNavigation emits.
     */
    private final void navigateToHome() {
        NavHostFragment.findNavController(this).navigate(LoginPasswordFragmentDirections.Companion.toHome());
    }

    /**
     * Uses the translation's feedback address once a translation has been emitted; before that,
     * translation is null and sendEmail gets a null address. getContext is null once the fragment
     * is detached, and it is passed through unchanged.
     */
    private final void sendFeedbackEmail() {
        Context context = this.getContext();
        Translation translation = this.getViewModel().getTranslation().getValue();
        EmailIntents.sendEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. The binding is stored before returning so the later callbacks can read
        // it.
        InputFormBinding inputFormBinding = InputFormBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inputFormBinding, "inflate(...)");
        this.binding = inputFormBinding;
        if (inputFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inputFormBinding = null;
        }
        ConstraintLayout constraintLayout = inputFormBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Order matters here. setUpViews disables the button before setUpListeners adds the text
        // watcher, and observeViewModel needs the view lifecycle owner, which exists only once the
        // view has been created.
        this.setUpViews();
        this.observeViewModel();
        this.setUpListeners();
    }

}
