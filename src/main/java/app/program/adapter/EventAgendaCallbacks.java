package app.program.adapter;

import java.util.List;

import at.intros.api.models.EventProgramItem;
import kotlin.Unit;

/** What a programme screen calls on its list adapter, whichever row style it uses. */
public interface EventAgendaCallbacks {
    void setItems(List<EventProgramItem> eventProgramList);

    /** Redraws the row of the listed session with item's id (currentPosition is where it was tapped); null when none has it. */
    Unit updateItem(EventProgramItem item, int currentPosition);

    void setColors(int headerBackgroundColor, int headerTextColor, int itemBackgroundColor, int itemTextColor);
}
