package state

import com.zenredor.App

/** The app's state kept across runs: the event that the user chose ("CONTAINER_ID"). */
object AppState {
    fun reset() {
        App.Companion.getInstance().preferences().edit().remove("CONTAINER_ID").apply()
    }
}
