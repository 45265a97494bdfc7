package com.zenredor.ui.login

import app.util.ColorParser
import app.util.FontUtils
import app.util.LifecycleExtensions
import app.util.PopupLayoutHelper
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.zenredor.App
import com.zenredor.R
import com.zenredor.ui.launcher.LoginInfoProvider.LoginType
import com.zenredor.ui.login.LoginViewModel.LoginState
import com.zenredor.ui.login.regular.RegularLoginDirections
import com.zenredor.ui.main.MainFragmentActivity
import app.binding.FragmentCardBinding

/**
 * Activity responsible for user authentication.
 *
 * This activity hosts the login navigation graph and sets its
 * start destination according to the login type.
 *
 * Responsibilities:
 * - Handle navigation between login-related fragments
 * - Observe login state (loading / idle / success)
 * - Launch main application on successful authentication
 * - Display informational messages
 *
 * Login type determines navigation:
 * - SSO, SSO_PASS, REGULAR, SAP -> login graph with the login start destination
 * - UNKNOWN -> cancels activity
 */
class LoginActivity : BaseLoginActivity() {

    /**
     * Login ViewModel.
     * Manages login state, authentication result, and navigation signals.
     */
    private val viewModel: LoginViewModel by viewModels()

    /** Login Screen Basic View Provider */
    private lateinit var binder: FragmentCardBinding

    /**
     * Listens for "event-picker" fragment results.
     *
     * If login was successful, launches the main activity
     * and clears all login-related activities from the back stack.
     */
    private val onEventPickerResult = FragmentResultListener { _, bundle ->
        val success = bundle.getBoolean("successful-login", false)
        // A missing "successful-login" flag counts as false, so the result is ignored.
        if (!success) return@FragmentResultListener

        // Copies this activity's extras into the main activity's intent.
        val intent = Intent(this, MainFragmentActivity::class.java).putExtras(intent)
        // NEW_TASK with CLEAR_TASK empties the task, so Back from the main activity cannot return
        // to login.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Tapping the background hides the soft keyboard.
     */
    private val onRootClicked = View.OnClickListener { _ ->
        binder.run {
            PopupLayoutHelper.hideKeyboard(root)
        }
    }

    private fun setupNavigation() {
        // The cast throws if the nav host container holds any other fragment type.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.activity_login_nav_host) as NavHostFragment
        val navController = navHostFragment.findNavController()

        // The graph is inflated by hand so its start destination can be set before it is attached.
        // Every known type currently starts at fragment_regular_login.
        val navGraph = navController.navInflater.inflate(R.navigation.login)

        when (viewModel.getLoginType()) {
            LoginType.SSO, LoginType.SSO_PASS -> {
                navGraph.setStartDestination(R.id.fragment_regular_login)
                navController.setGraph(navGraph, null)
            }
            LoginType.REGULAR -> {
                navGraph.setStartDestination(R.id.fragment_regular_login)
                navController.setGraph(navGraph, null)
            }
            LoginType.SAP -> {
                navGraph.setStartDestination(R.id.fragment_regular_login)
                navController.setGraph(navGraph, null)
            }
            // No graph is set here. The caller receives RESULT_CANCELED.
            LoginType.UNKNOWN -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun createContentView(): View {
        binder = FragmentCardBinding.inflate(layoutInflater)

        // When there is no session state yet, null is passed to ColorParser.parse.
        PopupLayoutHelper.setStatusBarColor(window, ColorParser.parse(viewModel.sessionState.value?.themeColors?.statusBarColor))

        return binder.root
    }

    override fun setupViews() {
        setupNavigation()

        binder.fragmentContainer.setOnClickListener(onRootClicked)

        val typeface = App.Companion.getInstance().getBodyTypeface()
        FontUtils.applyTypeface(typeface, binder.cardTitle)

        viewModel.loginState.observe(this, Observer { state ->
            if (state == null) return@Observer

            // States other than LOADING and IDLE leave the loading indicator as it is.
            when (state) {
                LoginState.LOADING -> showLoading()
                LoginState.IDLE -> hideLoading()
                else -> { }
            }
        })

        // On successful login, open the main activity and close this activity
        LifecycleExtensions.observeNonNull(viewModel.loginSuccess, this) {
            // Same hand-off as a successful event-picker result: extras forwarded and the task
            // cleared.
            val intent = Intent(this, MainFragmentActivity::class.java).putExtras(intent)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        }

        // Show the informational message, its link opens in a custom tab
        LifecycleExtensions.observeNonNull(viewModel.message, this) { message ->
            binder.cardTitle.text = message.first
            val customTabsIntent = CustomTabsIntent.Builder().build()
            // The message text is shown right away. Tapping the bar opens message.second in a
            // custom tab.
            MessageBar.show(binder.cardTitle, lifecycleScope, 5000) {
                customTabsIntent.launchUrl(this, Uri.parse(message.second))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Register listener for event picker results
        supportFragmentManager.setFragmentResultListener("event-picker", this, onEventPickerResult)

        // Defaults to false, so without the extra the graph's own start destination stays.
        val startEventPicker = intent.getBooleanExtra("start-event-picker", false)
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.activity_login_nav_host) as NavHostFragment
        val navController = navHostFragment.navController
        // Sets the graph with its declared start destination, whatever the login type.
        navController.setGraph(R.navigation.login)

        if (startEventPicker) {
            // Moves straight on through the default action from the regular login screen.
            val action = RegularLoginDirections.actionDefault()
            PopupLayoutHelper.navigateSafely(navController, action)
        }
    }
}
