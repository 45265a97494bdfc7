/*
 * Shows one page, given by the url argument, in a WebView, and switches to a PDF viewer when the
 * view model delivers a PDF file. Loading goes through the view model: loadPage hands the URL to
 * updateUrl, and the URL LiveData then drives showWebContent. Translation, theme colours,
 * connectivity and PDF files also arrive as LiveData observed for the view's lifetime. Page
 * requests for camera, microphone or file upload are parked in fields by the chrome client
 * callbacks, and PDF storage access is requested when a file arrives; permission launchers then
 * grant the page request, open the file chooser or start the download. The launchers are
 * registered in the constructor, and the setup that needs the view runs in onViewCreated, after
 * onCreateView has inflated binding.
 */
package com.zenredor.ui.main.other.webvew;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;

import at.intros.api.commons.NetworkUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;

import databinding.FragmentWebViewBinding;
import databinding.IncludeNoConnectionBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import theme.PageState;

import config.ThemeColors;

import app.util.ColorParser;
import app.util.DrawableStyler;
import app.util.ToastUtils;
import app.util.ViewStyler;

import web.BaseFragment;
import web.ChromeCallbacks;
import web.ChromeClient;
import web.UrlCallback;
import web.WebClient;
import web.WebViewViewModel;

public final class WebViewFragment extends BaseFragment implements LinkHandler {
    public static final Companion Companion = new Companion(null);
    public static final int $stable = 8;
    /**
     * Permission sets built once in the static block from the running SDK level. dispatchLauncher
     * passes each one whole to its launcher.
     */
    private static final String[] storagePermissions;
    private static final String[] onlineSessionPermissions;
    private static final String[] uploadPermissions;
    /**
     * Assigned in onCreateView. The setup, observer and click methods dereference it without a
     * null check, so they rely on running after that.
     */
    private FragmentWebViewBinding binding;
    /**
     * The latest page permission request from the chrome client. It is granted once camera and
     * microphone are allowed and is not cleared afterwards.
     */
    private PermissionRequest permissionRequest;
    /**
     * Held from the chrome client's callback until the upload permissions are answered, then
     * launched as the file chooser.
     */
    private Intent fileChooserIntent;
    /**
     * Path the chrome client prepared. It becomes the result when the chooser returns no data.
     */
    private String filePath;
    /**
     * Callback the page waits on for chosen files. deliverFileChooserResult answers it and then
     * clears it.
     */
    private ValueCallback filePathCallback;
    /**
     * Lazy, so the view model is looked up only on first use rather than during construction.
     */
    private final Lazy viewModel;
    private final Lazy pageTitle;
    private final Lazy pageUrl;
    /**
     * All four launchers are registered in the constructor, because result registration has to
     * happen before the fragment is created. Each routes its result to one on...Result method.
     */
    private final ActivityResultLauncher<String[]> onlineSessionLauncher;
    private final ActivityResultLauncher<String[]> storageLauncher;
    private final ActivityResultLauncher<String[]> uploadPermissionLauncher;
    private final ActivityResultLauncher<Intent> fileChooserLauncher;

    static {
        // On API 33 and above the three media read permissions replace the storage ones; below
        // that, read storage is always requested.
        ArrayList<String> storage = new ArrayList<>();
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            storage.add("android.permission.READ_MEDIA_IMAGES");
            storage.add("android.permission.READ_MEDIA_VIDEO");
            storage.add("android.permission.READ_MEDIA_AUDIO");
        } else {
            // From Android 11 on, write storage is always denied and grants nothing: asked for only below that
            if (sdk < 30) storage.add("android.permission.WRITE_EXTERNAL_STORAGE");
            storage.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        storagePermissions = storage.toArray(new String[0]);
        ArrayList<String> onlineSession = new ArrayList<>();
        onlineSession.add("android.permission.CAMERA");
        onlineSession.add("android.permission.RECORD_AUDIO");
        onlineSessionPermissions = onlineSession.toArray(new String[0]);
        // Upload asks for the camera plus image read access; hasCameraOrStorage later lets either
        // one suffice.
        List<String> upload = CollectionsKt.mutableListOf("android.permission.CAMERA");
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            upload.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            if (sdk < 30) upload.add("android.permission.WRITE_EXTERNAL_STORAGE");
            upload.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        uploadPermissions = upload.toArray(new String[0]);
    }

