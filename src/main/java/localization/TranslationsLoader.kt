package localization

import app.network.JsonApi
import com.zenredor.data.model.Translation
import config.ConfigRepository
import java.io.IOException
import javax.inject.Inject

/** Loads the event's translations from the backend into ConfigRepository.translation. */
class TranslationsLoader @Inject constructor(
    private val api: JsonApi,
    private val configRepository: ConfigRepository,
) {
    /** Keeps the texts already held when the backend cannot be reached or answers an error. */
    suspend fun loadTranslations() {
        val response = try { api.get("translations") } catch (e: IOException) { return }
        if (response.isSuccessful) configRepository.translation = Translation(response.json())
    }
}
