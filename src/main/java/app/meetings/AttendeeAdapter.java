/*
 * Shows a list of meeting attendees in a RecyclerView, one row per attendee with name and status,
 * avatar, headline and colors. setAttendees replaces the adapter's list and redraws, and setColors
 * stores colors that each row reads when it is bound. onCreateViewHolder inflates a row and hands
 * it the click and translation callbacks. onBindViewHolder fills the row and then stores the
 * attendee as a tag on the row view. A tap reads that tag back and passes the attendee to the
 * click callback.
 */
package app.meetings;

import app.util.DrawableStyler;
import app.util.ViewStyler;

import app.images.ImageLoader;
import app.images.ImageScaleType;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.Attendee;

import com.zenredor.App;

import app.binding.ItemAttendeeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zenredor.R;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.text.StringsKt;

public final class AttendeeAdapter extends RecyclerView.Adapter<AttendeeAdapter.AttendeeViewHolder> {
    public static final Companion companion;
    public static final int PREFETCH_COUNT = 8;

    /**
     * Called with the Attendee of a tapped row; handed to every view holder at creation.
     */
    private final Function1 onAttendeeClicked;
    /**
     * Maps a translation key to display text; used for the status label in each row.
     */
    private final Function1 getTranslationForKey;

    /**
     * Backing list for rows; position N in the RecyclerView is element N here. It is replaced only
     * through setAttendees.
     */
    private final ArrayList attendees = new ArrayList();
    /**
     * Row background and text/icon tint. Both are 0 until setColors is called, and the inner view
     * holder reads them live at bind time.
     */
    private int backgroundColor;
    private int tintColor;

