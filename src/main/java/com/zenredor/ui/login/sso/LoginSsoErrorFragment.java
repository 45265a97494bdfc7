/*
 * Shows the single sign-on error card. The title, description and button texts come from the
 * translation held by a LoginViewModel shared with the hosting activity, and a grip image is
 * loaded from that view model's background image URL. onCreateView inflates and stores the
 * binding; onViewCreated then styles the views, subscribes to both LiveData values through
 * FunctionObserver wrappers, and wires the clicks. Every helper reads the stored binding, so none
 * may run before onCreateView. Tapping the icon opens an email to the translated feedback address,
 * and the submit button acts as Back.
 */
package com.zenredor.ui.login.sso;

import app.images.ImageLoader;
import app.images.ImageScaleType;
import app.util.DrawableStyler;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import utils.EmailIntents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.binding.GripCardBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class LoginSsoErrorFragment extends Fragment {

    public static final Companion Companion = new Companion();

    /**
     * Assigned in onCreateView and read by every helper below; each helper throws
     * UninitializedPropertyAccessException if it is read while still unset.
     */
    private GripCardBinding binding;
    // View model scoped to the hosting activity
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreSupplier(this), new CreationExtrasSupplier(null, this), new ViewModelFactorySupplier(this));

    public static final class Companion {
        private Companion() {
        }
    }

    public LoginSsoErrorFragment() {
    }

    /**
     * The lazy resolves on first access through the activity's store, extras and factory
     * suppliers, so it yields the same LoginViewModel instance that the activity and its other
     * fragments get.
     */
    private final LoginViewModel getViewModel() {
        return (LoginViewModel) viewModel.getValue();
    }

    private final void sendFeedbackEmail() {
        Context context = getContext();
        // Reads the current value once without observing it; if no translation has arrived yet, a
        // null address is handed to the email intent.
        Translation translation = getViewModel().getTranslation().getValue();
        EmailIntents.sendEmail(context, translation != null ? translation.getFeedbackEmailAddress() : null, "Send Email");
    }

    private final GripCardBinding applyStyles() {
        GripCardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        // The heading typeface goes to the title and the button, and the body typeface goes to the
        // subtitle.
        DrawableStyler.applyStyle(App.Companion.getInstance().getHeadingTypeface(), binding.titleText, binding.submitButton);
        DrawableStyler.applyStyle(App.Companion.getInstance().getBodyTypeface(), binding.subtitleText);

        return binding;
    }

    private final GripCardBinding setupClickListeners() {
        GripCardBinding binding = this.binding;
        final LoginSsoErrorFragment loginSsoErrorFragment = this;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.iconImage.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoginSsoErrorFragment.onSendEmailClick(loginSsoErrorFragment, it);
            }
        });
        binding.submitButton.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LoginSsoErrorFragment.onBackClick(loginSsoErrorFragment, it);
            }
        });

        return binding;
    }

    /**
     * These helpers are static and take the fragment explicitly because the anonymous listeners
     * pass in the outer instance they captured.
     */
    private static final void onSendEmailClick(LoginSsoErrorFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.sendFeedbackEmail();
    }

    private static final void onBackClick(LoginSsoErrorFragment fragment, View it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // getActivity returns null once the fragment is detached, so a late click does nothing
        // instead of throwing.
        androidx.activity.ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private final LoginViewModel observeViewModel() {
        final LoginViewModel viewModel = getViewModel();
        final class TranslationCallback extends Lambda implements Function1 {
            TranslationCallback() {
                super(1);
            }

            public final void onTranslation(Translation translation) {
                LoginSsoErrorFragment loginSsoErrorFragment = LoginSsoErrorFragment.this;
                // A null translation emitted by the view model fails here with
                // NullPointerException rather than clearing the texts.
                Intrinsics.checkNotNull(translation);
                loginSsoErrorFragment.bindTranslation(translation);
            }

            @Override
            public Object invoke(Object obj) {
                onTranslation((Translation) obj);
                return Unit.INSTANCE;
            }
        }
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so callbacks never reach a binding from an earlier view; LiveData delivers the current
        // value once the view becomes active.
        viewModel.getTranslation().observe((LifecycleOwner) getViewLifecycleOwner(), (Observer) new FunctionObserver(new TranslationCallback()));
        final class ImageUrlCallback extends Lambda implements Function1 {
            ImageUrlCallback() {
                super(1);
            }

            /**
             * The string received here is the background image URL, which showMessage loads into
             * the grip image.
             */
            public final void onImageUrl(String message) {
                LoginSsoErrorFragment.this.showMessage(message);
            }

            @Override
            public Object invoke(Object obj) {
                onImageUrl((String) obj);
                return Unit.INSTANCE;
            }
        }
        viewModel.getBackgroundImageUrl().observe((LifecycleOwner) getViewLifecycleOwner(), (Observer) new FunctionObserver(new ImageUrlCallback()));
        return viewModel;
    }

    private final Unit showMessage(String str) {
        // A null URL skips loading, leaves the image unchanged and returns null instead of Unit.
        if (str != null) {
                        GripCardBinding gripCardBinding = this.binding;
            if (gripCardBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                gripCardBinding = null;
            }

            ImageLoader.INSTANCE.loadImage(gripCardBinding.gripImage, str, ImageScaleType.NONE, false);

            return Unit.INSTANCE;
        }
        return null;
    }

    private final GripCardBinding bindTranslation(Translation translation) {
        GripCardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.titleText.setText(translation.getLoginSSOErrorHeader());
        binding.subtitleText.setText(translation.getLoginSSOErrorDescription());
        // The button reuses the badge-id retrieve success label from the translation.
        binding.submitButton.setText(translation.getLoginBadgeIdRetrieveSuccessButton());

        return binding;
    }

    private final GripCardBinding setupViews() {
        GripCardBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // applyStyles reads the same binding field, so it has the same requirement that
        // onCreateView has already run.
        applyStyles();

        final ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        PopupLayoutHelper.applyWindowInsets(root);
        ViewStyler.stylePrimaryButton(binding.submitButton);

        return binding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        GripCardBinding inflate = GripCardBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Views are styled first, so the texts filled in by the observers' first delivery land on
        // already styled views; listeners are attached last.
        setupViews();
        observeViewModel();
        setupClickListeners();
    }
}
