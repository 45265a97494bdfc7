/*
 * Screen where a user picks and confirms a password to create an account. onCreateView inflates
 * the binding, and onViewCreated then styles the views, subscribes to the LoginViewModel kept in
 * the activity's store and wires the listeners, in that order. The submit button or the keyboard's
 * done action checks that both fields match and asks the view model to validate; its passwordValid
 * event then sends the email and badge token from the navigation arguments together with the
 * password. accountCreated navigates on, while invalid-password and create-account errors reuse
 * the mismatch display, and editing either field clears the error.
 */
package com.zenredor.ui.login.badge;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.activity.ComponentActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import app.images.ImageLoader;
import app.images.ImageScaleType;
import app.util.DrawableStyler;
import app.util.LifecycleExtensions;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.R;
import com.zenredor.ui.login.LoginViewModel;

import databinding.LoginCreatePasswordBinding;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import utils.EmailIntents;

public final class LoginCreatePasswordFragment extends LoginCreatePasswordHiltFragment
{
    public static final Companion Companion = new Companion(null);

    public static final int PASSWORD_MIN_LENGTH = 8;

    /**
     * Read from the navigation arguments on first access and then cached; requireArguments throws
     * if the fragment has no argument bundle, so this must not be read before arguments are set.
     */
    private final Lazy loginEmail = LazyKt.lazy(new Function0()
    {
        @Override
        public final String invoke()
        {
            LoginCreatePasswordFragmentArgs.Factory factory = LoginCreatePasswordFragmentArgs.FACTORY;
            Bundle bundle = LoginCreatePasswordFragment.this.requireArguments();
            Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
            return factory.fromBundle(bundle).getLoginEmail();
        }
    });

    /**
     * Same lazy pattern as loginEmail; the token is only read when submitPassword builds the
     * create-account call.
     */
    private final Lazy badgeToken = LazyKt.lazy(new Function0()
    {
        @Override
        public final String invoke()
        {
            LoginCreatePasswordFragmentArgs.Factory factory = LoginCreatePasswordFragmentArgs.FACTORY;
            Bundle bundle = LoginCreatePasswordFragment.this.requireArguments();
            Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
            return factory.fromBundle(bundle).getBadgeToken();
        }
    });

    /**
     * The store, the extras and the factory all come from the activity through the providers below,
     * not from this fragment itself.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class),
            new ViewModelStoreOwnerProvider(this), new CreationExtrasProvider(null, this),
            new ViewModelFactoryProvider(this));

    /**
     * Null until onCreateView inflates the layout. Every method that touches views reads it through the same
     * null check.
     */
    private LoginCreatePasswordBinding binding;

    public LoginCreatePasswordFragment()
    {
    }

