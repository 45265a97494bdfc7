/*
 * Reads native lists one page at a time. fetchList turns the list's path, the paging, the search,
 * the sort and the chosen filter values into a relative path with a query string. It sends that as
 * a GET through JsonApi and maps each object of the answer's "items" array with parseEntry. An
 * answer outside 200 to 299 becomes an IOException carrying the code and the body.
 */
package app.things

import android.net.Uri
import app.filter.ListColumn
import app.network.JsonApi
import at.intros.api.models.ListExpandedModel.ListExpandedUser
import org.json.JSONObject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/** The entries of native lists, read from the backend page by page. */
@Singleton
class ThingRepository @Inject constructor(private val api: JsonApi) {

    /**
     * One page of the list at [url] (its path, with [queryParams]), narrowed by [search] and the chosen values of
     * [columns], in the order of [sortBy] and [sortDirection].
     */
    suspend fun fetchList(
        url: String?,
        page: Int,
        pageSize: Int,
        search: String?,
        columns: List<ListColumn>?,
        sortBy: String?,
        sortDirection: String?,
        queryParams: Map<String, String>?
    ): List<ListExpandedUser> {
        // Only the path of url is kept, with any leading slash removed, so "/lists/42?a=1" gives
        // "lists/42"; its own query is dropped and a null url gives an empty path.
        val builder = Uri.Builder().encodedPath(Uri.parse(url ?: "").path?.trimStart('/') ?: "")
        queryParams?.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        // page and page_size are always sent, search only when it is non-empty, and the sort
        // parameters only when given.
        builder.appendQueryParameter("page", page.toString()).appendQueryParameter("page_size", pageSize.toString())
        if (!search.isNullOrEmpty()) builder.appendQueryParameter("search", search)
        sortBy?.let { builder.appendQueryParameter("sort_by", it) }
        sortDirection?.let { builder.appendQueryParameter("sort_direction", it) }
        // Each chosen value becomes its own "filter.<key>" parameter, so a column with the values
        // a and b adds two parameters; a column with no values adds none.
        columns?.forEach { column -> column.values.forEach { builder.appendQueryParameter("filter." + column.key, it) } }
        val response = api.get(builder.build().toString())
        if (!response.isSuccessful) throw IOException("list ${response.code}: ${response.body}")
        val items = response.json().getJSONArray("items")
        // Entries keep the array's order; an answer without an "items" array throws JSONException.
        return List(items.length()) { parseEntry(items.getJSONObject(it)) }
    }

    /**
     * name, subtitle, picture_url and url are null when their key is absent; kind defaults to
     * "thing" and featured to false. Group keys are parsed with toLong, so a non-numeric key
     * throws.
     */
    private fun parseEntry(json: JSONObject): ListExpandedUser {
        val fields = json.optJSONObject("fields")
        val groups = json.optJSONObject("groups")
        return ListExpandedUser(
            id = json.getLong("id"),
            name = json.optString("name").takeIf { json.has("name") },
            kind = json.optString("kind", "thing"),
            subtitle = json.optString("subtitle").takeIf { json.has("subtitle") },
            pictureUrl = json.optString("picture_url").takeIf { json.has("picture_url") },
            url = json.optString("url").takeIf { json.has("url") },
            isFeaturedThing = json.optBoolean("featured"),
            fields = fields?.keys()?.asSequence()?.associateWith { fields.getString(it) } ?: emptyMap(),
            groups = groups?.keys()?.asSequence()?.associate { it.toLong() to groups.getString(it) } ?: emptyMap()
        )
    }
}
