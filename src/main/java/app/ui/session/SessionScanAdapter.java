/*
 * Lists session scan items in a RecyclerView, with colors and formatters fixed at construction.
 * setSessions() replaces the internal list and redraws. Each bind colors the row, fills the name,
 * time and date text through the two formatter functions, and stores the item as a tag on the row
 * view. The click listener, created once per view holder, reads that tag, so taps on a recycled
 * row report the item it currently shows.
 */
package app.ui.session;

import app.util.DrawableStyler;
import app.util.ViewStyler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemHeaderBinding;

import at.intros.api.models.SessionScanItem;

import com.zenredor.App;

import java.util.ArrayList;
import java.util.List;

import com.zenredor.R;
import kotlin.jvm.functions.Function1;

public final class SessionScanAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so nothing is shown until setSessions() fills it.
     */
    private final ArrayList sessions;
    private final int backgroundColor;
    private final Function1 formatDate;
    private final Function1 formatTime;
    private final Function1 onSessionScanClicked;
    private final int accentColor;


    /**
     * The time formatter comes before the date formatter in the argument order, unlike the field
     * order.
     */
    public SessionScanAdapter(int backgroundColor, int accentColor, Function1 formatTime, Function1 formatDate, Function1 onSessionScanClicked) {
        this.backgroundColor = backgroundColor;
        this.accentColor = accentColor;
        this.formatTime = formatTime;
        this.formatDate = formatDate;
        this.onSessionScanClicked = onSessionScanClicked;

        this.sessions = new ArrayList();
    }

    public void bindItem(SessionScanViewHolder holder, int position) {
        SessionScanItem session = (SessionScanItem) this.sessions.get(position);

        holder.bind(session);

        // The item is kept on the row view for the click listener
        View root = holder.getBinding().getRoot();
        // Rewritten on each bind because holders move between positions.
        root.setTag(R.id.session_scan_tag, session);
    }

    @Override
    public SessionScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemHeaderBinding binding = ItemHeaderBinding.inflate(inflater, parent, false);

        return new SessionScanViewHolder(binding);
    }

    public final void setSessions(List sessions) {
        // Clearing and then copying means the caller's list is not retained, and later changes to
        // it have no effect until setSessions() is called again.
        this.sessions.clear();
        this.sessions.addAll(sessions);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sessions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SessionScanViewHolder) holder, position);
    }

    public final class SessionScanViewHolder extends RecyclerView.ViewHolder {
        private final ItemHeaderBinding binding;

        public SessionScanViewHolder(ItemHeaderBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // Click listener on the root view
            binding.getRoot().setOnClickListener(view -> {
                Object tag = view.getTag(R.id.session_scan_tag);
                SessionScanItem session = null;

                // A missing or foreign tag leaves the session null, and the click is ignored.
                if (tag instanceof SessionScanItem) {
                    session = (SessionScanItem) tag;
                }

                if (session != null) {
                    SessionScanAdapter.this.onSessionScanClicked.invoke(session);
                }
            });

            // The typeface goes only on the subtitle and is set once per holder.
            DrawableStyler.applyStyle(App.Companion.getInstance().getBodyTypeface(), binding.subtitleText);
        }

        public final ItemHeaderBinding getBinding() {
            return binding;
        }

        public final ItemHeaderBinding bind(SessionScanItem item) {

            ItemHeaderBinding binding = getBinding();

            SessionScanAdapter adapter = SessionScanAdapter.this;

            // Apply colors
            binding.getRoot().setBackgroundColor(adapter.backgroundColor);
            // The colors never change for this adapter but are set on each bind, so every row
            // shows the same colors whichever item it last held.
            ViewStyler.setTextColor(
                    adapter.accentColor,
                    binding.subtitleText,
                    binding.actionText,
                    binding.titleText
            );
            ViewStyler.tintImages(
                    adapter.accentColor,
                    binding.imageView
            );
            binding.divider.setBackgroundColor(adapter.accentColor);

            // Set text
            binding.subtitleText.setText(item.getName());
            // Each formatter receives the whole item and must return a CharSequence; any other
            // result fails at this cast.
            binding.actionText.setText((CharSequence) adapter.formatTime.invoke(item));
            // The date goes into titleText, while the item's name goes into subtitleText.
            binding.titleText.setText((CharSequence) adapter.formatDate.invoke(item));

            return binding;
        }
    }

}
