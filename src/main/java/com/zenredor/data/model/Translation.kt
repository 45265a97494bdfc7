package com.zenredor.data.model

import org.json.JSONObject

/**
 * The app's texts in the event's language, as the backend's "translations" endpoint answers them:
 * each member is the text stored under its own name (an empty text when the event has none).
 */
class Translation(private val texts: JSONObject = JSONObject()) {
    private fun text(key: String): String = texts.optString(key)

    // Members that Java reads as fields are @JvmField; those that it reads as getX() are plain vals.
    @JvmField val utilCancel: String = text("utilCancel")
    val utilViewAll: String = text("utilViewAll")
    val meetingsPending: String = text("meetingsPending")
    val meetingsScheduled: String = text("meetingsScheduled")
    @JvmField val connectionErrorTitle: String = text("connectionErrorTitle")
    @JvmField val connectionErrorScreenText1: String = text("connectionErrorScreenText1")
    @JvmField val connectionErrorScreenText2: String = text("connectionErrorScreenText2")

    // Login texts
    val loginBadgeRegistrationHeader: String = text("loginBadgeRegistrationHeader")
    val loginBadgeIdInstructions: String = text("loginBadgeIdInstructions")
    val loginForgotBadgeId: String = text("loginForgotBadgeId")
    val loginRequestBadgeReminder: String = text("loginRequestBadgeReminder")
    val loginClaimAccount: String = text("loginClaimAccount")
    val loginBadgeRegistration: String = text("loginBadgeRegistration")
    val loginBadgeError1: String = text("loginBadgeError1")
    val loginBadgeError2: String = text("loginBadgeError2")
    val loginUnknownError: String = text("loginUnknownError")
    val feedbackEmailAddress: String = text("feedbackEmailAddress")
    val passwordMatch: String = text("passwordMatch")
    val loginClaimAccountSuccessHeader: String = text("loginClaimAccountSuccessHeader")
    val loginCreateAccountBelow: String = text("loginCreateAccountBelow")
    val loginCreateAccount: String = text("loginCreateAccount")
    val passwordLength: String = text("passwordLength")
    val loginCreatePassword: String = text("loginCreatePassword")
    val confirmPassword: String = text("confirmPassword")
    val loginPasswordHeader: String = text("loginPasswordHeader")
    val whiteLabelBadgeIdLandingScreenLoginButton: String = text("whiteLabelBadgeIdLandingScreenLoginButton")
    val loginPasswordInvalid: String = text("loginPasswordInvalid")
    val loginPasswordPlaceholder: String = text("loginPasswordPlaceholder")
    val loginForgotPassword: String = text("loginForgotPassword")
    val loginEmailMagicLink: String = text("loginEmailMagicLink")
    val loginBadgeIdRetrieveSuccessHeader: String = text("loginBadgeIdRetrieveSuccessHeader")
    val loginBadgeIdRetrieveSuccessText: String = text("loginBadgeIdRetrieveSuccessText")
    val loginBadgeIdRetrieveSuccessButton: String = text("loginBadgeIdRetrieveSuccessButton")
    val loginSuccessHeader: String = text("loginSuccessHeader")
    val loginSuccessDescription: String = text("loginSuccessDescription")
    val loginSSOErrorHeader: String = text("loginSSOErrorHeader")
    val loginSSOErrorDescription: String = text("loginSSOErrorDescription")
}
