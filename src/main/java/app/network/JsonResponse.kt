package app.network

import org.json.JSONArray
import org.json.JSONObject

/** An HTTP answer of the JSON API: its status code and its body. */
class JsonResponse(val code: Int, val body: String) {
    val isSuccessful: Boolean get() = code in 200..299
    fun json(): JSONObject = JSONObject(body)
    fun jsonArray(): JSONArray = JSONArray(body)
}
