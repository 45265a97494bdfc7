package session

import com.zenredor.App

/** The user's login session: the access token stored in the app's preferences. */
object SessionStore {
    fun clear() {
        App.Companion.getInstance().preferences().edit().remove("ACCESS_TOKEN").apply()
    }
}
