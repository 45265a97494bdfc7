package theme

import org.json.JSONObject

/** The event's colours, as hex texts ("#RRGGBB"); a colour the event does not set is null. */
class ColorScheme(private val json: JSONObject) {
    private fun color(key: String) = json.optString(key).takeIf { json.has(key) }
    val backgroundColor = color("background")
    val surfaceColor = color("surface")
    val primaryColor = color("primary")
    val secondaryColor = color("secondary")
    val iconColor = color("icon")
    val searchTextColor = color("search_text")
    val accentColor = color("accent")
    val titleColor = color("title")
    val subtitleColor = color("subtitle")
    val dividerColor = color("divider")
}
