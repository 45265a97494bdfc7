package com.zenredor.ui.login.badge;

import extensions.DrawableStyler;
import extensions.LifecycleExtensions;
import extensions.PopupLayoutHelper;
import extensions.ViewStyler;

import util.EmailIntents;
import util.ImageLoader;
import util.ImageScaleType;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.B_2;

import databinding.FragmentLoginBadgeBinding;

import cc.h_2;
import cc.i_2;
import cc.o_2;
import cc.z_2;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import qc.H_2;
import qc.p_2;
import qc.q_2;

import verification.BadgeVerificationStatus;

public final class LoginBadgeFragment extends LoginBadgeHiltFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Returns the source argument, not the typed badge ID; getBadgeId names it loosely.
     */
    public static final int MAX_LENGTH = 8;
    private FragmentLoginBadgeBinding binding;

    private final h_2 sourceArgument = i_2.b(new BadgeIdProvider());

    /**
     * Resolved lazily on first getViewModel(); store, creation extras and factory all come from
     * the providers below.
     */
    private final h_2 viewModel = r_2.b(this, H_2.b(com.zenredor.ui.login.LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    private final class BadgeIdProvider extends q_2 implements pc.a_2 {
        BadgeIdProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            LoginBadgeFragmentArgs.Companion companion = LoginBadgeFragmentArgs.Companion;
            Bundle bundle = LoginBadgeFragment.this.L1();
            p_2.e(bundle, "requireArguments(...)");
            return companion.fromBundle(bundle).getSource();
        }
    }

    private final FragmentLoginBadgeBinding setupListeners() {
        // binding is assigned in M0, so every helper reading it must run only after M0.
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }

        // Back does nothing when A() returns null.
        binding.backButton.setOnClickListener(v -> LoginBadgeFragment.handleBackClick(LoginBadgeFragment.this, v));

        binding.feedbackButton.setOnClickListener(v -> LoginBadgeFragment.handleFeedbackClick(LoginBadgeFragment.this, v));

        binding.requestReminderButton.setOnClickListener(v -> LoginBadgeFragment.handleForgotBadgeIdClick(LoginBadgeFragment.this, v));

        binding.claimAccountButton.setOnClickListener(v -> LoginBadgeFragment.handleSubmitClick(LoginBadgeFragment.this, v));

        EditText editText = binding.badgeIdField;
        p_2.e(editText, "badgeIdField");

        // The keyboard's done action submits exactly like the claim button.
        PopupLayoutHelper.setOnDoneAction(editText, new SubmitListener());

        // The submit button is enabled only while the field holds non-blank text.
        binding.badgeIdField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // A null sequence counts the same as blank text and disables the button.
                if (charSequence != null) {
                    CharSequence charSequence2 = charSequence;
                    if (!zc.l_2.W(charSequence2)) {
                        // Enabling also hides any shown error, so editing a rejected ID clears the
                        // message.
                        handleBadgeIdEntered(LoginBadgeFragment.this);
                        return;
                    }
                }

                disableSubmitButton(LoginBadgeFragment.this);
            }
        });

        return binding;
    }

    private final class SubmitListener extends q_2 implements pc.l_2 {
        SubmitListener() {
            super(1);
        }

        public final void onDone(View it) {
            p_2.f(it, "it");
            onBadgeIdSubmitted(LoginBadgeFragment.this);
        }

        @Override
        public Object invoke(Object o) {
            onDone((View) o);
            return z_2.a;
        }
    }

    private static final void handleBackClick(LoginBadgeFragment fragment, View v) {
        p_2.f(fragment, "this$0");
        androidx.activity.h_2 activity = fragment.A();
        if (activity != null) {
            activity.onBackPressed();
        }

    }

    private static final void handleFeedbackClick(LoginBadgeFragment fragment, View v) {
        p_2.f(fragment, "this$0");
        fragment.sendFeedbackEmail();
    }

    private static final void handleForgotBadgeIdClick(LoginBadgeFragment fragment, View v) {
        p_2.f(fragment, "this$0");
        fragment.navigateToForgotBadgeId();
    }

    private static final void handleSubmitClick(LoginBadgeFragment fragment, View v) {
        p_2.f(fragment, "this$0");
        fragment.submitBadgeId();
    }

    private final FragmentLoginBadgeBinding applyTheme() {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        DrawableStyler.apply(App.Companion.getInstance().getPrimaryStyle(), views.headerText, views.claimAccountButton);
        DrawableStyler.apply(App.Companion.getInstance().getSecondaryStyle(), views.badgeIdField, views.instructionsText, views.errorText, views.forgotBadgeIdText, views.requestReminderButton);
        return binding;
    }

    private final FragmentLoginBadgeBinding setupViews() {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }

        applyTheme();

        ConstraintLayout constraintLayout = binding.getRoot();
        p_2.e(constraintLayout, "getRoot(...)");
        PopupLayoutHelper.applyWindowInsets(constraintLayout, 0, 0, null, 7, null);

        EditText editText = binding.badgeIdField;
        p_2.e(editText, "badgeIdField");
        PopupLayoutHelper.configureInput(editText);

        ViewStyler.stylePrimaryButton(binding.claimAccountButton);

        ViewStyler.styleBackButton(binding.backButton);

        EditText editText2 = binding.badgeIdField;
        p_2.e(editText2, "badgeIdField");
        PopupLayoutHelper.showKeyboard(editText2, 0, 1, null);


        return binding;
    }

    private final com.zenredor.ui.login.LoginViewModel observeViewModel() {
        com.zenredor.ui.login.LoginViewModel viewModel = this.getViewModel();

        androidx.lifecycle.H_2 liveData = viewModel.getTranslation();
        B_2 owner = this.m0();

        // Observers are tied to the view lifecycle owner, so they are bound to this view instance
        // rather than the fragment.
        liveData.i(owner, new FunctionObserver(new TranslationObserver()));

        liveData = viewModel.getBackgroundImageUrl();
        owner = this.m0();

        liveData.i(owner, new FunctionObserver(new BackgroundImageObserver()));

        androidx.lifecycle.H_2 resultData = viewModel.getBadgeVerificationResult();
        B_2 resultOwner = this.m0();
        p_2.e(resultOwner, "getViewLifecycleOwner(...)");
        LifecycleExtensions.observeNonNull(resultData, resultOwner, new ResultObserver());

        return viewModel;
    }

    private final class TranslationObserver extends q_2 implements pc.l_2 {
        TranslationObserver() {
            super(1);
        }

        public final void onChanged(Translation it) {
            LoginBadgeFragment fragment = LoginBadgeFragment.this;
            p_2.c(it);
            handleTranslation(fragment, it);
        }

        @Override
        public Object invoke(Object o) {
            onChanged((Translation) o);
            return z_2.a;
        }
    }

    public static final FragmentLoginBadgeBinding handleTranslation(LoginBadgeFragment fragment, Translation it) {
        FragmentLoginBadgeBinding binding = fragment.binding;

        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        views.headerText.setText(it.getLoginBadgeRegistrationHeader());
        views.instructionsText.setText(it.getLoginBadgeIdInstructions());
        views.forgotBadgeIdText.setText(it.getLoginForgotBadgeId());
        views.requestReminderButton.setText(it.getLoginRequestBadgeReminder());
        views.claimAccountButton.setText(it.getLoginClaimAccount());
        views.badgeIdField.setHint(it.getLoginBadgeRegistration());
        return binding;
    }

    private final class BackgroundImageObserver extends q_2 implements pc.l_2 {
        BackgroundImageObserver() {
            super(1);
        }

        public final void onChanged(String it) {
            handleBackgroundImage(LoginBadgeFragment.this, it);
        }

        @Override
        public Object invoke(Object o) {
            onChanged((String) o);
            return z_2.a;
        }
    }

    public static final z_2 handleBackgroundImage(LoginBadgeFragment fragment, String it) {
        // A null URL loads nothing and returns null.
        return it != null ? fragment.loadBackgroundImage(it) : null;
    }

    private final z_2 loadBackgroundImage(String imageUrl) {
        FragmentLoginBadgeBinding binding = this.binding;
        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        ImageLoader.loadImage(ImageLoader.INSTANCE, views.backgroundImage, imageUrl, ImageScaleType.NONE, Boolean.FALSE, null, null, 48, null);
        return z_2.a;
    }

    private final class ResultObserver extends q_2 implements pc.l_2 {
        ResultObserver() {
            super(1);
        }

        public final void onChanged(o_2 it) {
            p_2.f(it, "it");
            handleResult(LoginBadgeFragment.this, it);
        }

        @Override
        public Object invoke(Object o) {
            onChanged((o_2) o);
            return z_2.a;
        }
    }

    public static final Object handleResult(LoginBadgeFragment fragment, o_2 it) {
        return fragment.processResult(it);
    }

    public static final FragmentLoginBadgeBinding onBadgeIdSubmitted(LoginBadgeFragment fragment) {
        return fragment.submitBadgeId();
    }

    public static final FragmentLoginBadgeBinding handleBadgeIdEntered(LoginBadgeFragment fragment) {
        return fragment.enableSubmit();
    }

    public static final Button disableSubmitButton(LoginBadgeFragment fragment) {
        return fragment.resetSubmitButton();
    }

    private final FragmentLoginBadgeBinding submitBadgeId() {
        FragmentLoginBadgeBinding binding = this.binding;
        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        EditText editText = views.badgeIdField;
        p_2.e(editText, "badgeIdField");
        PopupLayoutHelper.hideKeyboard(editText);
        // The keyboard is hidden even when the input is blank and nothing is sent.
        String text = views.badgeIdField.getText().toString();
        // Blank text maps to null, so verifyBadgeId never receives an empty or whitespace-only ID.
        String badgeId = zc.l_2.W(text) ^ true ? text : null;
        if (badgeId != null) {
            com.zenredor.ui.login.LoginViewModel viewModel = this.getViewModel();
            // The second argument is the navigation source, despite the getter's name.
            String source = this.getBadgeId();
            viewModel.verifyBadgeId(badgeId, source);
        }
        return binding;
    }

    private final FragmentLoginBadgeBinding enableSubmit() {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        View errorText = views.errorText;
        p_2.e(errorText, "errorText");
        // 0 is View.VISIBLE and 8 is View.GONE; the error line is hidden only if currently shown.
        if (errorText.getVisibility() == 0) {
            errorText = views.errorText;
            p_2.e(errorText, "errorText");
            errorText.setVisibility(8);
        }

        views.claimAccountButton.setEnabled(true);
        ViewStyler.stylePrimaryButton(views.claimAccountButton);
        // Uses a different drawable from showError, so the field's look tracks the error state.
        views.badgeIdField.setBackground(androidx.core.content.res.h_2.f(c0(), 2131165599, null));
        return binding;
    }

    private final FragmentLoginBadgeBinding showError(String message) {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }
        // Disabling on error stops the same rejected ID being resent until the text changes and
        // the watcher re-enables the button.
        resetSubmitButton();
        binding.errorText.setText(message);
        binding.errorText.setVisibility(0);
        binding.badgeIdField.setBackground(androidx.core.content.res.h_2.f(c0(), 2131165600, null));
        return binding;
    }

    private final Button resetSubmitButton() {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            p_2.t("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        Button button = views.claimAccountButton;
        // Disables the button and restyles it as inactive; returns the button so callers can
        // chain.
        button.setEnabled(false);
        p_2.c(button);
        Button styledButton = button;
        PopupLayoutHelper.applyDisabledStyle(styledButton, 0, 0, 0.0F, 7, null);
        p_2.e(styledButton, "apply(...)");
        return styledButton;
    }

    private final void navigateToForgotBadgeId() {
        androidx.navigation.fragment.a_2.a(this).P(LoginBadgeFragmentDirections.Companion.actionToForgotBadgeId(getBadgeId(), true));
    }

    private final void sendFeedbackEmail() {
        Context context = this.G();
        // Translation may not be loaded yet, so a null address is passed through to the email
        // intent.
        Translation translation = (Translation) this.getViewModel().getTranslation().e();
        EmailIntents.sendEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    private final Object processResult(o_2 result) {
        Object outcome;
        // The result's first value is the status; only VERIFIED reads the second value, as a
        // String.
        switch ((BadgeVerificationStatus) result.c()) {
            case VERIFIED:
                navigateToSuccess((String) result.d());
                outcome = z_2.a;
                break;
            case BADGE_NOT_FOUND:
                // Error texts come from the app config's translation, not the observed translation
                // LiveData.
                outcome = this.showError(App.Companion.getInstance().getConfig().getTranslation().getLoginBadgeError1());
                break;
            case BADGE_CLAIMED:
                outcome = this.showError(App.Companion.getInstance().getConfig().getTranslation().getLoginBadgeError2());
                break;
            case ERROR_NETWORK:
                outcome = this.showError(App.Companion.getInstance().getConfig().getTranslation().getLoginUnknownError());
                break;
            // Any other status leaves the screen unchanged.
            default:
                outcome = z_2.a;
        }

        return outcome;
    }

    private void navigateToSuccess(String badgeId) {
        PopupLayoutHelper.navigateSafely(androidx.navigation.fragment.a_2.a(this), LoginBadgeFragmentDirections.Companion.actionToConfirmation(getBadgeId(), badgeId));
    }

    private final com.zenredor.ui.login.LoginViewModel getViewModel() { 
        return (com.zenredor.ui.login.LoginViewModel) viewModel.getValue();
    }

    private final String getBadgeId() {
        return (String) sourceArgument.getValue();
    }

    @Override
    public View M0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p_2.f(inflater, "inflater");
        // Not attached to container here; the returned root is attached by the fragment machinery.
        FragmentLoginBadgeBinding binding = FragmentLoginBadgeBinding.inflate(inflater, container, false);
        p_2.e(binding, "inflate(...)");
        this.binding = binding;
        if (this.binding == null) {
            p_2.t("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        ConstraintLayout root = views.getRoot();
        p_2.e(root, "getRoot(...)");
        return root;
    }

    @Override
    public void h1(View view, Bundle savedInstanceState) {
        p_2.f(view, "view");
        // Order matters: setupViews styles the button as primary, and resetSubmitButton runs last
        // so it starts disabled while the field is empty.
        setupViews();
        observeViewModel();
        setupListeners();
        resetSubmitButton();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(qc.h_2 marker) {
            this();
        }
    }
}
