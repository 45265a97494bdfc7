/*
 * Shows a meeting schedule in a RecyclerView whose list mixes ScheduleItem rows with String header
 * markers. setMeetings walks the meetings and inserts a "happening now" marker before the first
 * ongoing meeting and an "upcoming" marker before the first future one. getItemViewType turns the
 * markers into view types 1 and 2, and every other item into type 0. onCreateViewHolder builds a
 * header holder or a meeting holder, passing the meeting holder the display options and callbacks
 * in effect at that moment. Two local callbacks let a meeting holder remove a skipped
 * recommendation from the list and ask whether it belongs to the same time group as the row above.
 */
package app.meetings;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.ScheduleItem;

import kotlin.Unit;

import com.zenredor.R;
import com.zenredor.data.model.Translation;

import app.binding.HeaderItemBinding;
import app.binding.ItemHeaderBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.usecase.TimeDateHelper;

public final class ScheduleAdapter extends RecyclerView.Adapter<MeetingViewHolder> {
    public static final Companion companion;
    public static final int PREFETCH_COUNT = 8;
    /**
     * Static, so a single value is shared by every ScheduleAdapter instance; written only through
     * Companion.setCachedPosition.
     */
    private static int cachedPosition;

    /**
     * May be null (it is not null-checked). Header titles then fall back to built-in English text.
     */
    private final Translation translation;
    private final TimeDateHelper timeDateUseCase;
    private final Function1 onMeetingClicked;
    private final Function1 isSeen;
    private final Function1 isCurrentUser;
    private final Function1 onAcceptMeetingClicked;
    private final Function1 onDeclineMeetingClicked;
    private final Function1 onRescheduleMeetingClicked;
    private final Function1 onRecommendedAddClicked;
    private final Function1 onRecommendedSkipClicked;
    private final Function2 onRatingGoodClicked;
    private final Function2 onRatingBadClicked;
    private final Function2 onRatingNoMeetingClicked;
    private final Function1 hasFeedback;

    /**
     * Layout and button options from setDisplayOptions. Insets, padding and show*Button flags are
     * copied into a holder when it is created, while showDates is read at every bind.
     */
    private int topInset;
    private int horizontalPadding;
    private int verticalPadding;
    private int bottomInset;
    private boolean showDates;
    private boolean showAcceptButton;
    private boolean showDeclineButton;
    private boolean showRescheduleButton;
    private boolean showRecommendations;

    /**
     * Holds ScheduleItem objects and the two header marker strings "HEADER_VALUE_HAPPENING_NOW"
     * and "HEADER_VALUE_UPCOMING", in display order.
     */
    private final ArrayList items = new ArrayList();

    static {
        companion = new Companion(null);
    }

    public static final class Companion {
        private Companion() {}

