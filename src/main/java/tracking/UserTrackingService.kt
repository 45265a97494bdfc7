package tracking

import app.settings.AppConfigSource
import app.startup.BootstrapService
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

/** At the app's start, reports tracking events for the stored user again. */
class UserTrackingService @Inject constructor(private val appConfigSource: AppConfigSource) : BootstrapService {
    override fun bootstrap() = runBlocking { appConfigSource.reportStatus() }
}
