package app.documents

import app.model.Ticket

object TicketFormatter {
    /** First and last name of the ticket's holder, either of them may be missing. */
    @JvmStatic
    fun holderName(ticket: Ticket): CharSequence = listOf(ticket.holderFirstName, ticket.holderLastName).filter { it.isNotBlank() }.joinToString(" ")
}
