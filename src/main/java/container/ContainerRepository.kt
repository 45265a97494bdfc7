package container

import android.content.Context
import app.network.JsonApi
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import theme.ColorScheme
import javax.inject.Inject

/** An event (container) of the user: its state ("active", "inactive") and its colours. */
class Container(json: JSONObject) {
    val id = json.getLong("id")
    val name: String? = json.optString("name")
    val status: String? = json.optString("status").takeIf { json.has("status") }
    val colors = json.optJSONObject("colors")?.let { ColorScheme(it) }
}

/** The event the user is in: the one chosen (preference "CONTAINER_ID"), else the user's first. */
class ContainerRepository @Inject constructor(
    private val api: JsonApi,
    @ApplicationContext private val context: Context
) {
    fun getContainer(): Flow<Container> = flow {
        val response = api.get("containers")
        if (!response.isSuccessful) return@flow
        val containers = response.jsonArray()
        val chosen = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).getLong("CONTAINER_ID", -1)
        val all = List(containers.length()) { Container(containers.getJSONObject(it)) }
        (all.firstOrNull { it.id == chosen } ?: all.firstOrNull())?.let { emit(it) }
    }

    /** Makes the event the chosen one. */
    fun setContainer(container: Container) {
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().putLong("CONTAINER_ID", container.id).apply()
    }
}
