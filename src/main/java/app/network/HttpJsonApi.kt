package app.network

import com.zenredor.App
import com.zenredor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject

/**
 * The app's JsonApi over HTTP. The backend's address is the setting "API_URL" of the app's preferences,
 * else the string resource api_url; the stored access token goes along as a bearer token.
 * A failed connection throws IOException to the caller.
 */
class HttpJsonApi @Inject constructor() : JsonApi {
    override suspend fun post(endpoint: String, data: JSONObject) = call("POST", endpoint, data)
    override suspend fun get(endpoint: String, id: String?) = call("GET", if (id == null) endpoint else "$endpoint/$id", null)
    override suspend fun put(endpoint: String, data: JSONObject) = call("PUT", endpoint, data)
    override suspend fun patch(endpoint: String, data: JSONObject) = call("PATCH", endpoint, data)
    override suspend fun delete(endpoint: String) = call("DELETE", endpoint, null)

    private suspend fun call(method: String, endpoint: String, data: JSONObject?): JsonResponse = withContext(Dispatchers.IO) {
        val app = App.Companion.getInstance()
        val preferences = app.preferences()
        val baseUrl = preferences.getString("API_URL", null) ?: app.getString(R.string.api_url)
        val connection = URL(baseUrl + endpoint).openConnection() as HttpURLConnection
        try {
            // HttpURLConnection knows no PATCH: it goes as a POST that names the method.
            connection.requestMethod = if (method == "PATCH") "POST" else method
            connection.setRequestProperty("X-HTTP-Method-Override", method)
            connection.setRequestProperty("Accept", "application/json")
            preferences.getString("ACCESS_TOKEN", null)?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            if (data != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(data.toString().toByteArray()) }
            }
            val code = connection.responseCode
            val body = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes().decodeToString() }
            JsonResponse(code, body ?: "")
        } finally {
            connection.disconnect()
        }
    }
}