    static {
        companion = new Companion(null);
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Inner (non-static) class, so applyTint and bindAvatar read the adapter's current
     * backgroundColor and tintColor on every bind rather than values fixed at creation.
     */
    public final class AttendeeViewHolder extends RecyclerView.ViewHolder {
        private final ItemAttendeeBinding binding;
        private final Function1 onAttendeeClicked;
        private final Function1 translate;

        public AttendeeViewHolder(
                ItemAttendeeBinding binding,
                Function1 onAttendeeClicked,
                Function1 getTranslationForKey
        ) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onAttendeeClicked, "onAttendeeClicked");
            Intrinsics.checkNotNullParameter(getTranslationForKey, "getTranslationForKey");

            this.binding = binding;
            this.onAttendeeClicked = onAttendeeClicked;
            this.translate = getTranslationForKey;

            // Typeface is applied once per holder, not per bind, since it never changes between
            // attendees.
            DrawableStyler.applyStyle(
                App.Companion.getInstance().getBodyTypeface(),
                binding.nameText,
                binding.infoText
            );

            ItemAttendeeBinding view = binding;
            // One listener per row view. The attendee is looked up at tap time from the view tag,
            // so a recycled row always reports the attendee it was last bound to.
            view.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onItemClick(AttendeeViewHolder.this, view);
                }
            });
        }

        /**
         * Does nothing when the tag is missing or not an Attendee, e.g. a tap before the row was
         * first bound.
         */
        private static final void onItemClick(AttendeeViewHolder viewHolder, View view) {
            Intrinsics.checkNotNullParameter(viewHolder, "this$0");
            // tag key under which the bound attendee is stored on the row view
            Object tag = view.getTag(R.id.attendee);
            Attendee attendee = tag instanceof Attendee ? (Attendee) tag : null;
            if (attendee != null) {
                viewHolder.onAttendeeClicked.invoke(attendee);
            }
        }

        /**
         * Picks a translation key from the status string. "accepted" maps to "accepted" and
         * "declined" maps to "meetingsDeclined". Every other value, including null, maps to
         * "meetingsPending". The comparison is exact and case-sensitive.
         */
        private final String translateStatus(Attendee attendee) {
            String status = attendee.getStatus();
            if (Intrinsics.areEqual(status, "accepted")) {
                return (String) translate.invoke("accepted");
            }
            if (Intrinsics.areEqual(status, "declined")) {
                return (String) translate.invoke("meetingsDeclined");
            }
            return (String) translate.invoke("meetingsPending");
        }

        /**
         * A non-blank picture URL is loaded with rounded corners, with the row background color
         * passed along for the placeholder. A null, empty or whitespace-only URL shows the bundled
         * default avatar instead. Both branches load into the same image view, so a recycled row
         * never keeps the previous attendee's picture.
         */
        private final void bindAvatar(Attendee attendee) {
            String avatar = attendee.getPictureUrl();
            if (avatar != null && !StringsKt.isBlank(avatar)) {
                ImageLoader.INSTANCE.loadWithPlaceholder(
                    binding.participantImage,
                    avatar,
                    ImageScaleType.ROUND_CORNERS,
                    true,
                    backgroundColor
                );
                return;
            }

            ImageLoader.INSTANCE.loadDrawable(
                binding.participantImage,
                R.drawable.ic_default_avatar,
                ImageScaleType.NONE,
                true
            );
        }

        private final ItemAttendeeBinding applyTint() {
            ItemAttendeeBinding view = binding;
            view.getRoot().setBackgroundColor(backgroundColor);
            ViewStyler.tintImages(
                tintColor,
                new ImageView[] {view.arrowIcon}
            );
            ViewStyler.setTextColor(
                tintColor,
                new TextView[] {view.nameText, view.infoText}
            );
            return view;
        }

        /**
         * Tags each view with a fixed prefix followed directly by the attendee's thingId. For
         * example, thingId "42" gives "Participant42" and "nameForParticipant42".
         */
        private final ItemAttendeeBinding setAccessibilityLabels(String thingId) {
            ItemAttendeeBinding view = binding;
            view.getRoot().setContentDescription("Participant" + thingId);
            view.participantImage.setContentDescription("imageForParticipant" + thingId);
            view.nameText.setContentDescription("nameForParticipant" + thingId);
            view.infoText.setContentDescription("infoForParticipant" + thingId);
            view.arrowIcon.setContentDescription("arrowIconForParticipant" + thingId);
            return view;
        }

        public final ItemAttendeeBinding getBinding() {
            return binding;
        }

        /**
         * Order matters only in that tinting runs after the texts are set; each call overwrites
         * every field a previous attendee could have left on a recycled row.
         */
        public final ItemAttendeeBinding bind(Attendee attendee) {
            Intrinsics.checkNotNullParameter(attendee, "attendee");
            ItemAttendeeBinding view = binding;

            StringCompanionObject formatter = StringCompanionObject.INSTANCE;
            // Produces "name (status)". For name "X" and status "declined" the text becomes "X ("
            // + translation of "meetingsDeclined" + ")".
            String nameWithStatus = String.format("%s (%s)", Arrays.copyOf(new Object[] {
                attendee.getName(),
                translateStatus(attendee)
            }, 2));
            Intrinsics.checkNotNullExpressionValue(nameWithStatus, "format(...)");

            view.nameText.setText(nameWithStatus);

            bindAvatar(attendee);

            String headline = attendee.getHeadline();
            // A null headline is replaced by an empty string so a recycled row does not keep the
            // last attendee's headline.
            view.infoText.setText(headline != null ? headline : "");

            applyTint();
            setAccessibilityLabels(attendee.getThingId());
            return view;
        }
    }

    public AttendeeAdapter(Function1 onAttendeeClicked, Function1 getTranslationForKey) {
        Intrinsics.checkNotNullParameter(onAttendeeClicked, "onAttendeeClicked");
        Intrinsics.checkNotNullParameter(getTranslationForKey, "getTranslationForKey");
        this.onAttendeeClicked = onAttendeeClicked;
        this.getTranslationForKey = getTranslationForKey;
    }

    @Override
    public AttendeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemAttendeeBinding binding = ItemAttendeeBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new AttendeeViewHolder(
                binding,
                onAttendeeClicked,
                getTranslationForKey
        );
    }

    @Override
    public void onBindViewHolder(AttendeeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Throws if position is out of range; RecyclerView only asks for positions below
        // getItemCount.
        Attendee attendee = (Attendee) attendees.get(position);
        Intrinsics.checkNotNull(attendee);
        holder.bind(attendee);
        // The tag is set after bind and is what onItemClick reads; without it taps on this row
        // would be ignored.
        holder.getBinding().getRoot().setTag(R.id.attendee, attendee);
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    public final void setColors(int backgroundColor, int tintColor) {
        this.backgroundColor = backgroundColor;
        this.tintColor = tintColor;
        // Full rebind so every visible row picks up the new colors through applyTint.
        notifyDataSetChanged();
    }

    public final void setAttendees(List attendeeList) {
        Intrinsics.checkNotNullParameter(attendeeList, "attendeeList");
        // Clears then copies, so later changes to the caller's list do not affect the rows until
        // setAttendees is called again.
        attendees.clear();
        attendees.addAll(attendeeList);
        notifyDataSetChanged();
    }
}
