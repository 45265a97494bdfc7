package com.zenredor.ui.login.badge;

import V1.r_2;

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
import androidx.lifecycle.B_2;

import cc.h_2;
import cc.i_2;
import cc.z_2;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import databinding.LoginCreatePasswordBinding;

import extensions.DrawableStyler;
import extensions.LifecycleExtensions;
import extensions.PopupLayoutHelper;
import extensions.ViewStyler;

import java.util.Locale;

import pc.l_2;

import qc.H_2;
import qc.p_2;

import utils.EmailIntents;
import utils.ImageLoader;
import utils.ImageScaleType;

/**
 * Screen where a user who arrives with a login email and a badge token sets a password. The
 * account is created only after the view model confirms the password through its passwordValid
 * event.
 */
public final class LoginCreatePasswordFragment extends LoginCreatePasswordHiltFragment
{
    public static final Companion Companion = new Companion(null);

    public static final int PASSWORD_MIN_LENGTH = 8;

    /**
     * Read lazily from the fragment arguments on first use, so it must not be read before
     * arguments are attached.
     */
    private final h_2 loginEmail = i_2.b(new pc.a_2()
    {
        @Override
        public final String invoke()
        {
            LoginCreatePasswordFragmentArgs.Factory factory = LoginCreatePasswordFragmentArgs.FACTORY;
            Bundle bundle = LoginCreatePasswordFragment.this.L1();
            p_2.e(bundle, "requireArguments(...)");
            return factory.fromBundle(bundle).getLoginEmail();
        }
    });

    /**
     * Same lazy argument read as loginEmail. The token is passed unchanged to createAccount.
     */
    private final h_2 badgeToken = i_2.b(new pc.a_2()
    {
        @Override
        public final String invoke()
        {
            LoginCreatePasswordFragmentArgs.Factory factory = LoginCreatePasswordFragmentArgs.FACTORY;
            Bundle bundle = LoginCreatePasswordFragment.this.L1();
            p_2.e(bundle, "requireArguments(...)");
            return factory.fromBundle(bundle).getBadgeToken();
        }
    });

    /**
     * The store, the extras and the factory all come from owner.K1() through the providers below,
     * not from this fragment itself.
     */
    private final h_2 viewModel = r_2.b(this, H_2.b(LoginViewModel.class),
            new ViewModelStoreOwnerProvider(this), new CreationExtrasProvider(null, this),
            new ViewModelFactoryProvider(this));

    /**
     * Null until M0 inflates the layout. Every method that touches views reads it through the same
     * null check.
     */
    private LoginCreatePasswordBinding binding;

    public LoginCreatePasswordFragment()
    {
    }

