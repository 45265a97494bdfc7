/*
 * Serves the configured translation as LiveData.
 */
package appdata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenredor.data.model.Translation
import config.ConfigRepository
import javax.inject.Inject

/** The app's texts in the event's language. */
class Dictionary @Inject constructor(private val configRepository: ConfigRepository) {
    /**
     * Each call wraps the value read now in a new LiveData, which never updates afterwards.
     */
    fun labels(): LiveData<Translation> = MutableLiveData(configRepository.translation)
}
