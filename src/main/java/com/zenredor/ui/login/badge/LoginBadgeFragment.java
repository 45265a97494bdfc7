/*
 * Runs the badge-ID step of login: the user types an ID, submits it, and the shared LoginViewModel
 * verifies it, then the screen either moves to confirmation or shows an error. onCreateView
 * inflates and stores the binding. onViewCreated styles the views, subscribes to translations, the
 * background image and the verification result, wires the listeners, and leaves submit disabled.
 * The view model's store, extras and factory all come from the host activity, so the instance
 * lives as long as that activity. The lazily read source navigation argument goes with each
 * verification and with both navigation actions.
 */
package com.zenredor.ui.login.badge;

import app.images.ImageLoader;
import app.images.ImageScaleType;
import app.util.DrawableStyler;
import app.util.LifecycleExtensions;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import com.zenredor.R;
import utils.EmailIntents;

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
import androidx.activity.ComponentActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import databinding.FragmentLoginBadgeBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;

import verification.BadgeVerificationStatus;

public final class LoginBadgeFragment extends LoginBadgeHiltFragment {

    public static final Companion Companion = new Companion(null);
    public static final int MAX_LENGTH = 8;
    /**
     * Assigned in onCreateView; each helper that reads it throws
     * UninitializedPropertyAccessException if it runs before then.
     */
    private FragmentLoginBadgeBinding binding;

    /**
     * Reads the source argument on first access and caches it; requireArguments throws
     * IllegalStateException when the fragment has no arguments bundle.
     */
    private final Lazy sourceArgument = LazyKt.lazy(new BadgeIdProvider());

