/*
 * Screen that shows one ticket's PDF after asking for media or storage read permissions. Arguments
 * set by Companion.newInstance give the title, ticket id and PDF URL, each read lazily on first
 * use. onViewCreated subscribes to the view model's PDF file, wires the close button and title,
 * shows the progress bar and requests permissions. When every needed permission is granted, the
 * view model is asked to download that ticket's PDF. An arriving File hides the progress bar and
 * is loaded into the PDF view. On refusal no download starts and the progress bar stays shown.
 */
package app.documents;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.PdfFragmentBinding;
import app.util.LifecycleExtensions;
import app.viewmodel.ViewModelDelegates;

import com.zenredor.ui.main.MainFragmentActivity;

import web.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class TicketPdfFragment extends BaseFragment {

    /**
     * Built once when the class loads, from the running SDK level; the same array is passed to
     * every permission request.
     */
    private static final String[] PERMISSIONS = createPermissions();

    /**
     * The view model is created on the first getViewModel call, through the owner, store, extras
     * and factory providers set up in the constructor.
     */
    private final Lazy viewModel;

    private final Lazy title;

    private final Lazy id;

    private final Lazy pdfUrl;

    /**
     * Set in onCreateView and read by onViewCreated and the file observer, which run only after
     * the view has been created.
     */
    private PdfFragmentBinding binding;

    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the fragment reaches the created state.
     */
    private final ActivityResultLauncher permissionLauncher;
    public static final TicketPdfFragment.Companion Companion = new TicketPdfFragment.Companion((DefaultConstructorMarker) null);
    public static final int DEFAULT_SPAN = 8;

    // Media permissions on Android 13+, legacy storage permissions below.
    private static final String[] createPermissions() {
        ArrayList result = new ArrayList();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.add("android.permission.READ_MEDIA_IMAGES");
            result.add("android.permission.READ_MEDIA_VIDEO");
            result.add("android.permission.READ_MEDIA_AUDIO");
        } else {
            // From Android 11 on, write storage is always denied and grants nothing, so it is asked
            // for only below that.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                result.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            result.add("android.permission.READ_EXTERNAL_STORAGE");
        }

        return (String[])result.toArray(new String[0]);
    }

    public TicketPdfFragment() {
        super();
        TicketPdfFragment$OwnerProvider ownerProducer = new TicketPdfFragment$OwnerProvider(this);
        // One lazy owner, computed without synchronization, is shared by the store, extras and
        // factory providers, so all three work from the same owner, which is this fragment.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TicketPdfFragment$StoreOwnerProvider(ownerProducer));
        this.viewModel = ViewModelDelegates.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PdfViewModel.class), new TicketPdfFragment$ViewModelStoreProvider(owner), new TicketPdfFragment$CreationExtrasProvider(null, owner), new TicketPdfFragment$FactoryProvider(this, owner));
        final class TitleProvider extends Lambda implements Function0 {
            TitleProvider() {
                super(0);
            }

            @Override
            public final String invoke() {
                // requireArguments throws when the fragment has no arguments; a missing title
                // becomes an empty string.
                String value = TicketPdfFragment.this.requireArguments().getString("arg_title");
                return value == null ? "" : value;
            }
        }
        this.title = LazyKt.lazy(new TitleProvider());
        final class IdProvider extends Lambda implements Function0 {
            IdProvider() {
                super(0);
            }

            @Override
            public final Long invoke() {
                // A missing id key yields 0, the default of Bundle.getLong.
                return TicketPdfFragment.this.requireArguments().getLong("arg_id");
            }
        }
        this.id = LazyKt.lazy(new IdProvider());
        final class PdfUrlProvider extends Lambda implements Function0 {
            PdfUrlProvider() {
                super(0);
            }

            @Override
            public final String invoke() {
                String value = TicketPdfFragment.this.requireArguments().getString("arg_pdf_url");
                return value == null ? "" : value;
            }
        }
        this.pdfUrl = LazyKt.lazy(new PdfUrlProvider());
        // The result maps each requested permission name to whether it was granted.
        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> dispatchPermissionResult(this, (Map) result));
        this.permissionLauncher = launcher;
    }

    public static void dispatchPermissionResult(TicketPdfFragment fragment, Map map) {
        onPermissionsResult(fragment, map);
    }

    public static final PdfFragmentBinding getBinding(TicketPdfFragment fragment) {
        return fragment.binding;
    }

    /**
     * A permission counts as granted only when its value is exactly true. A missing key or false
     * fails the whole check. On 33+ all three media permissions are needed; below that, read
     * storage, and below 30 write storage too.
     */
    private final boolean hasPermissions(Map permissions) {
        boolean b = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Object images = permissions.get("android.permission.READ_MEDIA_IMAGES");
            if (!Intrinsics.areEqual(images, true) || !Intrinsics.areEqual(permissions.get("android.permission.READ_MEDIA_VIDEO"), true) || !Intrinsics.areEqual(permissions.get("android.permission.READ_MEDIA_AUDIO"), true)) {
                return b;
            }
        } else {
            Object readStorage = permissions.get("android.permission.READ_EXTERNAL_STORAGE");
            if (!Intrinsics.areEqual(readStorage, true) || Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !Intrinsics.areEqual(permissions.get("android.permission.WRITE_EXTERNAL_STORAGE"), true)) {
                return b;
            }
        }

        b = true;
        return b;
    }

    private final long getTicketId() {
        // The lazy holds a boxed Long, which is unboxed here.
        return ((Number)this.id.getValue()).longValue();
    }

    private final String getPdfUrl() {
        return (String)this.pdfUrl.getValue();
    }

    private final PdfViewModel getViewModel() {
        return (PdfViewModel)this.viewModel.getValue();
    }

    private final String getTitle() {
        return (String)this.title.getValue();
    }

    /**
     * Navigates back only when the host is MainFragmentActivity; in any other activity the click
     * does nothing.
     */
    private static final void onCloseClick(TicketPdfFragment fragment, View view) {
        FragmentActivity activity = fragment.getActivity();
        MainFragmentActivity mainActivity;
        if (activity instanceof MainFragmentActivity) {
            mainActivity = (MainFragmentActivity)activity;
        } else {
            mainActivity = null;
        }

        if (mainActivity != null) {
            mainActivity.navigateBack();
        }
    }

    /**
     * Starts the download only when every permission needed for this SDK level was granted;
     * otherwise nothing happens and the progress bar shown in onViewCreated stays visible.
     */
    private static final void onPermissionsResult(TicketPdfFragment fragment, Map permissions) {
        if (fragment.hasPermissions(permissions)) {
            fragment.getViewModel().downloadPdf(fragment.getTicketId(), fragment.getPdfUrl());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LiveData pdfFile = this.getViewModel().getPdfFile();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // Observed with the view's lifecycle owner rather than the fragment, because the observer
        // writes into this view's binding.
        final class PdfFileObserver extends Lambda implements Function1 {
            PdfFileObserver() {
                super(1);
            }

            public final void showPdf(File it) {
                PdfFragmentBinding binding = TicketPdfFragment.getBinding(TicketPdfFragment.this);
                // Hiding the progress bar before loading ends the wait that began when permissions
                // were requested in onViewCreated.
                binding.progressBar.setVisibility(View.GONE);
                binding = TicketPdfFragment.getBinding(TicketPdfFragment.this);
                binding.pdfView.fromFile(it).load();
            }

            @Override
            public Object invoke(Object o) {
                showPdf((File)o);
                return Unit.INSTANCE;
            }
        }
        LifecycleExtensions.observe(pdfFile, owner, new PdfFileObserver());
        PdfFragmentBinding binding = this.binding;
        TicketPdfFragment fragment = this;
        binding.toolbar.closeButton.setOnClickListener(clicked -> onCloseClick(fragment, clicked));
        binding = this.binding;
        binding.toolbar.titleText.setText(this.getTitle());
        binding = this.binding;
        binding.progressBar.setVisibility(View.VISIBLE);
        // Launched each time the view is created, so a recreated view asks again and, once
        // granted, calls downloadPdf again.
        this.permissionLauncher.launch(PERMISSIONS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        PdfFragmentBinding inflated = PdfFragmentBinding.inflate(inflater, container, false);
        this.binding = inflated;
        ConstraintLayout root = inflated.getRoot();
        return root;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /** The screen of one ticket's PDF, with the arguments that it reads. */
        public static TicketPdfFragment newInstance(String title, long id, String pdfUrl) {
            // Keys must match those read by the lazy providers, and the id goes in as a long so
            // getLong finds it.
            Bundle args = new Bundle();
            args.putString("arg_title", title);
            args.putLong("arg_id", id);
            args.putString("arg_pdf_url", pdfUrl);
            TicketPdfFragment fragment = new TicketPdfFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
