/*
 * Reads the event's colours out of the style settings map by fixed keys and keeps each as the raw
 * string, leaving parsing to callers such as ColorParser. A null map or a missing key leaves that
 * colour null.
 */
package config

/** The event's colours ("#RRGGBB" strings) from the config's style settings. */
class ThemeColors(styleSettings: Map<String?, String?>?) {
    /**
     * When the map comes from Config.styleSettings, a key that is present holds a string filled by
     * optString, never null.
     */
    val statusBarColor: String? = styleSettings?.get("status_bar_color")
    val toolbarColor: String? = styleSettings?.get("toolbar_color")
    val toolbarTextColor: String? = styleSettings?.get("toolbar_text_color")
    val primaryColor: String? = styleSettings?.get("primary_color")
    val secondaryColor: String? = styleSettings?.get("secondary_color")
    val backgroundColor: String? = styleSettings?.get("background_color")
    val dividerColor: String? = styleSettings?.get("divider_color")
    val buttonColor: String? = styleSettings?.get("button_color")
    val buttonTextColor: String? = styleSettings?.get("button_text_color")
    val highlightColor: String? = styleSettings?.get("highlight_color")
    val titleColor: String? = styleSettings?.get("title_color")
    val accentColor: String? = styleSettings?.get("accent_color")
    val containerColor: String? = styleSettings?.get("container_color")
}