        public final void setCachedPosition(int position) {
            ScheduleAdapter.cachedPosition = position;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ScheduleAdapter(
            Translation translation,
            TimeDateHelper timeDateUseCase,
            Function1 onMeetingClicked,
            Function1 isSeen,
            Function1 isCurrentUser,
            Function1 onAcceptMeetingClicked,
            Function1 onDeclineMeetingClicked,
            Function1 onRescheduleMeetingClicked,
            Function1 onRecommendedAddClicked,
            Function1 onRecommendedSkipClicked,
            Function2 onRatingGoodClicked,
            Function2 onRatingBadClicked,
            Function2 onRatingNoMeetingClicked,
            Function1 hasFeedback
    ) {
        Intrinsics.checkNotNullParameter(timeDateUseCase, "timeDateUseCase");
        Intrinsics.checkNotNullParameter(onMeetingClicked, "onMeetingClicked");
        Intrinsics.checkNotNullParameter(isSeen, "isSeen");
        Intrinsics.checkNotNullParameter(isCurrentUser, "isCurrentUser");
        Intrinsics.checkNotNullParameter(onAcceptMeetingClicked, "onAcceptMeetingClicked");
        Intrinsics.checkNotNullParameter(onDeclineMeetingClicked, "onDeclineMeetingClicked");
        Intrinsics.checkNotNullParameter(onRescheduleMeetingClicked, "onRescheduleMeetingClicked");
        Intrinsics.checkNotNullParameter(onRecommendedAddClicked, "onRecommendedAddClicked");
        Intrinsics.checkNotNullParameter(onRecommendedSkipClicked, "onRecommendedSkipClicked");
        Intrinsics.checkNotNullParameter(onRatingGoodClicked, "onRatingGoodClicked");
        Intrinsics.checkNotNullParameter(onRatingBadClicked, "onRatingBadClicked");
        Intrinsics.checkNotNullParameter(onRatingNoMeetingClicked, "onRatingNoMeetingClicked");
        Intrinsics.checkNotNullParameter(hasFeedback, "hasFeedback");

        this.translation = translation;
        this.timeDateUseCase = timeDateUseCase;
        this.onMeetingClicked = onMeetingClicked;
        this.isSeen = isSeen;
        this.isCurrentUser = isCurrentUser;
        this.onAcceptMeetingClicked = onAcceptMeetingClicked;
        this.onDeclineMeetingClicked = onDeclineMeetingClicked;
        this.onRescheduleMeetingClicked = onRescheduleMeetingClicked;
        this.onRecommendedAddClicked = onRecommendedAddClicked;
        this.onRecommendedSkipClicked = onRecommendedSkipClicked;
        this.onRatingGoodClicked = onRatingGoodClicked;
        this.onRatingBadClicked = onRatingBadClicked;
        this.onRatingNoMeetingClicked = onRatingNoMeetingClicked;
        this.hasFeedback = hasFeedback;
    }

    @Override
    public MeetingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // View type 0 means a meeting row; see getItemViewType for the mapping.
        if (viewType == 0) {
            ItemHeaderBinding binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");

            int topInset = this.topInset;
            int horizontalPadding = this.horizontalPadding;
            int verticalPadding = this.verticalPadding;

            // Skipping a recommendation notifies the callback and drops the item from the list
            final class SkipRecommendedCallback extends Lambda implements Function1 {
                SkipRecommendedCallback() {
                    super(1);
                }

                public final void removeItem(ScheduleItem item) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    // The external callback runs first and always, even if the item has already
                    // left the list.
                    onRecommendedSkipClicked.invoke(item);
                    // Removes the first equal element and its row. If the item is no longer in the
                    // list, it is left unchanged.
                    int index = items.indexOf(item);
                    if (items.remove(item)) {
                        notifyItemRemoved(index);
                    }
                }

                @Override
                public Object invoke(Object obj) {
                    removeItem((ScheduleItem) obj);
                    return Unit.INSTANCE;
                }
            }

            // Lets a meeting holder ask, with its own item and position, whether it shares a time
            // group with the row above. The answer is computed from the current items list at call
            // time.
            final class GroupedWithPreviousCallback extends Lambda implements Function2 {
                GroupedWithPreviousCallback() {
                    super(2);
                }

                public final Boolean isGroupedWithPrevious(ScheduleItem item, int position) {
                    Intrinsics.checkNotNullParameter(item, "item");
                    return isSameGroupAsPrevious(item, position);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    return isGroupedWithPrevious((ScheduleItem) obj, ((Number) obj2).intValue());
                }
            }

            // The showAcceptButton/showDeclineButton/showRescheduleButton/showRecommendations
            // values are fixed into the holder here, so later setDisplayOptions calls reach only
            // holders created afterwards.
            return new MeetingViewHolder.MeetingItemViewHolder(
                    binding,
                    topInset,
                    horizontalPadding,
                    verticalPadding,
                    bottomInset,
                    translation,
                    timeDateUseCase,
                    onMeetingClicked,
                    isSeen,
                    isCurrentUser,
                    showAcceptButton,
                    showDeclineButton,
                    showRescheduleButton,
                    showRecommendations,
                    onAcceptMeetingClicked,
                    onDeclineMeetingClicked,
                    onRescheduleMeetingClicked,
                    onRecommendedAddClicked,
                    new SkipRecommendedCallback(),
                    onRatingGoodClicked,
                    onRatingBadClicked,
                    onRatingNoMeetingClicked,
                    new GroupedWithPreviousCallback(),
                    hasFeedback
            );
        }

        if (viewType == 1) {
            HeaderItemBinding binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
            // The title comes from the translation if present, else the fixed fallback; it is set
            // once here because header rows are never rebound.
            String happeningNow = translation != null ? translation.getHappeningNow() : null;
            if (happeningNow == null) {
                happeningNow = "Happening now";
            }
            return new MeetingViewHolder.MeetingHeaderViewHolder(
                    binding,
                    topInset,
                    horizontalPadding,
                    happeningNow
            );
        }

