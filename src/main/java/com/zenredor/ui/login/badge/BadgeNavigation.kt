/*
 * Builds and reads the argument bundles of the badge screens: each directions method packs its
 * values under string keys into an ArgsDirections, or returns a plain action when there are none,
 * and each Args class reads the same keys back, failing when a required key is absent. Writer and
 * reader must agree on the keys: "source" is written by RegularLoginDirections.toBadge, and
 * "loginEmail" and "badgeToken" by actionToConfirmation.
 */
package com.zenredor.ui.login.badge

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zenredor.R
import com.zenredor.ui.login.regular.ArgsDirections
import com.zenredor.ui.login.regular.EmailLinkFragmentArgs

// Arguments and directions of the badge screens in the login graph, written by hand in the form
// that the screens call.

class LoginBadgeFragmentArgs(val source: String) {
    companion object {
        /**
         * Throws IllegalArgumentException when "source" is absent or null. An empty string passes,
         * and toBadge sends one when the e-mail field is blank.
         */
        fun fromBundle(bundle: Bundle) = LoginBadgeFragmentArgs(requireNotNull(bundle.getString("source")) { "Argument \"source\" is missing" })
    }
}

class LoginBadgeFragmentDirections private constructor() {
    companion object {
        /** The reminder is sent to the source e-mail by the e-mail link screen. */
        fun actionToForgotBadgeId(source: String, isRetrieve: Boolean): NavDirections =
            ArgsDirections(R.id.action_to_forgot_badge_id, EmailLinkFragmentArgs(source, isRetrieve).toBundle())

        fun actionToConfirmation(loginEmail: String, badgeToken: String): NavDirections =
            ArgsDirections(R.id.action_to_confirmation, Bundle().apply {
                // These are the keys that LoginCreatePasswordFragmentArgs reads back, so renaming
                // one on only one side makes that read throw.
                putString("loginEmail", loginEmail)
                putString("badgeToken", badgeToken)
            })
    }
}

class LoginCreatePasswordFragmentArgs(val loginEmail: String, val badgeToken: String) {
    class Factory {
        fun fromBundle(bundle: Bundle) = LoginCreatePasswordFragmentArgs(
            requireNotNull(bundle.getString("loginEmail")) { "Argument \"loginEmail\" is missing" },
            requireNotNull(bundle.getString("badgeToken")) { "Argument \"badgeToken\" is missing" }
        )
    }

    companion object {
        @JvmField
        val FACTORY = Factory()
    }
}

class LoginCreatePasswordFragmentDirections private constructor() {
    companion object {
        fun actionToNext(): NavDirections = ActionOnlyNavDirections(R.id.action_to_next)
    }
}
