package sap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** The sessions kept for this run, each a text under its key. */
@Singleton
class SapRepository @Inject constructor() {
    private val sessions = mutableMapOf<String, MutableLiveData<String>>()

    /** Null when nothing was stored under the key. */
    fun getSession(key: String): LiveData<String>? = sessions[key]

    fun updateSession(key: String, value: String) {
        sessions.getOrPut(key) { MutableLiveData() }.value = value
    }
}
