package app.documents

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TicketsViewModel @Inject constructor(repository: TicketRepository) : ViewModel() {
    /** The tickets, loaded once; an empty list when they cannot be loaded. */
    val tickets = liveData { emit(runCatching { repository.getTickets() }.getOrDefault(emptyList())) }
}
