package app.documents

import app.model.Ticket
import app.network.JsonApi
import java.io.IOException
import javax.inject.Inject

/** The signed-in user's tickets from the backend. */
class TicketRepository @Inject constructor(private val api: JsonApi) {

    /** Throws IOException when the backend refuses or cannot be reached. */
    suspend fun getTickets(): List<Ticket> {
        val response = api.get("tickets")
        if (!response.isSuccessful) throw IOException("tickets: HTTP ${response.code}")
        val list = response.jsonArray()
        return (0 until list.length()).map { Ticket(list.getJSONObject(it)) }
    }
}
