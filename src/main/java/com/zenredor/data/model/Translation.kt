package com.zenredor.data.model

import org.json.JSONObject

/**
 * The app's texts in the event's language, as the backend's "translations" endpoint answers them:
 * each member is the text stored under its own name (an empty text when the event has none).
 */
class Translation(private val texts: JSONObject = JSONObject()) {
    private fun text(key: String): String = texts.optString(key)

    // Members that Java reads as fields are @JvmField; those that it reads as getX() are plain vals.
    @JvmField val utilCancel: String = text("utilCancel")
    val utilViewAll: String = text("utilViewAll")
    val meetingsPending: String = text("meetingsPending")
    val meetingsScheduled: String = text("meetingsScheduled")
    @JvmField val connectionErrorTitle: String = text("connectionErrorTitle")
    @JvmField val connectionErrorScreenText1: String = text("connectionErrorScreenText1")
    @JvmField val connectionErrorScreenText2: String = text("connectionErrorScreenText2")
}
