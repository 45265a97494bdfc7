/*
 * Shows a list of Meeting objects in a RecyclerView, one ProgressItemBinding row each, with a time
 * range, a formatted date, the location and a coloured status label. The adapter builds a
 * MeetingViewHolder per row, and bindMeeting fills it and then tags the row's root view with its
 * Meeting. The holder's click listener reads that tag back and passes the meeting to
 * onItemClicked. Time and date text come from the injected formatTime and formatHomeFeedDate
 * functions, and status text comes from the label strings passed in. highlightColor, read by every
 * holder through the enclosing adapter, tints the text and icons.
 */
package app.list.adapters;

import app.util.ColorParser;
import app.util.ViewStyler;
import app.util.PopupLayoutHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.meeting.Meeting;

import app.binding.ProgressItemBinding;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import com.zenredor.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingListAdapter extends RecyclerView.Adapter {

    public static final Companion Companion = new Companion(null);
    /**
     * Starts at 0 and is read by each holder only at bind time, so setHighlightColor must trigger
     * a rebind for it to show.
     */
    private int highlightColor;
    public static final int STABILITY;

    /**
     * Entries are cast to Meeting on bind, so the list may hold only Meeting objects or nulls. A
     * null entry leaves its row untouched.
     */
    private final List meetings;
    private final Function1 onItemClicked;
    private final Function1 isRequestor;
    private final Function2 formatTime;
    private final Function2 formatHomeFeedDate;
    private final String endedAcceptedLabel;
    private final String acceptedLabel;
    private final String endedOtherLabel;
    private final String declinedLabel;
    private final String pendingLabel;
    private final String endedDeclinedLabel;
    /**
     * When true, each meeting's own timezone is ignored and the device default is used for every
     * formatted time and date.
     */
    private final boolean ignoreTimezone;


    public MeetingListAdapter(List meetings, Function1 onItemClicked, Function1 isRequestor, Function2 formatTime,
                              Function2 formatHomeFeedMeetingListDate, String endedAcceptedLabel, String acceptedLabel,
                              String endedOtherLabel, String declinedLabel, String pendingLabel, String endedDeclinedLabel, boolean ignoreTimezone) {
        super();
        Intrinsics.checkNotNullParameter(meetings, "meetings");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        Intrinsics.checkNotNullParameter(isRequestor, "isRequestor");
        Intrinsics.checkNotNullParameter(formatTime, "formatTime");
        Intrinsics.checkNotNullParameter(formatHomeFeedMeetingListDate, "formatHomeFeedMeetingListDate");
        this.meetings = meetings;
        this.onItemClicked = onItemClicked;
        this.isRequestor = isRequestor;
        this.formatTime = formatTime;
        this.formatHomeFeedDate = formatHomeFeedMeetingListDate;
        this.endedAcceptedLabel = endedAcceptedLabel;
        this.acceptedLabel = acceptedLabel;
        this.endedOtherLabel = endedOtherLabel;
        this.declinedLabel = declinedLabel;
        this.pendingLabel = pendingLabel;
        this.endedDeclinedLabel = endedDeclinedLabel;
        this.ignoreTimezone = ignoreTimezone;
    }


    /**
     * Redraws every row so holders already on screen pick up the new colour, because applyTint
     * reads highlightColor only during bind.
     */
    public final void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.meetings.size();
    }

    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        ProgressItemBinding binding = ProgressItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        Function1 onItemClicked = this.onItemClicked;
        return new MeetingViewHolder(binding, onItemClicked);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindMeeting((MeetingViewHolder) holder, position);
    }

    /**
     * A null entry fails the instanceof test and nothing is bound or tagged. The tag is set after
     * bind, so the click listener always sees the meeting this row last displayed.
     */
    public void bindMeeting(MeetingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Meeting item = (Meeting) this.meetings.get(position);
        Meeting meeting=item instanceof Meeting?item: null;
        if (meeting != null) {
            holder.bind(item);
            holder.getBinding().getRoot().setTag(R.id.meeting, meeting);
        }
    }

    static {
        STABILITY = 8;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * An inner, non-static class, so it reads highlightColor, ignoreTimezone, the formatters and
     * the labels straight from the adapter that created it.
     */
    public final class MeetingViewHolder extends RecyclerView.ViewHolder {
        private final ProgressItemBinding binding;
        private final Function1 onItemClicked;

        public MeetingViewHolder(ProgressItemBinding binding, Function1 onItemClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
            this.binding = binding;
            this.onItemClicked = onItemClicked;

            // Attach click listener
            binding.getRoot().setOnClickListener((v) -> handleClick(MeetingViewHolder.this, v));
        }

        /**
         * The constructor sets the listener once per holder, and this method reads the tag at
         * click time, so it follows whichever meeting was bound last. A click before any bind, or
         * on a view with no Meeting tag, does nothing.
         */
        private static void handleClick(MeetingViewHolder holder, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Object tag = view.getTag(R.id.meeting);
            Meeting meeting = tag instanceof Meeting ? (Meeting)tag: null;
            if (meeting == null) {
                return;
            }
            Meeting item = meeting;
            holder.onItemClicked.invoke(item);
        }

        // The formatters take seconds, meetings store milliseconds
        private String formatStartTime(long dateMilles, String timezone) {
            // Integer division truncates, so 90_500 ms becomes 90 s and sub-second parts are
            // dropped.
            return (String)formatTime.invoke(dateMilles / 1000L, timezone);
        }

        private String formatHomeFeedDate(long dateMilles, String timezone) {

            return (String)formatHomeFeedDate.invoke(dateMilles / 1000L, timezone);
        }

        public final ProgressItemBinding getBinding() {
            return binding;
        }

        /**
         * Fills times, then tints, then styles the status label, and returns the same binding it
         * filled.
         */
        public final ProgressItemBinding bind(Meeting meeting) {
            Intrinsics.checkNotNullParameter(meeting, "meeting");

            final ProgressItemBinding binding = this.binding;

            bindTimes(meeting);

            applyTint();

            pickStatusLabel(meeting);

            return binding;
        }

        private ProgressItemBinding bindTimes(Meeting meeting) {
            var binding = this.binding;
            // Uses the meeting's timezone unless it is null or ignoreTimezone is set. In either of
            // those cases the device default ID is used, so the formatters always receive a
            // non-null zone.
            String timezone = (meeting.getTimezone() == null || ignoreTimezone) ? null : meeting.getTimezone();

            if (timezone == null) {
                timezone = TimeZone.getDefault().getID();
            }

            String startTime = formatStartTime(meeting.getDateStartMillis(), timezone);
            String endTime = formatStartTime(meeting.getDateEndMillis(), timezone);
            String dateFormatted = formatHomeFeedDate(meeting.getDateStartMillis(), timezone);

            TextView tvDate = binding.titleText;
            // Joins start and end as "start - end" in the title. The subtitle shows only the start
            // date, formatted separately.
            String startEndDate = String.format("%s - %s", Arrays.copyOf(new Object[]{startTime, endTime}, 2));
            Intrinsics.checkNotNullExpressionValue(startEndDate, "format(...)");
            tvDate.setText(startEndDate);

            binding.subtitleText.setText(dateFormatted);
            binding.footerText.setText(meeting.getLocation());

            return binding;
        }

        /**
         * Colours the title, subtitle, footer text and image with highlightColor, and the footer's
         * drawables through PopupLayoutHelper. detailText is not touched here; styleStatusLabel
         * handles it.
         */
        private ProgressItemBinding applyTint() {
            var binding = this.binding;
            int tint = highlightColor;

            ViewStyler.setTextColor(tint, binding.subtitleText, binding.titleText, binding.footerText);
            ViewStyler.tintImages(tint, binding.image);
            PopupLayoutHelper.tintDrawables(binding.footerText, highlightColor);
            return binding;
        }

        /**
         * Writes into detailText and parses both hex strings with ColorParser: the first becomes
         * the background tint and the second the text colour.
         */
        private TextView styleStatusLabel(String text, String hexBg, String hexTextColor) {
            TextView tv = binding.detailText;
            tv.setText(text);

            int background = ColorParser.parse(hexBg);
            ViewStyler.tintBackground(background, tv);
            tv.setTextColor(ColorParser.parse(hexTextColor));

            return tv;
        }

        /**
         * An ended meeting gets endedAcceptedLabel if accepted or confirmed, otherwise
         * endedDeclinedLabel if declined, otherwise endedOtherLabel. A meeting that has not ended
         * gets acceptedLabel, declinedLabel, or pendingLabel for every other case. Accepted labels
         * share one background, declined and ended-other labels share another, and pending uses a
         * third. The text colour is the same for all of them.
         */
        private TextView pickStatusLabel(Meeting meeting) {
            return meeting.hasEnded()
                    ? MeetingStatusHelper.isAcceptedOrConfirmed(meeting)
                        ? styleStatusLabel(endedAcceptedLabel, "#007E33", "#FFFFFF")
                        : (meeting.isDeclined())
                            ? styleStatusLabel(endedDeclinedLabel, "#CC0000", "#FFFFFF")
                            : styleStatusLabel(endedOtherLabel, "#CC0000", "#FFFFFF")
                    : MeetingStatusHelper.isAcceptedOrConfirmed(meeting)
                        ? styleStatusLabel(acceptedLabel, "#007E33", "#FFFFFF")
                        : meeting.isDeclined()
                            ? styleStatusLabel(declinedLabel, "#CC0000", "#FFFFFF")
                            : meeting.isPending()
                                ? ((Boolean) isRequestor.invoke(meeting.getRequestorId())).booleanValue()
                                ? styleStatusLabel(pendingLabel, "#FFBB33", "#FFFFFF")
                                : styleStatusLabel(pendingLabel, "#FFBB33", "#FFFFFF")
                                : styleStatusLabel(pendingLabel, "#FFBB33", "#FFFFFF");
        }
    }
}