    public WebViewFragment() {
        // The fragment itself becomes the owner. The NONE mode means the Lazy is not synchronised,
        // so it must only be read from one thread.
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreProvider(ownerProvider));
        // Passing null as the extras producer makes CreationExtrasProvider use the owner's default
        // creation extras.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WebViewViewModel.class),
                new ViewModelStoreGetter(owner), new CreationExtrasProvider(null, owner),
                new DefaultFactoryProvider(this, owner));
        // A non-blank argument wins; otherwise the navigation arguments are used
        pageTitle = LazyKt.lazy(() -> {
            // With no arguments at all, the title stays null.
            Bundle bundle = getArguments();
            String title = null;
            if (bundle != null) {
                String string = bundle.getString("title");
                if (string != null && !StringsKt.isBlank(string)) {
                    title = string;
                }
                if (title == null) {
                    // Reached for a missing or blank "title" entry. The result is whatever the
                    // generated args report, which is not checked for blankness.
                    title = WebViewFragmentArgs.Companion.fromBundle(bundle).getTitle();
                }
            }
            return title;
        });
        // Follows the same rule as the title. For example, a url of "  " is blank, so the value
        // comes from WebViewFragmentArgs instead.
        pageUrl = LazyKt.lazy(() -> {
            Bundle bundle = getArguments();
            String url = null;
            if (bundle != null) {
                String string = bundle.getString("url");
                if (string != null && !StringsKt.isBlank(string)) {
                    url = string;
                }
                if (url == null) {
                    url = WebViewFragmentArgs.Companion.fromBundle(bundle).getUrl();
                }
            }
            return url;
        });
        // Answers the camera and microphone request made for a page's online session.
        onlineSessionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onOnlineSessionPermissionResult);
        storageLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onStoragePermissionResult);
        uploadPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                this::onUploadPermissionResult);
        // Uses the plain activity contract because the chooser Intent comes ready-made from the
        // chrome client.
        fileChooserLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onFileChooserResult);
    }

    /**
     * Static bridge so ShowHideNoConnectionRef, a separate class, can reach the private method.
     */
    public static final void access$showHideNoConnectionContainer(WebViewFragment fragment) {
        fragment.showHideNoConnectionContainer();
    }

    /**
     * Both must be granted. A permission missing from the map yields null and counts as refused.
     */
    private boolean hasCameraAndAudio(Map<String, Boolean> grants) {
        return Intrinsics.areEqual(grants.get("android.permission.CAMERA"), Boolean.TRUE)
                && Intrinsics.areEqual(grants.get("android.permission.RECORD_AUDIO"), Boolean.TRUE);
    }

    /**
     * Checks the same set the static block requested: the three media permissions on API 33 and
     * up, otherwise read plus, below API 30, write. For example, on API 29 the map {READ=true,
     * WRITE=false} fails.
     */
    private boolean hasStoragePermissions(Map<String, Boolean> grants) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Intrinsics.areEqual(grants.get("android.permission.READ_MEDIA_IMAGES"), Boolean.TRUE)
                && Intrinsics.areEqual(grants.get("android.permission.READ_MEDIA_VIDEO"), Boolean.TRUE)
                && Intrinsics.areEqual(grants.get("android.permission.READ_MEDIA_AUDIO"), Boolean.TRUE)
                : Intrinsics.areEqual(grants.get("android.permission.READ_EXTERNAL_STORAGE"), Boolean.TRUE)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || Intrinsics.areEqual(grants.get("android.permission.WRITE_EXTERNAL_STORAGE"), Boolean.TRUE));
    }

    /**
     * Unlike the storage check, one grant is enough: camera alone, or image access alone. For
     * example, {CAMERA=false, READ_MEDIA_IMAGES=true} on API 33 passes.
     */
    private boolean hasCameraOrStorage(Map<String, Boolean> grants) {
        return Intrinsics.areEqual(grants.get("android.permission.CAMERA"), Boolean.TRUE)
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Intrinsics.areEqual(grants.get("android.permission.READ_MEDIA_IMAGES"), Boolean.TRUE)
                : Intrinsics.areEqual(grants.get("android.permission.READ_EXTERNAL_STORAGE"), Boolean.TRUE)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || Intrinsics.areEqual(grants.get("android.permission.WRITE_EXTERNAL_STORAGE"), Boolean.TRUE)));
    }

    private String getPageTitle() {
        return (String) pageTitle.getValue();
    }

    private String getPageUrl() {
        return (String) pageUrl.getValue();
    }

    private WebViewViewModel getViewModel() {
        return (WebViewViewModel) viewModel.getValue();
    }

    /**
     * Grants every resource the page asked for. It returns null when no request is held and Unit
     * otherwise, even when the resource list is empty and nothing is granted.
     */
    private Unit grantPermissionRequest() {
        PermissionRequest request = permissionRequest;
        Unit result;
        if (request != null) {
            String[] resources = request.getResources();
            if (resources.length != 0) {
                request.grant(request.getResources());
            }
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Enables JavaScript and DOM and database storage, fits wide pages to the screen with pinch
     * zoom but no on-screen zoom buttons, and lets media play without a tap. It then attaches both
     * clients.
     */
    private WebView setupWebView() {
        WebView webView = binding.webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(true);
        // Attached here, before onViewCreated triggers the first load, so the page's first
        // requests already reach these clients.
        setupChromeClient(webView);
        setupWebViewClient();
        return webView;
    }

    /**
     * Maps each action to its launcher. The result arrives later in the matching on...Result
     * method, not here, and any other action does nothing.
     */
    private void dispatchLauncher(WebViewAction action) {
        switch (action) {
            case PDF_DOWNLOAD:
                storageLauncher.launch(storagePermissions);
                break;
            case ONLINE_SESSION:
                onlineSessionLauncher.launch(onlineSessionPermissions);
                break;
            case UPLOAD_IMAGE:
                uploadPermissionLauncher.launch(uploadPermissions);
                break;
            default:
                break;
        }
    }

    /**
     * Goes back in the page history while there is any, and only leaves the screen once the
     * history is exhausted.
     */
    private FragmentWebViewBinding onBackClick() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
        return binding;
    }

    /**
     * Every colour is read from colors, which may be null; ColorParser.parse then receives null
     * and decides the result. Title colour tints both header icons, and the accent colour tints
     * the retry control and the message text.
     */
    private FragmentWebViewBinding bindThemeColors(ThemeColors colors) {
        binding.rootContainer.setBackgroundColor(ColorParser.parse(colors != null ? colors.getBackgroundColor() : null));
        binding.customTitle.setTextColor(ColorParser.parse(colors != null ? colors.getTitleColor() : null));
        DrawableStyler.tint(ColorParser.parse(colors != null ? colors.getTitleColor() : null), binding.startIcon, binding.endIcon);
        DrawableStyler.tint(ColorParser.parse(colors != null ? colors.getAccentColor() : null), binding.noConnectionStub.tryAgain);
        IncludeNoConnectionBinding noConnection = binding.noConnectionStub;
        noConnection.getRoot().setBackgroundColor(ColorParser.parse(colors != null ? colors.getContainerColor() : null));
        DrawableStyler.tintText(ColorParser.parse(colors != null ? colors.getAccentColor() : null), noConnection.noConnectionMessage);
        return binding;
    }

    /**
     * Shows the web view and hides the PDF view and the spinner as soon as loading starts, not
     * when the page finishes.
     */
    private FragmentWebViewBinding showWebContent(String url) {
        binding.webView.loadUrl(url);
        binding.webView.setVisibility(View.VISIBLE);
        binding.pdfView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        return binding;
    }

    /**
     * Only camera and microphone together let the held page request through; anything less leaves
     * the screen.
     */
    private void onOnlineSessionPermissionResult(Map<String, Boolean> grants) {
        if (hasCameraAndAudio(grants)) {
            grantPermissionRequest();
        } else {
            onPermissionsDenied();
        }
    }

    /**
     * Shows the spinner and hands the URL to the view model; the URL observer does the actual
     * loading. Any exception from these steps becomes a failure result and a toast instead of
     * propagating.
     */
    private Object loadPage(String url) {
        // Kotlin Result encoding: the value itself on success, a failure wrapper on error
        Object result;
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            getViewModel().updateUrl(url);
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        if (result instanceof Result.Failure) {
            Context context = binding.webView.getContext();
            if (context != null) {
                ToastUtils.showToast(context, "Error loading web page. Please contact your administrator");
            }
        }
        return result;
    }

    /**
     * Shows a toast, then leaves the screen: it pops the back stack inside MainFragmentActivity,
     * or presses back in any other host.
     */
    private void onPermissionsDenied() {
        ContextWrapper wrapper = getActivity();
        Toast.makeText(wrapper != null ? wrapper.getBaseContext() : null, "Permissions denied!", Toast.LENGTH_LONG).show();
        if (getActivity() instanceof MainFragmentActivity) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                FragmentManager manager = activity.getSupportFragmentManager();
                if (manager != null) {
                    manager.popBackStack();
                }
            }
        } else {
            ComponentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    /**
     * The download starts only when the full storage set is granted; on refusal nothing is done
     * here.
     */
    private void onStoragePermissionResult(Map<String, Boolean> grants) {
        if (hasStoragePermissions(grants)) {
            getViewModel().downloadFile();
        }
    }

    /**
     * Without a context the web view gets a null chrome client, so none of these callbacks fire.
     */
    private void setupChromeClient(WebView webView) {
        Context context = getContext();
        webView.setWebChromeClient(context != null ? new ChromeClient(context, new ChromeCallbacks() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Only stored here. It is granted later, when the launcher started by
                // onOnlineSessionRequest reports camera and microphone.
                permissionRequest = request;
            }

            @Override
            public void onFilePathReady(String path) {
                filePath = path;
            }

            @Override
            public void onFilePickerOpen(ValueCallback callback) {
                filePathCallback = callback;
            }

            // The intent is held until the upload permissions are answered. The catch covers only
            // starting the permission request; the chooser itself starts later in
            // onUploadPermissionResult.
            @Override
            public void onFileChooserIntentReady(Intent intent) {
                try {
                    fileChooserIntent = intent;
                    dispatchLauncher(WebViewAction.UPLOAD_IMAGE);
                } catch (ActivityNotFoundException e) {
                    Context current = getContext();
                    if (current != null) {
                        ToastUtils.showToast(current, "Can't open file chooser");
                    }
                }
            }

            @Override
            public void onOnlineSessionRequest() {
                dispatchLauncher(WebViewAction.ONLINE_SESSION);
            }

            // The request argument is not used; the screen is left as for any other refusal.
            @Override
            public void onOnlineSessionPermissionDenied(PermissionRequest request) {
                onPermissionsDenied();
            }
        }) : null);
    }

    private void setupWebViewClient() {
        // WebClient gets the no-connection toggle as a function reference. Redirects are routed
        // back through loadPage, so they go through the view model like any other URL.
        binding.webView.setWebViewClient(new WebClient(new ShowHideNoConnectionRef(this), new UrlCallback() {
            @Override
            public void onRedirect(String url) {
                loadPage(url);
            }
        }));
    }

    /**
     * Sets typefaces only: the heading face for the title and the body face for the no-connection
     * message.
     */
    private FragmentWebViewBinding bindColors() {
        App.Companion app = App.Companion;
        ViewStyler.apply(app.getInstance().getHeadingTypeface(), binding.customTitle);
        ViewStyler.apply(app.getInstance().getBodyTypeface(), binding.noConnectionStub.noConnectionMessage);
        return binding;
    }

    private FragmentWebViewBinding bindTranslation(Translation translation) {
        // When offline, the title shows the translated connection error instead of the page title;
        // this is re-evaluated each time a translation arrives.
        binding.customTitle.setText(NetworkUtils.INSTANCE.isNetworkAvailable(getContext()) ? getPageTitle() : translation.connectionErrorTitle);
        IncludeNoConnectionBinding noConnection = binding.noConnectionStub;
        // The two error texts are joined by a blank line; for example, "A" and "B" give "A\n\nB".
        String message = translation.connectionErrorScreenText1 + "\n\n" + translation.connectionErrorScreenText2;
        noConnection.noConnectionMessage.setText(message);
        return binding;
    }

    private FragmentWebViewBinding setupClickListeners() {
        binding.startIcon.setOnClickListener(view -> onBackClick());
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
        binding.retryButton.setOnClickListener(view -> onRetryClick(view));
        return binding;
    }

    private void onCloseClick(View view) {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Retries the argument URL, not the last redirect.
     */
    private void onRetryClick(View view) {
        loadPage(getPageUrl());
    }

    /**
     * All observers are tied to the view lifecycle, so they stop at onDestroyView and are not
     * duplicated when the view is recreated.
     */
    private WebViewViewModel observeViewModel() {
        WebViewViewModel model = getViewModel();
        Function1<Translation, Unit> translationObserver = translation -> {
            bindTranslation(translation);
            return Unit.INSTANCE;
        };
        model.getTranslationLiveData().observe(getViewLifecycleOwner(), new LiveDataObserver(translationObserver));
        Function1<PageState, Unit> pageStateObserver = state -> {
            bindThemeColors(state != null ? state.getColors() : null);
            return Unit.INSTANCE;
        };
        model.getPageStateLiveData().observe(getViewLifecycleOwner(), new LiveDataObserver(pageStateObserver));
        Function1<String, Unit> urlObserver = url -> {
            showWebContent(url);
            return Unit.INSTANCE;
        };
        model.getUrlLiveData().observe(getViewLifecycleOwner(), new LiveDataObserver(urlObserver));
        // Every connectivity change reloads the argument URL. The value itself is not read, so a
        // change to offline also reloads.
        Function1<Boolean, Unit> connectionObserver = connected -> {
            loadPage(getPageUrl());
            return Unit.INSTANCE;
        };
        model.getConnectionLiveData().observe(getViewLifecycleOwner(), new LiveDataObserver(connectionObserver));
        // Loads the PDF with this fragment as link handler, asks for storage permission so the
        // download can follow, and swaps the web view for the PDF view.
        Function1<File, Unit> pdfFileObserver = file -> {
            PDFView.Configurator configurator = binding.pdfView.fromFile(file);
            configurator.linkHandler(this);
            configurator.load();
            dispatchLauncher(WebViewAction.PDF_DOWNLOAD);
            binding.webView.setVisibility(View.GONE);
            binding.pdfView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            return Unit.INSTANCE;
        };
        model.getPdfFileLiveData().observe(getViewLifecycleOwner(), new LiveDataObserver(pdfFileObserver));
        return model;
    }

    private void setupListeners() {
        setupClickListeners();
    }

    /**
     * Triggered through WebClient. It shows the panel only if the network is unavailable at the
     * moment of the call.
     */
    private void showHideNoConnectionContainer() {
        View root = binding.noConnectionStub.getRoot();
        root.setVisibility(!NetworkUtils.INSTANCE.isNetworkAvailable(getContext()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the chooser with the held intent if at least one permission came through; otherwise
     * nothing is done here.
     */
    private void onUploadPermissionResult(Map<String, Boolean> grants) {
        if (hasCameraOrStorage(grants)) {
            fileChooserLauncher.launch(fileChooserIntent);
        }
    }

    private void onFileChooserResult(ActivityResult result) {
        // Only RESULT_OK passes the returned data on.
        if (result.getResultCode() == Activity.RESULT_OK) {
            deliverFileChooserResult(result.getData());
        } else {
            // A cancelled chooser still answers the page, with the capture path if one was prepared, else null
            deliverFileChooserResult(null);
        }
    }

    private void deliverFileChooserResult(Intent data) {
        // The chosen file wins; otherwise the path prepared for a capture is used
        Uri[] results = null;
        // For example, with no data and filePath set, the page gets that single path parsed as a
        // Uri; with neither, it gets null.
        String dataString = data != null ? data.getDataString() : null;
        if (dataString != null) {
            results = new Uri[]{Uri.parse(dataString)};
        } else if (filePath != null) {
            results = new Uri[]{Uri.parse(filePath)};
        }
        ValueCallback callback = filePathCallback;
        if (callback != null) {
            callback.onReceiveValue(results);
        }
        // Cleared so a later chooser result cannot answer a callback that has already received its
        // value.
        filePathCallback = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentWebViewBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Destroyed before the view is torn down. binding still refers to this WebView afterwards,
        // so nothing may use it once this has run.
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The web view and its clients are set up before the observers start, and loadPage comes
        // last, so the URL observer finds a configured WebView.
        bindColors();
        setupListeners();
        setupWebView();
        observeViewModel();
        loadPage(getPageUrl());
    }

    @Override
    public void handleLinkEvent(LinkTapEvent event) {
        // A tapped link with a non-empty URI goes through loadPage and ends up in the web view,
        // which hides the PDF. Otherwise a link with a page index jumps within the PDF.
        if (event != null) {
            String uri = event.getLink().getUri();
            Integer page = event.getLink().getDestPageIdx();
            if (uri != null && uri.length() > 0) {
                loadPage(uri);
            } else if (page != null) {
                binding.pdfView.jumpTo(page);
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}

        /** The screen of one web page, with the arguments that it reads. */
        public static WebViewFragment newInstance(String url, String title) {
            // Sets the keys that pageUrl and pageTitle read first.
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("title", title);
            WebViewFragment fragment = new WebViewFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
