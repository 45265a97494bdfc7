/*
 * Inflates the ticket row layout and holds its image, title, holder name, status and hours label,
 * all found once by findViewById in the constructor. inflate is the only way to create the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenredor.R;

/** One row of the ticket list (layout ticket_item). */
public final class TicketItemBinding {
    private final ConstraintLayout rootView;
    public final ImageView ticketImage;
    public final TextView ticketTitle;
    public final TextView ticketHolderName;
    public final TextView ticketStatus;
    public final TextView hoursLabel;

    private TicketItemBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an absent id, so each of these fields is null rather than
        // throwing when the layout lacks that view.
        this.ticketImage = rootView.findViewById(R.id.ticket_image);
        this.ticketTitle = rootView.findViewById(R.id.ticket_title);
        this.ticketHolderName = rootView.findViewById(R.id.ticket_holder_name);
        this.ticketStatus = rootView.findViewById(R.id.ticket_status);
        this.hoursLabel = rootView.findViewById(R.id.hours_label);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * viewGroup must be non-null when attachToParent is true. Passing false to the inflater makes
     * it return the row itself rather than the parent.
     */
    public static TicketItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.ticket_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // The row's root element must be a ConstraintLayout or the cast throws ClassCastException.
        return new TicketItemBinding((ConstraintLayout) root);
    }
}