    /**
     * The heading typeface goes to the title and the submit button, and the body typeface goes to
     * the subtitle, both password fields, the error text and the length hint.
     */
    private final void bindStyling()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        App.Companion companion = App.Companion;
        DrawableStyler.applyStyle(companion.getInstance().getHeadingTypeface(), viewBinding.titleText, viewBinding.createAccountButton);
        DrawableStyler.applyStyle(companion.getInstance().getBodyTypeface(), viewBinding.subtitleText, viewBinding.createPasswordField, viewBinding.repeatPasswordField, viewBinding.errorText, viewBinding.passwordLengthText);
    }

    /**
     * The first call creates or fetches LoginViewModel from the activity's store, so any fragment
     * of the same activity that uses that store gets the same instance.
     */
    private final LoginViewModel getViewModel()
    {
        return (LoginViewModel) this.viewModel.getValue();
    }

    private final String getLoginEmail()
    {
        return (String) this.loginEmail.getValue();
    }

    private final String getBadgeToken()
    {
        return (String) this.badgeToken.getValue();
    }

    /**
     * The error is cleared only when the password is not blank and both strings are equal.
     * Otherwise the translated mismatch text is shown, or an empty message if no translation has
     * loaded yet.
     */
    private final void validatePasswords(String password, String repeatedPassword)
    {
        // Blank means empty or whitespace only, so two equal fields holding only spaces still
        // count as a mismatch.
        if (!StringsKt.isBlank(password) && Intrinsics.areEqual(password, repeatedPassword))
        {
            this.clearPasswordError();
        }
        else
        {
            Translation translation = (Translation) this.getViewModel().getTranslation().getValue();
            String passwordMatch;
            if (translation == null || (passwordMatch = translation.getPasswordMatch()) == null)
            {
                passwordMatch = "";
            }

            this.showPasswordMismatch(passwordMatch);
        }
    }

    /**
     * Shared by the done action on the repeat field and the submit button. It hides the keyboard,
     * lets validatePasswords update the error display, then repeats the same test; only a
     * non-blank matching pair goes to the view model, whose passwordValid or passwordInvalid event
     * continues the flow in observeViewModel.
     */
    private final void handleImeDone()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        String validPassword = null;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        EditText passwordField = viewBinding.createPasswordField;
        Intrinsics.checkNotNull(passwordField);
        // Hiding the keyboard first means it closes whether or not the passwords are accepted.
        PopupLayoutHelper.hideKeyboard(passwordField);
        String password = passwordField.getText().toString();
        LoginCreatePasswordBinding currentBinding = this.binding;
        if (currentBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            currentBinding = null;
        }

        this.validatePasswords(password, currentBinding.repeatPasswordField.getText().toString());
        // The condition from validatePasswords is computed again here because that method returns
        // nothing.
        String enteredPassword = passwordField.getText().toString();
        if (!StringsKt.isBlank(enteredPassword))
        {
            LoginCreatePasswordBinding latestBinding = this.binding;
            if (latestBinding == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                latestBinding = null;
            }

            if (Intrinsics.areEqual(enteredPassword, latestBinding.repeatPasswordField.getText().toString()))
            {
                validPassword = enteredPassword;
            }
        }

        // validPassword stays null when the text is blank or the fields differ. For example,
        // "abc" against "abd" shows the mismatch again and nothing is sent.
        if (validPassword != null)
        {
            // The view model receives only the password, since the repeated text has already been
            // compared here.
            this.getViewModel().validatePassword(passwordField.getText().toString());
        }
        else
        {
            // This repeats the mismatch that validatePasswords has just shown, with the same
            // fallback to an empty message.
            Translation translation = (Translation) this.getViewModel().getTranslation().getValue();
            String passwordMatch;
            if (translation == null || (passwordMatch = translation.getPasswordMatch()) == null)
            {
                passwordMatch = "";
            }

            this.showPasswordMismatch(passwordMatch);
        }
    }

    /**
     * Must run after onCreateView, because every callback writes to the binding. All observers are
     * tied to the view lifecycle owner.
     */
    private final LoginViewModel observeViewModel()
    {
        LoginViewModel loginViewModel = this.getViewModel();
        // Each translation update rewrites every static label and hint; a null value fails
        // checkNotNull and throws.
        LiveData liveData = loginViewModel.getTranslation();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        Function1 callback = new Function1()
        {
            @Override
            public Object invoke(Object value)
            {
                Translation translation = (Translation) value;
                Intrinsics.checkNotNull(translation);
                LoginCreatePasswordFragment.this.applyTranslations(translation);
                return Unit.INSTANCE;
            }
        };
        liveData.observe(owner, new LiveDataObserverAdapter(callback));
        // The background image URL is handed to showError, which loads it into the header image
        // and ignores a null URL.
        liveData = loginViewModel.getBackgroundImageUrl();
        owner = this.getViewLifecycleOwner();
        callback = new Function1()
        {
            @Override
            public Object invoke(Object value)
            {
                LoginCreatePasswordFragment.this.showError((String) value);
                return Unit.INSTANCE;
            }
        };
        liveData.observe(owner, new LiveDataObserverAdapter(callback));
        // The passwordValid event triggers submitPassword, which sends the create-account request.
        LiveData eventData = loginViewModel.getPasswordValid();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");
        Function1 handler = new Function1()
        {
            @Override
            public Object invoke(Object value)
            {
                Unit it = (Unit) value;
                // A null payload would throw at this parameter check.
                Intrinsics.checkNotNullParameter(it, "it");
                LoginCreatePasswordFragment.this.submitPassword();
                return Unit.INSTANCE;
            }
        };
        LifecycleExtensions.observeEvent(eventData, owner, handler);
        // Rejected passwords here, and create-account failures further down, both reuse the
        // mismatch display with the message the event carries.
        eventData = loginViewModel.getPasswordInvalid();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");
        handler = new Function1()
        {
            @Override
            public Object invoke(Object value)
            {
                String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "it");
                LoginCreatePasswordFragment.this.showPasswordMismatch(it);
                return Unit.INSTANCE;
            }
        };
        LifecycleExtensions.observeEvent(eventData, owner, handler);
        // A successful account creation moves on through the navigation graph.
        eventData = loginViewModel.getAccountCreated();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");
        handler = new Function1()
        {
            @Override
            public Object invoke(Object value)
            {
                Unit it = (Unit) value;
                Intrinsics.checkNotNullParameter(it, "it");
                LoginCreatePasswordFragment.this.navigateToNext();
                return Unit.INSTANCE;
            }
        };
        LifecycleExtensions.observeEvent(eventData, owner, handler);
        eventData = loginViewModel.getCreateAccountError();
        owner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(owner, "getViewLifecycleOwner(...)");
        handler = new Function1()
        {
            @Override
            public Object invoke(Object value)
            {
                String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "it");
                LoginCreatePasswordFragment.this.showPasswordMismatch(it);
                return Unit.INSTANCE;
            }
        };
        LifecycleExtensions.observeEvent(eventData, owner, handler);
        return loginViewModel;
    }

    /**
     * Hides the error, works out again from the current field lengths whether submit may be
     * enabled, and restores the normal background on both fields. It is called from both text
     * watchers and from validatePasswords on a match.
     */
    private final void clearPasswordError()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        TextView errorText = viewBinding.errorText;
        Intrinsics.checkNotNullExpressionValue(errorText, "errorText");
        // Only a visible error is hidden; its text stays, and a later showPasswordMismatch simply
        // overwrites it.
        if (errorText.getVisibility() == View.VISIBLE)
        {
            errorText = viewBinding.errorText;
            Intrinsics.checkNotNullExpressionValue(errorText, "errorText");
            errorText.setVisibility(View.GONE);
        }

        // Submitting is only possible once both password fields have content
        boolean passwordEntered = viewBinding.createPasswordField.getText().toString().length() > 0;
        boolean repeatEntered = viewBinding.repeatPasswordField.getText().toString().length() > 0;
        // For example, "abc" and "" leaves the button disabled, while "abc" and "x" enables it
        // even though they differ, because the match is only checked on submit.
        this.setSubmitEnabled(passwordEntered && repeatEntered);
        // input_background is the normal field look, the counterpart of input_background_error
        // that showPasswordMismatch sets.
        viewBinding.createPasswordField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.input_background, null));
        viewBinding.repeatPasswordField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.input_background, null));
    }

    /**
     * findNavController needs the fragment to be hosted by a navigation host, and the graph must
     * define the next action.
     */
    private final void navigateToNext()
    {
        FragmentKt.findNavController(this).navigate(LoginCreatePasswordFragmentDirections.Companion.actionToNext());
    }

    /**
     * Must run after onCreateView, like every other view method here. Back and feedback go to
     * static helpers, while submit and the repeat field's done action both go to handleImeDone, so
     * the two paths behave the same.
     */
    private final void setupListeners()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.backButton.setOnClickListener((view) ->
        {
            LoginCreatePasswordFragment.onBackClicked(LoginCreatePasswordFragment.this, view);
        });
        viewBinding.feedbackButton.setOnClickListener((view) ->
        {
            LoginCreatePasswordFragment.onFeedbackClicked(LoginCreatePasswordFragment.this, view);
        });
        viewBinding.createAccountButton.setOnClickListener((view) ->
        {
            LoginCreatePasswordFragment.onSubmitClicked(LoginCreatePasswordFragment.this, view);
        });
        EditText repeatField = viewBinding.repeatPasswordField;
        Intrinsics.checkNotNullExpressionValue(repeatField, "repeatPasswordField");
        // The done action on the repeat field, the last input, submits just as the button does.
        PopupLayoutHelper.setOnDoneAction(repeatField, new Function1()
        {
            @Override
            public Object invoke(Object value)
            {
                View it = (View) value;
                Intrinsics.checkNotNullParameter(it, "it");
                LoginCreatePasswordFragment.this.handleImeDone();
                return Unit.INSTANCE;
            }
        });
        viewBinding.createPasswordField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // before != count means the changed span changed length. Typing one character
                // (before 0, count 1) or deleting one (1, 0) clears the error, while replacing one
                // character with one other (1, 1) leaves it shown.
                if (before != count)
                {
                    LoginCreatePasswordFragment.this.clearPasswordError();
                }
            }
        });
        viewBinding.repeatPasswordField.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Same length test as the watcher on the first field.
                if (before != count)
                {
                    LoginCreatePasswordFragment.this.clearPasswordError();
                }
            }
        });
    }

    /**
     * Enabling applies the primary style and disabling applies the disabled style, so the button's
     * look follows its enabled flag.
     */
    private final Button setSubmitEnabled(boolean enabled)
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        Button submitButton = viewBinding.createAccountButton;
        if (enabled)
        {
            submitButton.setEnabled(true);
            ViewStyler.stylePrimaryButton(submitButton);
        }
        else
        {
            submitButton.setEnabled(false);
            Intrinsics.checkNotNull(submitButton);
            PopupLayoutHelper.applyDisabledStyle(submitButton);
        }

        Intrinsics.checkNotNullExpressionValue(submitButton, "apply(...)");
        return submitButton;
    }

    /**
     * Reads the password straight from the first field when the event arrives, together with the
     * lazily read email and badge token, so the text sent is whatever the field holds at that
     * moment.
     */
    private final void submitPassword()
    {
        LoginViewModel loginViewModel = this.getViewModel();
        String email = this.getLoginEmail();
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        loginViewModel.createAccount(email, viewBinding.createPasswordField.getText().toString(), this.getBadgeToken());
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * root itself; the binding is kept for every later view access.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        LoginCreatePasswordBinding inflated = LoginCreatePasswordBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.binding = inflated;
        if (inflated == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflated = null;
        }

        ConstraintLayout root = inflated.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * setupViews runs first so that the disabled button and the styling are in place before any
     * observer or listener touches the views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        this.setupViews();
        this.observeViewModel();
        this.setupListeners();
    }

    /**
     * Applies typefaces, window insets, input setup and password toggles to both fields and styles
     * the buttons. Submit starts disabled until clearPasswordError finds text in both fields.
     */
    private final LoginCreatePasswordBinding setupViews()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        bindStyling();
        ConstraintLayout root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        PopupLayoutHelper.applyWindowInsets(root);
        EditText passwordField = viewBinding.createPasswordField;
        Intrinsics.checkNotNullExpressionValue(passwordField, "createPasswordField");
        PopupLayoutHelper.configureInput(passwordField);
        passwordField = viewBinding.repeatPasswordField;
        Intrinsics.checkNotNullExpressionValue(passwordField, "repeatPasswordField");
        PopupLayoutHelper.configureInput(passwordField);
        ViewStyler.stylePrimaryButton(viewBinding.createAccountButton);
        ViewStyler.styleBackButton(viewBinding.backButton);
        // Overrides the primary style applied just above with the disabled style.
        this.setSubmitEnabled(false);
        passwordField = viewBinding.createPasswordField;
        Intrinsics.checkNotNullExpressionValue(passwordField, "createPasswordField");
        PopupLayoutHelper.setupPasswordToggle(passwordField);
        passwordField = viewBinding.repeatPasswordField;
        Intrinsics.checkNotNullExpressionValue(passwordField, "repeatPasswordField");
        PopupLayoutHelper.setupPasswordToggle(passwordField);
        return viewBinding;
    }

    /**
     * Loads the given URL into the header image without scaling and returns Unit, or does nothing
     * and returns null when the URL is null.
     */
    private final Unit showError(String errorUrl)
    {
        LoginCreatePasswordBinding viewBinding = null;
        Unit result = null;
        if (errorUrl != null)
        {
                        LoginCreatePasswordBinding currentBinding = this.binding;
            if (currentBinding == null)
            {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            else
            {
                viewBinding = currentBinding;
            }

            ImageLoader.INSTANCE.loadImage(viewBinding.headerImage, errorUrl, ImageScaleType.NONE, false);
            result = Unit.INSTANCE;
        }

        return result;
    }

    /**
     * Disables submit, shows the message and switches both fields to the error background;
     * clearPasswordError undoes all three.
     */
    private final LoginCreatePasswordBinding showPasswordMismatch(String mismatchText)
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        this.setSubmitEnabled(false);
        TextView errorText = viewBinding.errorText;
        // Only the first character can change: "passwords do not match" becomes "Passwords do not
        // match", and "a" becomes "A". A message that starts with an upper-case letter, digit or
        // symbol is kept as it is, and an empty message stays empty while the error view still
        // becomes visible.
        String text = mismatchText;
        // Capitalize the first character of the message
        if (text.length() > 0)
        {
            StringBuilder builder = new StringBuilder();
            char first = text.charAt(0);
            String firstText;
            if (Character.isLowerCase(first))
            {
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                firstText = CharsKt.titlecase(first, locale);
            }
            else
            {
                firstText = String.valueOf(first);
            }

            StringBuilder capitalized = builder.append(firstText);
            String rest = text.substring(1);
            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            text = capitalized.append(rest).toString();
        }

        errorText.setText(text);
        viewBinding.errorText.setVisibility(View.VISIBLE);
        viewBinding.createPasswordField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.input_background_error, null));
        viewBinding.repeatPasswordField.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.input_background_error, null));
        return viewBinding;
    }

    /**
     * Sets every static label and hint from the translation. The error text is preset to the
     * password-match message, but its visibility is not changed here.
     */
    private final void applyTranslations(Translation translation)
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }

        viewBinding.titleText.setText(translation.getLoginClaimAccountSuccessHeader());
        viewBinding.subtitleText.setText(translation.getLoginCreateAccountBelow());
        viewBinding.createAccountButton.setText(translation.getLoginCreateAccount());
        viewBinding.errorText.setText(translation.getPasswordMatch());
        viewBinding.passwordLengthText.setText(translation.getPasswordLength());
        viewBinding.createPasswordField.setHint(translation.getLoginCreatePassword());
        viewBinding.repeatPasswordField.setHint(translation.getConfirmPassword());
    }

    /**
     * Does nothing when getActivity() returns null.
     */
    private static final void onBackClicked(LoginCreatePasswordFragment fragment, View it)
    {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null)
        {
            // Leaves it to the activity's own back handling to pop the back stack or finish.
            activity.onBackPressed();
        }
    }

    private static final void onFeedbackClicked(LoginCreatePasswordFragment fragment, View it)
    {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendFeedbackEmail();
    }

    private static final void onSubmitClicked(LoginCreatePasswordFragment fragment, View it)
    {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.handleImeDone();
    }

    /**
     * Uses the address from the current translation. Before a translation arrives the address
     * passed on is null, and the context can also be null while the fragment is detached.
     */
    private final void sendFeedbackEmail()
    {
        Context context = this.getContext();
        Translation translation = (Translation) this.getViewModel().getTranslation().getValue();
        EmailIntents.sendEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    /**
     * Has no members besides its constructors; the public one takes only a marker argument and
     * delegates to the private one.
     */
    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(DefaultConstructorMarker constructorMarker)
        {
            this();
        }
    }
}
