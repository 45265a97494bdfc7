/*
 * Shows a list of tickets in a RecyclerView and reports taps on a row through a callback.
 * setTickets replaces the held list and redraws every row. onCreateViewHolder builds a
 * TicketViewHolder that styles its views once, and bindTicket fills it for a position and stores
 * the ticket as the row root's tag. The row's click listener reads that tag back and passes the
 * ticket to the callback given to the adapter, so a click on a row whose tag holds no Ticket is
 * ignored.
 */
package app.documents;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TicketItemBinding;
import app.images.ImageLoader;
import app.images.ImageScaleType;
import app.model.Ticket;
import app.util.FontUtils;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import com.zenredor.App;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.zenredor.R;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TicketAdapter extends RecyclerView.Adapter {

    /**
     * Receives the tapped Ticket; the same callback is handed to every view holder this adapter
     * creates.
     */
    private final Function1 onTicketClicked;

    /**
     * Raw list, so each item is checked with instanceof when bound; only setTickets changes its
     * contents.
     */
    private final ArrayList tickets;

    public TicketAdapter(Function1 onTicketClicked) {
        super();
        this.onTicketClicked = onTicketClicked;
        this.tickets = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindTicket((TicketAdapter.TicketViewHolder)holder, position);
    }

    /**
     * Items that aren't a Ticket are skipped, so a recycled holder keeps the text, icon and tag
     * from its earlier binding. Setting the tag on each bind keeps the click listener matched to
     * the ticket the row now shows.
     */
    public void bindTicket(TicketAdapter.TicketViewHolder holder, int position) {
        Object item = this.tickets.get(position);
        Ticket ticket;
        if (item instanceof Ticket) {
            ticket = (Ticket)item;
        } else {
            ticket = null;
        }

        if (ticket != null) {
            holder.bind(ticket);
            holder.getBinding().getRoot().setTag(R.id.ticket_tag, ticket);
        }

    }

    @Override
    public TicketAdapter.TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TicketItemBinding itemBinding = TicketItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Function1 onTicketClicked = this.onTicketClicked;
        return new TicketViewHolder(itemBinding, onTicketClicked);
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list,
     * then tells RecyclerView that every row may have changed.
     */
    public final void setTickets(List data) {
        this.tickets.clear();
        this.tickets.addAll((Collection)data);
        this.notifyDataSetChanged();
    }

    public final class TicketViewHolder extends RecyclerView.ViewHolder {

        private final TicketItemBinding binding;

        private final Function1 onTicketClicked;

        /**
         * Fonts, styling, popup layout and the click listener are applied once here rather than in
         * bind, because one holder is reused for many tickets; only per-ticket content goes
         * through bind.
         */
        public TicketViewHolder(TicketItemBinding binding, Function1 onTicketClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.onTicketClicked = onTicketClicked;
            Typeface font = App.Companion.getInstance().getHeadingTypeface();
            TextView[] titleViews = new TextView[]{binding.ticketTitle, binding.ticketStatus};
            FontUtils.applyTypeface(font, titleViews);
            Typeface secondaryFont = App.Companion.getInstance().getBodyTypeface();
            TextView[] detailViews = new TextView[]{binding.ticketHolderName, binding.hoursLabel};
            FontUtils.applyTypeface(secondaryFont, detailViews);
            TicketViewHolder holder = this;
            binding.getRoot().setOnClickListener(view -> onItemClicked(holder, view));
            ViewStyler.styleHoursLabel(binding.hoursLabel);
            ViewStyler.styleHolderName(binding.ticketHolderName);
            ConstraintLayout root = binding.getRoot();
            PopupLayoutHelper.applyTo(root);
        }

        // The clicked ticket is read from the tag set when the row was bound.
        private static final void onItemClicked(TicketViewHolder holder, View view) {
            Object tag = view.getTag(R.id.ticket_tag);
            Ticket ticket;
            if (tag instanceof Ticket) {
                ticket = (Ticket)tag;
            } else {
                ticket = null;
            }

            if (ticket == null) {
                return;
            }

            holder.onTicketClicked.invoke(ticket);
        }

        public final TicketItemBinding getBinding() {
            return this.binding;
        }

        /**
         * Hides the hours label on every bind, so a recycled row never shows it, then fills title,
         * holder name and status from the ticket.
         */
        public final TicketItemBinding bind(Ticket item) {
            TicketItemBinding itemBinding = this.binding;
            itemBinding.hoursLabel.setVisibility(View.GONE);
            itemBinding.ticketTitle.setText(item.getTitle());
            itemBinding.ticketHolderName.setText(TicketFormatter.holderName(item));
            itemBinding.ticketStatus.setText(item.getStatus());
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            ImageView ticketImage = itemBinding.ticketImage;
            CharSequence pdfUrl = (CharSequence)item.getPdfUrl();
            boolean blank;
            if (pdfUrl != null && !StringsKt.isBlank(pdfUrl)) {
                blank = false;
            } else {
                blank = true;
            }

            // blank ^ true is the negation of blank, so the PDF icon is chosen only for a
            // non-blank URL; for example a null URL or one of only spaces gives ic_ticket.
            imageLoader.loadDrawable(ticketImage, blank ^ true ? R.drawable.ic_ticket_pdf : R.drawable.ic_ticket, ImageScaleType.NONE, false);
            return itemBinding;
        }
    }
}
