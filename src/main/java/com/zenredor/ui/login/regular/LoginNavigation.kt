/*
 * Pairs each action id of the login graph with its arguments. Actions without arguments are
 * ActionOnlyNavDirections; the others are ArgsDirections carrying a Bundle, which the matching
 * Args class reads back by the same keys. EmailLinkFragmentArgs is shared: its toBundle serves
 * toMagicLink here and the badge screen's forgot-ID action, and its fromBundle reads both.
 */
package com.zenredor.ui.login.regular

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenredor.R

// Arguments and directions of the login graph (R.navigation.login), written by hand in the
// Safe Args form that the screens call.

class RegularLoginDirections private constructor() {
    companion object {
        fun actionDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_default)

        /**
         * Writes "email", the key that LoginPasswordFragmentArgs.fromBundle requires.
         */
        fun toPassword(email: String): NavDirections = ArgsDirections(R.id.to_password, Bundle().apply { putString("email", email) })

        /**
         * The source may be an empty string; LoginBadgeFragmentArgs rejects only a missing key,
         * not an empty value.
         */
        fun toBadge(source: String): NavDirections = ArgsDirections(R.id.to_badge, Bundle().apply { putString("source", source) })

        fun toSsoError(): NavDirections = ActionOnlyNavDirections(R.id.to_sso_error)

        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.to_home)
    }
}

class LoginPasswordFragmentArgs(val email: String) {
    companion object {
        /**
         * Throws IllegalArgumentException, naming the key, when "email" is missing or null.
         */
        fun fromBundle(bundle: Bundle) = LoginPasswordFragmentArgs(requireNotNull(bundle.getString("email")) { "Argument \"email\" is missing" })
    }
}

class LoginPasswordFragmentDirections private constructor() {
    companion object {
        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.to_home)

        /**
         * isRetrieve defaults to false, the same value fromBundle falls back to when the key is
         * absent.
         */
        fun toMagicLink(email: String, isRetrieve: Boolean = false): NavDirections =
            ArgsDirections(R.id.to_magic_link, EmailLinkFragmentArgs(email, isRetrieve).toBundle())
    }
}

class EmailLinkFragmentArgs(val email: String, val isRetrieve: Boolean = false) {
    fun toBundle() = Bundle().apply {
        putString("email", email)
        putBoolean("isRetrieve", isRetrieve)
    }

    companion object {
        /**
         * Only "email" is required. A bundle without "isRetrieve" reads back as false, so it
         * matches a bundle written by toBundle with the default.
         */
        fun fromBundle(bundle: Bundle) = EmailLinkFragmentArgs(
            requireNotNull(bundle.getString("email")) { "Argument \"email\" is missing" },
            bundle.getBoolean("isRetrieve", false)
        )
    }
}

class LoginSuccessScreenDirections private constructor() {
    companion object {
        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.to_home)
    }
}

/** The graph's global actions. */
class LoginDirections private constructor() {
    companion object {
        fun actionToLogin(): NavDirections = ActionOnlyNavDirections(R.id.action_to_login)
    }
}

/** An action with its arguments. */
data class ArgsDirections(override val actionId: Int, override val arguments: Bundle) : NavDirections
