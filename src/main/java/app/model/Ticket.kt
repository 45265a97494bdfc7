package app.model

import org.json.JSONObject

/** One of the user's tickets, as the backend's "tickets" endpoint answers it; pdfUrl is null for a ticket without a PDF. */
class Ticket(json: JSONObject) {
    val id: Long = json.getLong("id")
    val title: String = json.optString("title")
    val status: String = json.optString("status")
    val holderFirstName: String = json.optString("holder_first_name")
    val holderLastName: String = json.optString("holder_last_name")
    val pdfUrl: String? = json.optString("pdf_url").takeIf { json.has("pdf_url") }
}
