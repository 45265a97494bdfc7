/*
 * Shows a single centered text view and forwards the user to the next screen. Hilt injection is
 * wired by hand: the activity holds its own ActivityComponentManager and supplies Hilt's view
 * model factory, so by viewModels() gets an injected LauncherViewModel. setupViews observes the
 * view model's outputs. The colour and error outputs style the text, and each routing output
 * starts the target activity and finishes this one.
 */
package com.zenredor.ui.launcher

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.zenredor.ui.login.LoginActivity
import com.zenredor.ui.main.MainFragmentActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * The app's start screen. It gets LauncherViewModel from the app's injection, initializes it and
 * routes the user: to login, to the event's main screen, or to the event picker; an error message
 * is shown on the screen, which takes the app's colour.
 */
class LauncherActivity : BaseActivity(), GeneratedComponentManagerHolder {

    /**
     * Lazy, so it is built on first use from onCreate or the view model factory.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    private val viewModel: LauncherViewModel by viewModels()

    private lateinit var message: TextView

    override fun componentManager() = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the default factory with Hilt's so LauncherViewModel receives its injected
     * dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the saved-state holder creation extras when it has none yet.
        componentManager.savedStateHandleHolder.let { if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras) }
        // Only on a fresh start. After recreation the retained view model has already been
        // initialized.
        if (savedInstanceState == null) viewModel.initialize()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the saved-state holder tied to this activity.
        componentManager.savedStateHandleHolder.clear()
    }

    /**
     * The whole screen is this one view. It carries the background colour and any error text.
     */
    override fun createContentView(): View = TextView(this).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        // BaseActivity calls createContentView before setupViews, so message is set before the
        // observers use it.
        message = this
    }

    override fun setupViews() {
        viewModel.globalColor.observe(this) { message.setBackgroundColor(it) }
        viewModel.errorMessage.observe(this) { message.text = it }
        viewModel.loginInfo.observe(this) { open(LoginActivity::class.java) }
        viewModel.singleContainer.observe(this) { open(MainFragmentActivity::class.java) }
        // Reuses LoginActivity, with a boolean extra asking it to start at the event picker.
        viewModel.multipleContainers.observe(this) { open(LoginActivity::class.java, "start-event-picker") }
    }

    /**
     * Finishing after the start keeps the launcher out of the back stack.
     */
    private fun open(activity: Class<*>, flag: String? = null) {
        val intent = Intent(this, activity)
        // The flag goes in as a boolean extra set to true.
        flag?.let { intent.putExtra(it, true) }
        startActivity(intent)
        finish()
    }
}
