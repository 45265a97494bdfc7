package app.program.adapter;

import java.util.List;

import at.intros.api.models.EventProgramItem;
import kotlin.Unit;

/** What a programme screen calls on its list adapter, whichever row style it uses. */
public interface EventAgendaCallbacks {
    void setItems(List<EventProgramItem> eventProgramList);

    /** Redraws the row at currentPosition with item; null when no listed session has item's id. */
    Unit updateItem(EventProgramItem item, int currentPosition);

    void setColors(int headerBackgroundColor, int headerTextColor, int itemBackgroundColor, int itemTextColor);
}
