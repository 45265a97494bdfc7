/*
 * Shows the user's tickets in a RecyclerView built in code and filled from the view model's
 * LiveData, and opens a tapped ticket's PDF in TicketPdfFragment. The list is observed with the
 * view's lifecycle, so updates stop when the view is destroyed.
 */
package app.documents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Ticket

/** The ticket wallet: the user's tickets; a ticket with a PDF opens it in TicketPdfFragment. */
class TicketsFragment : web.BaseFragment() {
    private val viewModel: TicketsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // TicketAdapter reports the tapped item untyped; it is cast to Ticket here.
        val adapter = TicketAdapter { ticket: Any? -> openTicket(ticket as Ticket) }
        (view as RecyclerView).adapter = adapter
        viewModel.tickets.observe(viewLifecycleOwner) { adapter.setTickets(it) }
    }

    private fun openTicket(ticket: Ticket) {
        val url = ticket.pdfUrl
        // Tapping a ticket whose PDF URL is null or blank does nothing.
        if (url.isNullOrBlank()) return
        // Replaces the fragment in the container this one occupies (its id) and adds the change to
        // the back stack, so Back returns to the list.
        parentFragmentManager.beginTransaction()
            .replace(id, TicketPdfFragment.Companion.newInstance(ticket.title, ticket.id, url))
            .addToBackStack(null)
            .commit()
    }
}