    /**
     * Title font goes on the title and the create button; body font goes on the subtitle, both
     * fields, the error text and the length hint.
     */
    private final void bindStyling()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            p_2.t("binding");
            viewBinding = null;
        }

        App.Companion companion = App.Companion;
        DrawableStyler.applyFont(companion.getInstance().getTitleFont(), viewBinding.titleText, viewBinding.createAccountButton);
        DrawableStyler.applyFont(companion.getInstance().getBodyFont(), viewBinding.subtitleText, viewBinding.createPasswordField, viewBinding.repeatPasswordField, viewBinding.errorText, viewBinding.passwordLengthText);
    }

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
     * The error is cleared only when W returns false for the password and both strings are equal.
     * Otherwise the translated mismatch text is shown, or an empty message if no translation has
     * loaded yet.
     */
    private final void validatePasswords(String password, String repeatedPassword)
    {
        if (!zc.l_2.W(password) && p_2.a(password, repeatedPassword))
        {
            this.clearPasswordError();
        }
        else
        {
            Translation translation = (Translation) this.getViewModel().getTranslation().e();
            String passwordMatch;
            if (translation == null || (passwordMatch = translation.getPasswordMatch()) == null)
            {
                passwordMatch = "";
            }

            this.showPasswordMismatch(passwordMatch);
        }
    }

    /**
     * Shared by the keyboard done action and the create button. When the fields match, it only
     * asks the view model to validate; the account is created later, from the passwordValid event.
     */
    private final void handleImeDone()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        String validPassword = null;
        if (viewBinding == null)
        {
            p_2.t("binding");
            viewBinding = null;
        }

        EditText passwordField = viewBinding.createPasswordField;
        p_2.c(passwordField);
        PopupLayoutHelper.hideKeyboard(passwordField);
        String password = passwordField.getText().toString();
        LoginCreatePasswordBinding currentBinding = this.binding;
        if (currentBinding == null)
        {
            p_2.t("binding");
            currentBinding = null;
        }

        // Updates the error display only. The match is worked out again below because
        // validatePasswords returns nothing.
        this.validatePasswords(password, currentBinding.repeatPasswordField.getText().toString());
        String enteredPassword = passwordField.getText().toString();
        if (!zc.l_2.W(enteredPassword))
        {
            LoginCreatePasswordBinding latestBinding = this.binding;
            if (latestBinding == null)
            {
                p_2.t("binding");
                latestBinding = null;
            }

            if (p_2.a(enteredPassword, latestBinding.repeatPasswordField.getText().toString()))
            {
                validPassword = enteredPassword;
            }
        }

        // validPassword stays null when W rejects the text or the fields differ. For example,
        // "abc" against "abd" shows the mismatch again and nothing is sent.
        if (validPassword != null)
        {
            this.getViewModel().validatePassword(passwordField.getText().toString());
        }
        else
        {
            Translation translation = (Translation) this.getViewModel().getTranslation().e();
            String passwordMatch;
            if (translation == null || (passwordMatch = translation.getPasswordMatch()) == null)
            {
                passwordMatch = "";
            }

            this.showPasswordMismatch(passwordMatch);
        }
    }

    /**
     * Must run after M0, because every callback writes to the binding. All observers are tied to
     * the owner returned by m0.
     */
    private final LoginViewModel observeViewModel()
    {
        LoginViewModel loginViewModel = this.getViewModel();
        androidx.lifecycle.H_2 liveData = loginViewModel.getTranslation();
        B_2 owner = this.m0();
        l_2 callback = new l_2()
        {
            @Override
            public Object invoke(Object value)
            {
                Translation translation = (Translation) value;
                p_2.c(translation);
                LoginCreatePasswordFragment.this.applyTranslations(translation);
                return z_2.a;
            }
        };
        // Each translation refills every label, errorText included, so a translation update
        // replaces any mismatch message on screen.
        liveData.i(owner, new LiveDataObserverAdapter(callback));
        liveData = loginViewModel.getErrorImageUrl();
        owner = this.m0();
        callback = new l_2()
        {
            @Override
            public Object invoke(Object value)
            {
                // A null URL leaves the header image unchanged.
                LoginCreatePasswordFragment.this.showError((String) value);
                return z_2.a;
            }
        };
        liveData.i(owner, new LiveDataObserverAdapter(callback));
        // passwordValid leads to submitPassword, so validation always comes before createAccount.
        androidx.lifecycle.H_2 eventData = loginViewModel.getPasswordValid();
        owner = this.m0();
        p_2.e(owner, "getViewLifecycleOwner(...)");
        l_2 handler = new l_2()
        {
            @Override
            public Object invoke(Object value)
            {
                z_2 it = (z_2) value;
                p_2.f(it, "it");
                LoginCreatePasswordFragment.this.submitPassword();
                return z_2.a;
            }
        };
        LifecycleExtensions.observeEvent(eventData, owner, handler);
        eventData = loginViewModel.getPasswordInvalid();
        owner = this.m0();
        p_2.e(owner, "getViewLifecycleOwner(...)");
        handler = new l_2()
        {
            @Override
            public Object invoke(Object value)
            {
                String it = (String) value;
                p_2.f(it, "it");
                LoginCreatePasswordFragment.this.showPasswordMismatch(it);
                return z_2.a;
            }
        };
        LifecycleExtensions.observeEvent(eventData, owner, handler);
        eventData = loginViewModel.getAccountCreated();
        owner = this.m0();
        p_2.e(owner, "getViewLifecycleOwner(...)");
        handler = new l_2()
        {
            @Override
            public Object invoke(Object value)
            {
                z_2 it = (z_2) value;
                p_2.f(it, "it");
                LoginCreatePasswordFragment.this.navigateToNext();
                return z_2.a;
            }
        };
        LifecycleExtensions.observeEvent(eventData, owner, handler);
        // Account creation errors reuse the mismatch display: submit is disabled and both fields
        // get the error background.
        eventData = loginViewModel.getCreateAccountError();
        owner = this.m0();
        p_2.e(owner, "getViewLifecycleOwner(...)");
        handler = new l_2()
        {
            @Override
            public Object invoke(Object value)
            {
                String it = (String) value;
                p_2.f(it, "it");
                LoginCreatePasswordFragment.this.showPasswordMismatch(it);
                return z_2.a;
            }
        };
        LifecycleExtensions.observeEvent(eventData, owner, handler);
        return loginViewModel;
    }

    /**
     * Runs on every counted text change. Typing after an error hides it and can re-enable submit.
     */
    private final void clearPasswordError()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            p_2.t("binding");
            viewBinding = null;
        }

        TextView errorText = viewBinding.errorText;
        p_2.e(errorText, "errorText");
        if (errorText.getVisibility() == 0)
        {
            errorText = viewBinding.errorText;
            p_2.e(errorText, "errorText");
            errorText.setVisibility(8);
        }

        // Submitting is only possible once both password fields have content
        boolean passwordEntered = viewBinding.createPasswordField.getText().toString().length() > 0;
        boolean repeatEntered = viewBinding.repeatPasswordField.getText().toString().length() > 0;
        this.setSubmitEnabled(passwordEntered && repeatEntered);
        // This drawable and the one set in showPasswordMismatch form a pair. The normal one is
        // restored here on both fields together.
        viewBinding.createPasswordField.setBackground(androidx.core.content.res.h_2.f(this.c0(), 2131165599, null));
        viewBinding.repeatPasswordField.setBackground(androidx.core.content.res.h_2.f(this.c0(), 2131165599, null));
    }

    private final void navigateToNext()
    {
        androidx.navigation.fragment.a_2.a(this).P(LoginCreatePasswordFragmentDirections.Companion.actionToNext());
    }

    /**
     * The create button and the repeat field's done action both go through handleImeDone, so both
     * paths validate the same way.
     */
    private final void setupListeners()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            p_2.t("binding");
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
        p_2.e(repeatField, "repeatPasswordField");
        PopupLayoutHelper.setOnImeDoneListener(repeatField, new l_2()
        {
            @Override
            public Object invoke(Object value)
            {
                View it = (View) value;
                p_2.f(it, "it");
                LoginCreatePasswordFragment.this.handleImeDone();
                return z_2.a;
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
                // When before equals count, for example replacing one character with one
                // character, the error is left in place.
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
                // Same rule as the first field: an edit where before equals count does not clear
                // the error.
                if (before != count)
                {
                    LoginCreatePasswordFragment.this.clearPasswordError();
                }
            }
        });
    }

    /**
     * Enabled state gets the primary style and disabled state the disabled style, so the look
     * always follows the enabled flag.
     */
    private final Button setSubmitEnabled(boolean enabled)
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            p_2.t("binding");
            viewBinding = null;
        }

        Button submitButton = viewBinding.createAccountButton;
        if (enabled)
        {
            submitButton.setEnabled(true);
            ViewStyler.applyPrimaryStyle(submitButton);
        }
        else
        {
            submitButton.setEnabled(false);
            p_2.c(submitButton);
            PopupLayoutHelper.applyDisabledStyle(submitButton, 0, 0, 0.0F, 7, null);
        }

        p_2.e(submitButton, "apply(...)");
        return submitButton;
    }

    /**
     * The password is read from the field when the event arrives, together with the email and
     * token from the arguments.
     */
    private final void submitPassword()
    {
        LoginViewModel loginViewModel = this.getViewModel();
        String email = this.getLoginEmail();
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            p_2.t("binding");
            viewBinding = null;
        }

        loginViewModel.createAccount(email, viewBinding.createPasswordField.getText().toString(), this.getBadgeToken());
    }

    /**
     * Inflates without attaching to the container and keeps the binding for every later view
     * access.
     */
    @Override
    public View M0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        p_2.f(inflater, "inflater");
        LoginCreatePasswordBinding inflated = LoginCreatePasswordBinding.inflate(inflater, container, false);
        p_2.e(inflated, "inflate(...)");
        this.binding = inflated;
        if (inflated == null)
        {
            p_2.t("binding");
            inflated = null;
        }

        ConstraintLayout root = inflated.getRoot();
        p_2.e(root, "getRoot(...)");
        return root;
    }

    /**
     * setupViews runs first so submit starts disabled and the fields are configured before any
     * observer or listener can fire.
     */
    @Override
    public void h1(View view, Bundle savedInstanceState)
    {
        p_2.f(view, "view");
        this.setupViews();
        this.observeViewModel();
        this.setupListeners();
    }

    /**
     * Submit starts disabled; clearPasswordError enables it once both fields have text.
     */
    private final LoginCreatePasswordBinding setupViews()
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            p_2.t("binding");
            viewBinding = null;
        }

        bindStyling();
        ConstraintLayout root = viewBinding.getRoot();
        p_2.e(root, "getRoot(...)");
        PopupLayoutHelper.applyInsets(root, 0, 0, null, 7, null);
        EditText passwordField = viewBinding.createPasswordField;
        p_2.e(passwordField, "createPasswordField");
        PopupLayoutHelper.configurePasswordInput(passwordField);
        passwordField = viewBinding.repeatPasswordField;
        p_2.e(passwordField, "repeatPasswordField");
        PopupLayoutHelper.configurePasswordInput(passwordField);
        // The primary style here is replaced at once by setSubmitEnabled(false) below.
        ViewStyler.applyPrimaryStyle(viewBinding.createAccountButton);
        ViewStyler.applyBackStyle(viewBinding.backButton);
        this.setSubmitEnabled(false);
        passwordField = viewBinding.createPasswordField;
        p_2.e(passwordField, "createPasswordField");
        PopupLayoutHelper.setupPasswordToggle(passwordField, 0, 1, null);
        passwordField = viewBinding.repeatPasswordField;
        p_2.e(passwordField, "repeatPasswordField");
        PopupLayoutHelper.setupPasswordToggle(passwordField, 0, 1, null);
        return viewBinding;
    }

    /**
     * Returns null and loads nothing when errorUrl is null.
     */
    private final z_2 showError(String errorUrl)
    {
        LoginCreatePasswordBinding viewBinding = null;
        z_2 result = null;
        if (errorUrl != null)
        {
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            LoginCreatePasswordBinding currentBinding = this.binding;
            if (currentBinding == null)
            {
                p_2.t("binding");
            }
            else
            {
                viewBinding = currentBinding;
            }

            // Loads the error image into the header with no scaling.
            ImageLoader.loadImage(imageLoader, viewBinding.headerImage, errorUrl, ImageScaleType.NONE, Boolean.FALSE, null, null, 48, null);
            result = z_2.a;
        }

        return result;
    }

    /**
     * Disables submit, shows the message and marks both fields. An empty message still makes
     * errorText visible, with no text.
     */
    private final LoginCreatePasswordBinding showPasswordMismatch(String mismatchText)
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            p_2.t("binding");
            viewBinding = null;
        }

        this.setSubmitEnabled(false);
        TextView errorText = viewBinding.errorText;
        String text = mismatchText;
        // Capitalize the first character of the message
        if (text.length() > 0)
        {
            StringBuilder builder = new StringBuilder();
            char first = text.charAt(0);
            String firstText;
            // Only a lowercase first character is converted, using the default locale. A first
            // character such as a digit is kept as it is.
            if (Character.isLowerCase(first))
            {
                Locale locale = Locale.getDefault();
                p_2.e(locale, "getDefault(...)");
                firstText = zc.a_2.d(first, locale);
            }
            else
            {
                firstText = String.valueOf(first);
            }

            StringBuilder capitalized = builder.append(firstText);
            String rest = text.substring(1);
            p_2.e(rest, "substring(...)");
            text = capitalized.append(rest).toString();
        }

        errorText.setText(text);
        viewBinding.errorText.setVisibility(0);
        viewBinding.createPasswordField.setBackground(androidx.core.content.res.h_2.f(this.c0(), 2131165600, null));
        viewBinding.repeatPasswordField.setBackground(androidx.core.content.res.h_2.f(this.c0(), 2131165600, null));
        return viewBinding;
    }

    /**
     * errorText receives the passwordMatch text here even while it is hidden.
     */
    private final void applyTranslations(Translation translation)
    {
        LoginCreatePasswordBinding viewBinding = this.binding;
        if (viewBinding == null)
        {
            p_2.t("binding");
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
     * Does nothing when A() returns null.
     */
    private static final void onBackClicked(LoginCreatePasswordFragment this$0, View it)
    {
        p_2.f(this$0, "this$0");
        androidx.activity.h_2 activity = this$0.A();
        if (activity != null)
        {
            activity.onBackPressed();
        }
    }

    private static final void onFeedbackClicked(LoginCreatePasswordFragment this$0, View it)
    {
        p_2.f(this$0, "this$0");
        this$0.sendFeedbackEmail();
    }

    private static final void onSubmitClicked(LoginCreatePasswordFragment this$0, View it)
    {
        p_2.f(this$0, "this$0");
        this$0.handleImeDone();
    }

    /**
     * The feedback address is null until a translation has loaded, and sendEmail receives it as
     * is.
     */
    private final void sendFeedbackEmail()
    {
        Context context = this.G();
        Translation translation = (Translation) this.getViewModel().getTranslation().e();
        EmailIntents.sendEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    public static final class Companion
    {
        private Companion()
        {
        }

        public Companion(qc.h_2 constructorMarker)
        {
            this();
        }
    }
}
