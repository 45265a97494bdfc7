/*
 * Supplies application configuration. loadConfig fetches the remote config, stores its general
 * settings, passes any style colour to the caller and persists the whole result. refreshData wipes
 * user, config, cache, session and app state on the IO context, and reportStatus tags tracking
 * with the stored user's id.
 */
package app.settings

import android.graphics.Color
import appdata.AppProperties
import application.ApplicationRepository
import com.zenredor.App
import config.ConfigRepository
import entity.ApplicationSettings
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.ResultStatus
import session.SessionStore
import state.AppState
import tracking.Tracker
import user.UserRepository

internal class AppConfigRepository(
    private val applicationRepository: ApplicationRepository,
    private val userRepository: UserRepository,
    private val repository: ConfigRepository,
    private val properties: AppProperties,
    private val ioCoroutineContext: CoroutineContext = Dispatchers.IO,
) : AppConfigSource {

    override val accessToken: String?
        get() = App.Companion.getInstance().preferences().getString("ACCESS_TOKEN", null)

    /**
     * The general settings are saved before the success check, so a result that later fails to
     * save still leaves them stored.
     */
    override suspend fun loadConfig(callback: (Int) -> Unit): ResultStatus = applicationRepository
        .fetchConfig().let { callResult ->
            val generalSettings = callResult?.generalSettings
            saveGeneralSettings(generalSettings)
            // An unparsable colour value is ignored.
            callResult?.styleSettings?.let { params ->
                params["color"]?.let { color ->
                    runCatching {
                        // The callback fires only when "color" parses, e.g. "#FF0000" gives an
                        // opaque red int; otherwise it is skipped and loading continues.
                        callback.invoke(Color.parseColor(color))
                    }
                }
            }
            // A null fetch result or a save that returns false both yield ERROR.
            if (callResult != null && repository.save(callResult)) {
                ResultStatus.SUCCESS
            } else {
                ResultStatus.ERROR
            }
        }


    override val propertyValue: String?
        get() = properties.value()

    override suspend fun refreshData() {
        // The clears run one after another on ioCoroutineContext, which defaults to Dispatchers.IO
        // and can be swapped in tests.
        withContext(ioCoroutineContext) {
            userRepository.clear()
            repository.clearConfig()
            repository.clearCache()
            SessionStore.clear()
            AppState.reset()
        }
    }

    override suspend fun reportStatus() {
        // With no stored user the tracker id is left unchanged.
        userRepository.getUser()?.let { Tracker.setUserId(it.id().toString()) }
    }

    /**
     * Returns null without saving when map is null; absent keys become null fields, and the record
     * always uses id 0L.
     */
    private suspend fun saveGeneralSettings(map: Map<String?, String?>?): Unit? =
        map?.let {
            applicationRepository.saveApplication(
                ApplicationSettings(
                    0L,
                    it["application_id"],
                    it["application_name"],
                    it["token"],
                    it["grip_cdp_token"]
                )
            )
        }

    companion object
}
