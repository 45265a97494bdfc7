package app.ui.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.network.JsonApi
import at.intros.api.models.SessionScanItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SessionScanViewModel @Inject constructor(api: JsonApi) : ViewModel() {
    /** The user's scanned sessions, loaded once; an empty list when they cannot be loaded. */
    val sessions = liveData {
        emit(runCatching {
            val list = api.get("session_scans").jsonArray()
            (0 until list.length()).map { SessionScanItem(list.getJSONObject(it)) }
        }.getOrDefault(emptyList()))
    }
}
