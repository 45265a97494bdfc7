package appdata

import com.zenredor.App
import javax.inject.Inject

/** The installed app's properties: its version name. */
class AppProperties @Inject constructor() {
    fun value(): String? = App.Companion.getInstance().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }
}
