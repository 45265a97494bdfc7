/*
 * Handles the first login step. The continue button takes the trimmed e-mail and, depending on the
 * login type the shared LoginViewModel reports, either starts SSO in the view model or navigates
 * to the password screen with the e-mail. The SSO outcome comes back later through the view
 * model's ssoError and navigation, which lead to the error screen or home.
 */
package com.zenredor.ui.login.regular

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.base.BaseFragment
import app.util.LifecycleExtensions
import app.util.PopupLayoutHelper
import com.zenredor.R
import com.zenredor.ui.launcher.LoginInfoProvider.LoginType
import com.zenredor.ui.login.LoginViewModel

/**
 * The login graph's start: the user types the e-mail, then goes on to the password (or, with SSO,
 * to the SSO sign-in), or claims the account with a badge ID.
 */
class RegularLogin : BaseFragment() {
    /**
     * Scoped to the activity, so the same LoginViewModel instance is shared with other fragments
     * of this activity that ask for it.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_regular_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val emailField = view.findViewById<EditText>(R.id.email_field)
        PopupLayoutHelper.applyWindowInsets(view)
        view.findViewById<View>(R.id.continue_button).setOnClickListener {
            val email = emailField.text.toString().trim()
            // A blank or whitespace-only entry does nothing: trimming turns "   " into "", and the
            // click returns here before hiding the keyboard.
            if (email.isEmpty()) return@setOnClickListener
            PopupLayoutHelper.hideKeyboard(emailField)
            if (viewModel.getLoginType() == LoginType.SSO) {
                // No navigation happens here; the result arrives through the observers registered
                // below.
                viewModel.loginSso(email)
            } else {
                findNavController().navigate(RegularLoginDirections.toPassword(email))
            }
        }
        view.findViewById<View>(R.id.badge_link).setOnClickListener {
            // Passes whatever is typed, trimmed, even when it is empty.
            findNavController().navigate(RegularLoginDirections.toBadge(emailField.text.toString().trim()))
        }
        // Bound to viewLifecycleOwner rather than the fragment, so these observations follow the
        // view's lifecycle.
        LifecycleExtensions.observeEvent(viewModel.ssoError, viewLifecycleOwner) {
            findNavController().navigate(RegularLoginDirections.toSsoError())
        }
        // Any non-null value leads home; the value itself is not read.
        LifecycleExtensions.observeNonNull(viewModel.navigation, viewLifecycleOwner) {
            findNavController().navigate(RegularLoginDirections.toHome())
        }
    }
}