    /**
     * Created on the first getViewModel call; the null producer makes CreationExtrasProvider fall
     * back to the activity's extras.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(com.zenredor.ui.login.LoginViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(null, this), new ViewModelFactoryProvider(this));

    private final class BadgeIdProvider extends Lambda implements Function0 {
        BadgeIdProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            LoginBadgeFragmentArgs.Companion companion = LoginBadgeFragmentArgs.Companion;
            Bundle bundle = LoginBadgeFragment.this.requireArguments();
            Intrinsics.checkNotNullExpressionValue(bundle, "requireArguments(...)");
            return companion.fromBundle(bundle).getSource();
        }
    }

    /**
     * Called from onViewCreated after setupViews and observeViewModel, so the view model already
     * exists when a click reaches it.
     */
    private final FragmentLoginBadgeBinding setupListeners() {
        // binding is assigned in onCreateView, so every helper reading it must run only after it.
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // Back does nothing when getActivity() returns null.
        binding.backButton.setOnClickListener(v -> LoginBadgeFragment.handleBackClick(LoginBadgeFragment.this, v));

        binding.feedbackButton.setOnClickListener(v -> LoginBadgeFragment.handleFeedbackClick(LoginBadgeFragment.this, v));

        binding.requestReminderButton.setOnClickListener(v -> LoginBadgeFragment.handleForgotBadgeIdClick(LoginBadgeFragment.this, v));

        // The button and the keyboard done action both end in submitBadgeId.
        binding.claimAccountButton.setOnClickListener(v -> LoginBadgeFragment.handleSubmitClick(LoginBadgeFragment.this, v));

        EditText editText = binding.badgeIdField;
        Intrinsics.checkNotNullExpressionValue(editText, "badgeIdField");

        // SubmitListener adapts the done action to the Function1 that setOnDoneAction takes.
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
                if (charSequence != null) {
                    CharSequence charSequence2 = charSequence;
                    // Three spaces count as blank and disable submit, while " A" enables it;
                    // enabling also hides a visible error.
                    if (!StringsKt.isBlank(charSequence2)) {
                        handleBadgeIdEntered(LoginBadgeFragment.this);
                        return;
                    }
                }

                disableSubmitButton(LoginBadgeFragment.this);
            }
        });

        return binding;
    }

    /**
     * The view passed in is only null-checked; submission reads the field through the binding.
     */
    private final class SubmitListener extends Lambda implements Function1 {
        SubmitListener() {
            super(1);
        }

        public final void onDone(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            onBadgeIdSubmitted(LoginBadgeFragment.this);
        }

        @Override
        public Object invoke(Object o) {
            onDone((View) o);
            return Unit.INSTANCE;
        }
    }

    private static final void handleBackClick(LoginBadgeFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }

    }

    private static final void handleFeedbackClick(LoginBadgeFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendFeedbackEmail();
    }

    private static final void handleForgotBadgeIdClick(LoginBadgeFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.navigateToForgotBadgeId();
    }

    private static final void handleSubmitClick(LoginBadgeFragment fragment, View v) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.submitBadgeId();
    }

    /**
     * Headings and the claim button get the heading typeface; the field, the instruction, error
     * and forgot texts, and the reminder button get the body typeface.
     */
    private final FragmentLoginBadgeBinding applyTheme() {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        DrawableStyler.applyStyle(App.Companion.getInstance().getHeadingTypeface(), views.headerText, views.claimAccountButton);
        DrawableStyler.applyStyle(App.Companion.getInstance().getBodyTypeface(), views.badgeIdField, views.instructionsText, views.errorText, views.forgotBadgeIdText, views.requestReminderButton);
        return binding;
    }

    /**
     * Styles and prepares the views, then opens the keyboard on the badge field so the user can
     * type at once.
     */
    private final FragmentLoginBadgeBinding setupViews() {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // applyTheme does its own binding check, so it only depends on onCreateView having run.
        applyTheme();

        ConstraintLayout constraintLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        PopupLayoutHelper.applyWindowInsets(constraintLayout);

        EditText editText = binding.badgeIdField;
        Intrinsics.checkNotNullExpressionValue(editText, "badgeIdField");
        PopupLayoutHelper.configureInput(editText);

        ViewStyler.stylePrimaryButton(binding.claimAccountButton);

        ViewStyler.styleBackButton(binding.backButton);

        EditText editText2 = binding.badgeIdField;
        Intrinsics.checkNotNullExpressionValue(editText2, "badgeIdField");
        PopupLayoutHelper.showKeyboard(editText2);


        return binding;
    }

    /**
     * Each observer is tied to the view lifecycle owner, so it is removed when the view is
     * destroyed and added again when onViewCreated runs for a new view.
     */
    private final com.zenredor.ui.login.LoginViewModel observeViewModel() {
        com.zenredor.ui.login.LoginViewModel viewModel = this.getViewModel();

        LiveData liveData = viewModel.getTranslation();
        LifecycleOwner owner = this.getViewLifecycleOwner();

        // The Lambda is wrapped in FunctionObserver because LiveData.observe takes an Observer,
        // not a Kotlin function.
        liveData.observe(owner, new FunctionObserver(new TranslationObserver()));

        liveData = viewModel.getBackgroundImageUrl();
        owner = this.getViewLifecycleOwner();

        liveData.observe(owner, new FunctionObserver(new BackgroundImageObserver()));

        LiveData resultData = viewModel.getBadgeVerificationResult();
        LifecycleOwner resultOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(resultOwner, "getViewLifecycleOwner(...)");
        // The result observer goes through LifecycleExtensions.observeNonNull rather than a plain
        // observe call.
        LifecycleExtensions.observeNonNull(resultData, resultOwner, new ResultObserver());

        return viewModel;
    }

    private final class TranslationObserver extends Lambda implements Function1 {
        TranslationObserver() {
            super(1);
        }

        public final void onChanged(Translation it) {
            LoginBadgeFragment fragment = LoginBadgeFragment.this;
            // A null translation throws NullPointerException here instead of clearing the texts.
            Intrinsics.checkNotNull(it);
            handleTranslation(fragment, it);
        }

        @Override
        public Object invoke(Object o) {
            onChanged((Translation) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Fills the header, instructions, forgot text, reminder button and claim button from the
     * translation and sets the field hint; it overwrites any text set before.
     */
    public static final FragmentLoginBadgeBinding handleTranslation(LoginBadgeFragment fragment, Translation it) {
        FragmentLoginBadgeBinding binding = fragment.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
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

    private final class BackgroundImageObserver extends Lambda implements Function1 {
        BackgroundImageObserver() {
            super(1);
        }

        public final void onChanged(String it) {
            handleBackgroundImage(LoginBadgeFragment.this, it);
        }

        @Override
        public Object invoke(Object o) {
            onChanged((String) o);
            return Unit.INSTANCE;
        }
    }

    /**
     * A null URL leaves the current background as it is and returns null instead of Unit.
     */
    public static final Unit handleBackgroundImage(LoginBadgeFragment fragment, String it) {
        return it != null ? fragment.loadBackgroundImage(it) : null;
    }

    private final Unit loadBackgroundImage(String imageUrl) {
        FragmentLoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        ImageLoader.INSTANCE.loadImage(views.backgroundImage, imageUrl, ImageScaleType.NONE, false);
        return Unit.INSTANCE;
    }

    private final class ResultObserver extends Lambda implements Function1 {
        ResultObserver() {
            super(1);
        }

        public final void onChanged(Pair it) {
            // A null pair throws here before handleResult runs.
            Intrinsics.checkNotNullParameter(it, "it");
            handleResult(LoginBadgeFragment.this, it);
        }

        @Override
        public Object invoke(Object o) {
            onChanged((Pair) o);
            return Unit.INSTANCE;
        }
    }

    public static final Object handleResult(LoginBadgeFragment fragment, Pair it) {
        return fragment.processResult(it);
    }

    /**
     * Static bridges let the inner listener and watcher classes reach private instance methods.
     */
    public static final FragmentLoginBadgeBinding onBadgeIdSubmitted(LoginBadgeFragment fragment) {
        return fragment.submitBadgeId();
    }

    public static final FragmentLoginBadgeBinding handleBadgeIdEntered(LoginBadgeFragment fragment) {
        return fragment.enableSubmit();
    }

    public static final Button disableSubmitButton(LoginBadgeFragment fragment) {
        return fragment.resetSubmitButton();
    }

    /**
     * Hides the keyboard, then sends the raw text without trimming, so " AB12 " is sent with its
     * spaces; blank text sends nothing.
     */
    private final FragmentLoginBadgeBinding submitBadgeId() {
        FragmentLoginBadgeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        EditText editText = views.badgeIdField;
        Intrinsics.checkNotNullExpressionValue(editText, "badgeIdField");
        PopupLayoutHelper.hideKeyboard(editText);
        String text = views.badgeIdField.getText().toString();
        // XOR with true negates isBlank: non-blank text is kept, blank text becomes null.
        String badgeId = StringsKt.isBlank(text) ^ true ? text : null;
        if (badgeId != null) {
            com.zenredor.ui.login.LoginViewModel viewModel = this.getViewModel();
            // getBadgeId returns the source argument, not the typed ID; the typed ID goes as the
            // first argument.
            String source = this.getBadgeId();
            viewModel.verifyBadgeId(badgeId, source);
        }
        return binding;
    }

    /**
     * Hides a visible error, enables and styles the claim button, and puts back the normal field
     * background that showError replaced.
     */
    private final FragmentLoginBadgeBinding enableSubmit() {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        View errorText = views.errorText;
        Intrinsics.checkNotNullExpressionValue(errorText, "errorText");
        if (errorText.getVisibility() == View.VISIBLE) {
            errorText = views.errorText;
            Intrinsics.checkNotNullExpressionValue(errorText, "errorText");
            errorText.setVisibility(View.GONE);
        }

        views.claimAccountButton.setEnabled(true);
        ViewStyler.stylePrimaryButton(views.claimAccountButton);
        views.badgeIdField.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.input_background, null));
        return binding;
    }

    /**
     * Submit stays disabled after an error until the text changes and the watcher enables it
     * again.
     */
    private final FragmentLoginBadgeBinding showError(String message) {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // Disables submit first so the same ID cannot be resubmitted while the error is shown.
        resetSubmitButton();
        binding.errorText.setText(message);
        binding.errorText.setVisibility(View.VISIBLE);
        binding.badgeIdField.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.input_background_error, null));
        return binding;
    }

    /**
     * Returns the disabled button so the static bridge disableSubmitButton can return it.
     */
    private final Button resetSubmitButton() {
        FragmentLoginBadgeBinding binding = this.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        Button button = views.claimAccountButton;
        button.setEnabled(false);
        Intrinsics.checkNotNull(button);
        Button styledButton = button;
        PopupLayoutHelper.applyDisabledStyle(styledButton);
        Intrinsics.checkNotNullExpressionValue(styledButton, "apply(...)");
        return styledButton;
    }

    private final void navigateToForgotBadgeId() {
        // Passes the source argument and true to the forgot-badge destination.
        FragmentKt.findNavController(this).navigate(LoginBadgeFragmentDirections.Companion.actionToForgotBadgeId(getBadgeId(), true));
    }

    private final void sendFeedbackEmail() {
        Context context = this.getContext();
        // Before the first translation arrives, getValue is null, so the email is started with a
        // null address.
        Translation translation = (Translation) this.getViewModel().getTranslation().getValue();
        EmailIntents.sendEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    /**
     * The pair's first element picks the case; only VERIFIED reads the second element, as a
     * String. Error texts come from the app config's translation, not the view model's LiveData.
     * Any other status returns Unit and changes nothing on screen.
     */
    private final Object processResult(Pair result) {
        Object outcome;
        switch ((BadgeVerificationStatus) result.getFirst()) {
            case VERIFIED:
                navigateToSuccess((String) result.getSecond());
                outcome = Unit.INSTANCE;
                break;
            case BADGE_NOT_FOUND:
                outcome = this.showError(App.Companion.getInstance().getConfig().getTranslation().getLoginBadgeError1());
                break;
            case BADGE_CLAIMED:
                outcome = this.showError(App.Companion.getInstance().getConfig().getTranslation().getLoginBadgeError2());
                break;
            case ERROR_NETWORK:
                outcome = this.showError(App.Companion.getInstance().getConfig().getTranslation().getLoginUnknownError());
                break;
            default:
                outcome = Unit.INSTANCE;
        }

        return outcome;
    }

    private void navigateToSuccess(String badgeId) {
        // Sends both the source argument and the value returned with VERIFIED to the confirmation
        // destination.
        PopupLayoutHelper.navigateSafely(FragmentKt.findNavController(this), LoginBadgeFragmentDirections.Companion.actionToConfirmation(getBadgeId(), badgeId));
    }

    private final com.zenredor.ui.login.LoginViewModel getViewModel() { 
        return (com.zenredor.ui.login.LoginViewModel) viewModel.getValue();
    }

    private final String getBadgeId() {
        return (String) sourceArgument.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false keeps the view unattached, since the fragment manager adds the returned
        // root to the container.
        FragmentLoginBadgeBinding binding = FragmentLoginBadgeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        this.binding = binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        FragmentLoginBadgeBinding views = binding;
        ConstraintLayout root = views.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Order matters: views are styled before observers can fill them with text, and
        // resetSubmitButton runs last so submit always starts disabled.
        setupViews();
        observeViewModel();
        setupListeners();
        resetSubmitButton();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
