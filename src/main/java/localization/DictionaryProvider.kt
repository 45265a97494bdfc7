/*
 * Exposes ConfigRepository's translation as LiveData; each call wraps the value held then, so
 * later changes there reach no earlier observer.
 */
package localization

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenredor.data.model.Translation
import config.ConfigRepository
import javax.inject.Inject

/** The translations loaded for this run. */
class DictionaryProvider @Inject constructor(private val config: ConfigRepository) {
    fun getDictionary(): LiveData<Translation> = MutableLiveData(config.translation)
}