        // Any other view type, in practice 2, gets the "coming up next" header.
        HeaderItemBinding binding = HeaderItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        String comingUpNext = translation != null ? translation.getScheduleComingUpNext() : null;
        if (comingUpNext == null) {
            comingUpNext = "Upcoming";
        }
        return new MeetingViewHolder.MeetingHeaderViewHolder(
                binding,
                topInset,
                horizontalPadding,
                comingUpNext
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-String item is a meeting (type 0). A String equal to the happening-now marker is
        // type 1, and any other String is type 2.
        Object item = items.get(position);
        if (!(item instanceof String)) {
            return 0;
        }
        return "HEADER_VALUE_HAPPENING_NOW".equals(items.get(position)) ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(MeetingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Header holders have nothing to bind; their title was fixed at creation.
        if (!(holder instanceof MeetingViewHolder.MeetingItemViewHolder)) {
            return;
        }

        Object item = items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        // Guards against a marker string at this position; a meeting holder only ever sits at a
        // ScheduleItem position, so this returns only if types and items disagree.
        ScheduleItem meeting = item instanceof ScheduleItem ? (ScheduleItem) item : null;
        if (meeting == null) {
            return;
        }

        ((MeetingViewHolder.MeetingItemViewHolder) holder).bind(meeting, position, showDates);
        ((MeetingViewHolder.MeetingItemViewHolder) holder).getBinding().getRoot().setTag(R.id.daybreak_agenda_item, meeting);
    }

    /**
     * Only stores values and does not notify, so existing rows and holders keep their old settings
     * until rebound or recreated.
     */
    public final void setDisplayOptions(
            int topInset,
            int horizontalPadding,
            int verticalPadding,
            int bottomInset,
            boolean showDates,
            boolean showAcceptButton,
            boolean showDeclineButton,
            boolean showRescheduleButton,
            boolean showRecommendations
    ) {
        this.showDates = showDates;
        this.showAcceptButton = showAcceptButton;
        this.showDeclineButton = showDeclineButton;
        this.showRescheduleButton = showRescheduleButton;
        this.showRecommendations = showRecommendations;
        this.topInset = topInset;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.bottomInset = bottomInset;
    }

    /**
     * Rebuilds the whole list with header markers and redraws every row.
     */
    public final void setMeetings(List meetingList) {
        Intrinsics.checkNotNullParameter(meetingList, "meetingList");
        items.clear();
        items.addAll(buildItemsWithHeaders(meetingList));
        notifyDataSetChanged();
    }

    // Inserts a header marker before the first ongoing and the first upcoming meeting
    private final List buildItemsWithHeaders(List meetings) {
        ArrayList result = new ArrayList();
        boolean addedHeaderHappeningNow = false;
        boolean addedHeaderUpcoming = false;

        for (ScheduleItem meeting : (Iterable<? extends ScheduleItem>) meetings) {
            if (meeting.isHappeningNow()) {
                if (!addedHeaderHappeningNow) {
                    result.add("HEADER_VALUE_HAPPENING_NOW");
                    addedHeaderHappeningNow = true;
                }
                result.add(meeting);
            } else if (meeting.isInPast()) {
                result.add(meeting);
            } else if (meeting.isInFuture()) {
                if (!addedHeaderUpcoming) {
                    result.add("HEADER_VALUE_UPCOMING");
                    addedHeaderUpcoming = true;
                }
                result.add(meeting);
            }
        }

        return result;
    }

    /**
     * Returns false at position 0, out of range, or when the row above is a header marker. In [H,
     * A, B], B at position 2 is compared with A, while A at position 1 is not grouped because
     * position 0 is a String. The actual grouping rule, which depends on showDates, lies in
     * TimeDateHelper.isInSameGroup.
     */
    private final boolean isSameGroupAsPrevious(ScheduleItem meeting, int position) {
        int prev = position - 1;
        if (prev < 0 || prev >= items.size()) {
            return false;
        }
        Object obj = items.get(prev);
        ScheduleItem prevMeeting = obj instanceof ScheduleItem ? (ScheduleItem) obj : null;
        if (prevMeeting == null) {
            return false;
        }
        return timeDateUseCase.isInSameGroup(meeting, prevMeeting, showDates);
    }
}
