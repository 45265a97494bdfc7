package storage

import com.zenredor.App
import javax.inject.Inject

/** Flags kept in the app's preferences. */
class SharedPref @Inject constructor() {
    private val preferences get() = App.Companion.getInstance().preferences()

    fun isFirstRun(): Boolean = preferences.getBoolean("FIRST_RUN", true)

    /** Whether banner ads are shown (preference "ADS_ENABLED", on unless turned off). */
    fun isEnabled(): Boolean = preferences.getBoolean("ADS_ENABLED", true)

    fun markFirstRunDone() {
        preferences.edit().putBoolean("FIRST_RUN", false).apply()
    }
}
