/*
 * Shows event programme items as session rows, reusing the search screen's SessionViewHolder. When
 * a row is bound, its item is converted to a SessionSearchItem and formatted through the caller's
 * formatTime and formatDate functions. It is then drawn together with the shared label. The three
 * colours reach a holder only in onCreateViewHolder, as constructor arguments.
 */
package app.list.adapters;

import com.zenredor.R;
import extensions.SessionExtensionsKt;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.EventProgramItem;
import at.intros.api.models.SessionSearchItem;

import app.binding.SessionItemBinding;

import app.search.GlobalSearchAdapter.SearchViewHolder;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SessionListAdapter extends RecyclerView.Adapter {
    private final List<EventProgramItem> eventProgramItems;
    /**
     * Passed unchanged to every row; no null check is made on it.
     */
    private final String label;
    private final Function1 onItemClicked;
    /**
     * Called on every bind, so the text is formatted again each time a row is rebound.
     */
    private final Function1<SessionSearchItem, String> formatTime;
    private final Function1<SessionSearchItem, String> formatDate;
    private int titleColor;
    private int timeColor;
    private int dateColor;

    public SessionListAdapter(List<EventProgramItem> eventProgramItems, String label, Function1 onItemClicked, Function1<SessionSearchItem, String> formatTime, Function1<SessionSearchItem, String> formatDate) {
        Intrinsics.checkNotNullParameter(eventProgramItems, "eventProgramItems");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        Intrinsics.checkNotNullParameter(formatTime, "formatTime");
        Intrinsics.checkNotNullParameter(formatDate, "formatDate");
        this.eventProgramItems = eventProgramItems;
        this.label = label;
        this.onItemClicked = onItemClicked;
        this.formatTime = formatTime;
        this.formatDate = formatDate;
    }

    /**
     * A null element, or an item that the conversion turns into null, leaves the holder showing
     * whatever it showed before.
     */
    public void bindItem(SearchViewHolder.SessionViewHolder sessionViewHolder, int i) {
        Intrinsics.checkNotNullParameter(sessionViewHolder, "holder");
        EventProgramItem eventProgramItem = this.eventProgramItems.get(i);
        if ((eventProgramItem instanceof EventProgramItem ? eventProgramItem : null) != null) {
            SessionSearchItem sessionSearchItem = SessionExtensionsKt.convertSearchResultToSession(eventProgramItem);
            if (sessionSearchItem == null) {
                return;
            }
            sessionViewHolder.bind(sessionSearchItem, (String) this.formatTime.invoke(sessionSearchItem), (String) this.formatDate.invoke(sessionSearchItem), this.label);
            // The converted item is stored on the root view under R.id.session, after bind has
            // run.
            sessionViewHolder.getBinding().getRoot().setTag(R.id.session, sessionSearchItem);
        }
    }

    @Override
    public SearchViewHolder.SessionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        SessionItemBinding inflate = SessionItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Colours are read here, when the holder is created; bindItem passes none to the holder.
        return new SearchViewHolder.SessionViewHolder(inflate, titleColor, timeColor, dateColor, onItemClicked);
    }

    public final void setColors(int titleColor, int timeColor, int dateColor) {
        this.titleColor = titleColor;
        this.timeColor = timeColor;
        this.dateColor = dateColor;
        // Rebinds every row. Holders created after this call are built with the stored colours.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return eventProgramItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder f, int i) {
        bindItem((SearchViewHolder.SessionViewHolder) f, i);
    }
}
