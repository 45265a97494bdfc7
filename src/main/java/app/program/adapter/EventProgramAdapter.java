/*
 * Feeds a RecyclerView with event programme sessions: setItems replaces the list wholesale and
 * updateItem patches one entry by id. Each bind passes the holder its item, a flag saying whether
 * the row above falls on the same day, and formatted time and date. The holder fills the row
 * through bindItem, which sets the texts, date visibility, calendar click, icon and accent colour,
 * sponsor, role users and track. A row click reports the item stored in the root view's tag. A
 * calendar icon click shows a spinner and reports attendance, item and position through the
 * three-argument callback; the spinner stays until the row is bound again.
 */
package app.program.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.EventProgramItem;
import at.intros.api.models.SessionRole;
import at.intros.api.models.SessionSpecialSponsor;
import at.intros.api.models.User;

import com.zenredor.App;
import com.zenredor.R;
import com.zenredor.data.model.Translation;

import app.binding.PlayerPanelBinding;
import app.binding.SessionItemBinding;
import databinding.SponsorBinding;

import app.images.ImageLoader;
import app.images.ImageScaleType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.ColorHelper;
import app.util.DrawableStyler;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import app.usecase.TimeDateHelper;

public final class EventProgramAdapter extends RecyclerView.Adapter<EventProgramAdapter.EventProgramViewHolder> implements EventAgendaCallbacks {

    public static final Companion Companion = new Companion(null);

    /**
     * Called with the tapped row's item, which is read back from the root view's tag set in
     * onBindViewHolder.
     */
    private final Function1 onSessionClicked;
    private final Translation translation;
    /**
     * Called on every bind with the item; its result is cast to Boolean and selects the
     * highlighted calendar icon together with attendance.
     */
    private final Function1 isContributor;
    private final TimeDateHelper timeDateUseCase;
    /**
     * Passed straight to formatTime for every row.
     */
    private final boolean showTimes;
    /**
     * The adapter's own list: setItems copies entries into it and updateItem swaps single entries,
     * so callers' lists are never indexed directly.
     */
    private final ArrayList<EventProgramItem> items;
    /**
     * Invoked with the item's attending flag, the item and the holder's adapter position, in that
     * order.
     */
    private final Function3 onCalendarIconClicked;
    private int primaryColor;
    private int secondaryColor;
    /**
     * With endColor, captured into each holder at creation as its background and text colour
     * respectively.
     */
    private int startColor;
    private int endColor;

    public static final int SPACING = 8;

    public EventProgramAdapter(Function1 onSessionClicked, Function3 onCalendarIconClicked, Function1 isContributor, Translation translation, TimeDateHelper timeDateUseCase, boolean showTimes) {
        Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
        Intrinsics.checkNotNullParameter(onCalendarIconClicked, "onCalendarIconClicked");
        Intrinsics.checkNotNullParameter(isContributor, "isContributor");
        Intrinsics.checkNotNullParameter(timeDateUseCase, "timeDateUseCase");
        this.onSessionClicked = onSessionClicked;
        this.onCalendarIconClicked = onCalendarIconClicked;
        this.isContributor = isContributor;
        this.translation = translation;
        this.timeDateUseCase = timeDateUseCase;
        this.showTimes = showTimes;
        items = new ArrayList<>();
    }

    public final class EventProgramViewHolder extends RecyclerView.ViewHolder {
        private final PlayerPanelBinding binding;
        private final int colorA;
        private final int colorB;
        private final Function3 onCalendarIconClicked;

        /**
         * Row setup runs once per holder: root click listener, heading and body typefaces, then
         * colours and the idle icon state.
         */
        public EventProgramViewHolder(PlayerPanelBinding binding, int colorA, int colorB, Function3 onCalendarIconClicked) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(onCalendarIconClicked, "onCalendarIconClicked");
            this.binding = binding;
            this.colorA = colorA;
            this.colorB = colorB;
            this.onCalendarIconClicked = onCalendarIconClicked;

            // Bound once here rather than per bind, because the item is looked up from the view
            // tag at click time, so recycled rows report their current item.
            binding.getRoot().setOnClickListener(view -> onItemClick(EventProgramAdapter.this, view));

            SessionItemBinding toolbarBinding = binding.toolbarBinding;
            DrawableStyler.applyStyle(App.Companion.getInstance().getHeadingTypeface(), toolbarBinding.nameText, toolbarBinding.dateText);
            DrawableStyler.applyStyle(App.Companion.getInstance().getBodyTypeface(), toolbarBinding.locationText, toolbarBinding.attendeesText, toolbarBinding.timeText, toolbarBinding.trackText);

            applyViewColors();
        }

        /**
         * A click that lands before the first bind finds no tag, and nothing is reported.
         */
        private static final void onItemClick(EventProgramAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Object tag = view.getTag(R.id.event_program_item);
            EventProgramItem eventProgramItem = tag instanceof EventProgramItem ? (EventProgramItem) tag : null;
            if (eventProgramItem != null) {
                EventProgramAdapter.getOnSessionClicked(adapter).invoke(eventProgramItem);
            }
        }

        /**
         * Shows the spinner in place of the icon before calling back, so a second tap cannot hit
         * the hidden icon. getBindingAdapterPosition may be RecyclerView.NO_POSITION if the holder
         * is no longer bound. The spinner is hidden again only when bindSeparator runs on the next
         * bind, for example after updateItem notifies the row.
         */
        private final Unit bindAttendance(EventProgramItem item) {
            // Only sessions with places left, or that the user attends and may leave, react to the
            // calendar icon; any other full session returns null and the row is left unchanged.
            EventProgramItem eventProgramItem = item.getPlacesLeft() > 0 || item.isAttending() ? item : null;
            if (eventProgramItem != null) {
                item = eventProgramItem;
            } else {
                item = null;
            }
            if (item != null) {
                binding.loadingBar.setVisibility(View.VISIBLE);
                binding.iconImage.setVisibility(View.GONE);
                onCalendarIconClicked.invoke(item.isAttending(), item, getBindingAdapterPosition());
                return Unit.INSTANCE;
            }
            return null;
        }

        /**
         * The icon and the accent bar share the session colour; only the drawable changes with
         * attendance or contributor status.
         */
        private final PlayerPanelBinding styleIcon(boolean attending, boolean contributor, int color) {
            PlayerPanelBinding binding = this.binding;

            if (attending || contributor) {
                binding.iconImage.setImageResource(R.drawable.ic_calendar_icon_selected);
            } else {
                binding.iconImage.setImageResource(R.drawable.ic_calendar_icon);
            }
            binding.iconImage.setColorFilter(color);
            binding.toolbarBinding.accentBar.setBackgroundColor(color);
            return binding;
        }

        /**
         * Joins user names with ", " and a final " and ", colouring only the separators and
         * company suffixes. For names A, B and C, with B at company X, the text is "A, B (X) and
         * C"; two names give "A and B". A user with a null name adds no name or company, but the
         * separator before it is still appended.
         */
        private final TextView bindAttendees(List list, int color) {
            TextView textView = binding.toolbarBinding.attendeesText;
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("");
            if (list != null) {
                int index = 0;
                for (Object obj : list) {
                    int nextIndex = index + 1;
                    // An index that wraps past Integer.MAX_VALUE turns negative and is reported as
                    // an overflow instead of mis-joining names.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    User user = (User) obj;
                    if (index > 0) {
                        int length = spannableStringBuilder.length();
                        if (index == list.size() - 1) {
                            spannableStringBuilder.append(" and ");
                        } else {
                            spannableStringBuilder.append(", ");
                        }
                        // The span is exclusive at both ends, so text appended later does not
                        // take the colour.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    String userName = user.getName();
                    if (userName != null) {
                        spannableStringBuilder.append((CharSequence) userName);

                        String company = user.getCompanyName();
                        if (company != null) {
                            // Blank company names are treated like null, so no empty parentheses
                            // appear.
                            company = StringsKt.isBlank(company) ^ true ? company : null;
                            if (company != null) {
                                int length = spannableStringBuilder.length();
                                spannableStringBuilder.append(" (").append(company).append(")");
                                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                    index = nextIndex;
                }
            }
            // Set even when empty, so a recycled row does not keep the previous session's attendee
            // text.
            textView.setText(spannableStringBuilder);
            
            return textView;
        }

        // Collects the users of all non-sponsor roles.
        private final void bindRoles(List list, int color) {
            // Stays empty for a null or empty role list, and bindAttendees then clears the text.
            ArrayList arrayList = new ArrayList();
            boolean isEmpty;

            if (list == null || ((Collection) list).isEmpty()) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            if (isEmpty) {
                list = null;
            }

            if (list != null) {
                Iterable iterable = (Iterable)list;
                Collection destination = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    SessionRole role = (SessionRole) element;

                    if (!role.isSponsor()) {

                        destination.add(element);
                    }
                }

                list = (List)destination;
                iterator = list.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    SessionRole sessionRole = (SessionRole) element;

                    // Each role's getThings collection is appended in role order, and its elements
                    // are cast to User by bindAttendees.
                    arrayList.addAll((Collection)sessionRole.getThings());
                }
            }

            bindAttendees(arrayList, color);
        }

        /**
         * Besides colouring, this resets the spinner and icon to their idle state. colorA is also
         * reused as the sponsor image placeholder colour in bindSponsor.
         */
        private final PlayerPanelBinding applyViewColors() {
            PlayerPanelBinding viewHolder = this.binding;
            viewHolder.loadingBar.setVisibility(View.GONE);
            viewHolder.iconImage.setVisibility(View.VISIBLE);
            viewHolder.getRoot().setBackgroundColor(this.colorA);

            SessionItemBinding possiblyNull = viewHolder.toolbarBinding;
            int textColor = this.colorB;
            SponsorBinding sponsorBinding = possiblyNull.sponsorBinding;

            ViewStyler.setTextColor(textColor, possiblyNull.nameText, possiblyNull.locationText, sponsorBinding.sponsorLabel, sponsorBinding.sponsorName, possiblyNull.attendeesText, possiblyNull.dateText, possiblyNull.timeText);

            return viewHolder;
        }

        /**
         * Location text set here may be blank; bindLocation runs later in bindItem and decides its
         * visibility.
         */
        private final SessionItemBinding bindTexts(EventProgramItem item, String time, String date) {
            SessionItemBinding sessionItemBinding = binding.toolbarBinding;
            sessionItemBinding.nameText.setText(item.getName());
            sessionItemBinding.locationText.setText(item.getSessionLocation());
            sessionItemBinding.dateText.setText(date);
            sessionItemBinding.timeText.setText(time);
            return sessionItemBinding;
        }

        private final PlayerPanelBinding bindCalendarClick(EventProgramItem item) {
            PlayerPanelBinding binding = this.binding;
            final EventProgramViewHolder viewHolder = this;
            // Re-set on every bind so the listener captures the item now shown, not one from a
            // recycled earlier row.
            binding.iconImage.setOnClickListener(view -> onCalendarButtonClick(viewHolder, item, view));
            return binding;
        }

        private static final void onCalendarButtonClick(EventProgramViewHolder viewHolder, EventProgramItem item, View view) {
            Intrinsics.checkNotNullParameter(viewHolder, "this$0");
            Intrinsics.checkNotNullParameter(item, "$item");
            viewHolder.bindAttendance(item);
        }

        /**
         * Null or blank locations hide the view entirely (GONE), so it takes no layout space.
         */
        private final SessionItemBinding bindLocation(String name) {
            SessionItemBinding sessionItemBinding = binding.toolbarBinding;
            if (name != null && !StringsKt.isBlank(name)) {
                sessionItemBinding.locationText.setVisibility(View.VISIBLE);
                sessionItemBinding.locationText.setText(name);
            } else {
                sessionItemBinding.locationText.setVisibility(View.GONE);
            }
            return sessionItemBinding;
        }

        // The sponsor section is hidden unless a sponsor with a picture is present.
        private final void bindSponsor(SessionSpecialSponsor sessionSpecialSponsor, int color) {
            Unit result = null;
            if (sessionSpecialSponsor != null) {
                binding.toolbarBinding.sponsorBinding.getRoot().setVisibility(View.VISIBLE);
                TextView possiblyNull = binding.toolbarBinding.sponsorBinding.sponsorName;
                possiblyNull.setText(sessionSpecialSponsor.getName());
                possiblyNull.setTextColor(color);
                TextView sponsorLabel = binding.toolbarBinding.sponsorBinding.sponsorLabel;
                // The label is left blank when no translation was given or it has no sponsor text.
                String sponsorFallback = "";
                String sessionSponsor = Intrinsics.areEqual(translation, null) ? sponsorFallback : translation.getSessionSponsor();
                if (sessionSponsor != null) {
                    sponsorFallback = sessionSponsor;
                }
                sponsorLabel.setText(sponsorFallback);

                String pictureUrl = sessionSpecialSponsor.getPictureUrl();
                // Only this branch sets result, so a sponsor without a picture URL is hidden below
                // even though its name and label were just set.
                if (pictureUrl != null) {
                    ImageLoader.INSTANCE.loadWithPlaceholder(binding.toolbarBinding.sponsorBinding.sponsorImage, pictureUrl, ImageScaleType.NONE, true, colorA);
                    result = Unit.INSTANCE;
                }
            }

            if (result == null) {
                binding.toolbarBinding.sponsorBinding.getRoot().setVisibility(View.GONE);
            }
        }

        private final SessionItemBinding bindTrack(String name, int color) {
            SessionItemBinding sessionItemBinding = binding.toolbarBinding;

            // Blank track names are treated like null and hide the track view.
            if (name != null && !StringsKt.isBlank(name)) {
                TextView textView = sessionItemBinding.trackText;
                textView.setVisibility(View.VISIBLE);
                textView.setText(name);
                Intrinsics.checkNotNull(textView);
                PopupLayoutHelper.setTrackColor(textView, color);
            } else {
                sessionItemBinding.trackText.setVisibility(View.GONE);
            }
            return sessionItemBinding;
        }

        /**
         * Order matters: bindLocation must follow bindTexts to decide the visibility of the text
         * just set, and bindSeparator resets the spinner a pending calendar tap may have left
         * shown. All coloured parts use ColorHelper's colour for this session.
         */
        private final PlayerPanelBinding bindItem(EventProgramItem item, boolean sameAsPrevious, String time, String date) {
            PlayerPanelBinding viewHolder = this.binding;
            bindTexts(item, time, date);
            bindSeparator(sameAsPrevious);
            bindCalendarClick(item);
            int color = ColorHelper.getSessionColor(item);
            styleIcon(item.isAttending(), (Boolean) isContributor.invoke(item), color);
            bindSponsor(item.getSessionSpecialSponsor(), color);
            bindRoles(item.getRoles(), color);
            bindTrack(item.getSessionTrackName(), color);
            bindLocation(item.getSessionLocation());
            return viewHolder;
        }

        private final PlayerPanelBinding bindSeparator(boolean sameAsPrevious) {
            PlayerPanelBinding viewHolder = this.binding;
            // INVISIBLE rather than GONE keeps the date column's width, so rows of the same day
            // stay aligned under the first one that shows the date.
            viewHolder.toolbarBinding.dateText.setVisibility(sameAsPrevious ? View.INVISIBLE : View.VISIBLE);
            viewHolder.iconImage.setVisibility(View.VISIBLE);
            viewHolder.loadingBar.setVisibility(View.GONE);
            return viewHolder;
        }

        public final PlayerPanelBinding getBinding() {
            return this.binding;
        }

        public final void bind(EventProgramItem eventProgramItem, boolean sameAsPrevious, String time, String date) {
            Intrinsics.checkNotNullParameter(eventProgramItem, "eventProgramItem");
            Intrinsics.checkNotNullParameter(time, "time");
            Intrinsics.checkNotNullParameter(date, "date");
            bindItem(eventProgramItem, sameAsPrevious, time, date);
        }
    }

    @Override
    public void onBindViewHolder(EventProgramViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // showSeparator is true when this item falls on the same day as the row above and is
        // passed as sameAsPrevious, hiding the date. Row 0 always shows its date.
        EventProgramItem item = (EventProgramItem) items.get(position);
        Intrinsics.checkNotNull(item);

        boolean showSeparator = false;
        if (position > 0) {
            showSeparator = timeDateUseCase.isSameDay(item, (EventProgramItem)items.get(position - 1));
        }

        // The date pattern puts the day number above the English month abbreviation, such as "5"
        // over "Mar".
        holder.bind(item, showSeparator, timeDateUseCase.formatTime(item,showTimes), timeDateUseCase.formatDate(item, new SimpleDateFormat("d\nMMM", Locale.ENGLISH)));
        // Tagged after binding; the root click listener set in the holder's constructor reads this
        // tag.
        holder.getBinding().getRoot().setTag(R.id.event_program_item, item);
    }

    @Override
    public EventProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PlayerPanelBinding inflate = PlayerPanelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        // Colours are taken from the adapter when the holder is created and applied once in its
        // constructor; later setColors calls rebind rows but do not recolour holders that already
        // exist.
        return new EventProgramViewHolder(inflate, startColor, endColor, onCalendarIconClicked);
    }

    @Override
    public void setItems(List eventProgramList) {
        Intrinsics.checkNotNullParameter(eventProgramList, "eventProgramList");
        items.clear();
        items.addAll(eventProgramList);
        // Every row is rebound, since no finer change information is computed.
        notifyDataSetChanged();
    }

    // Replaces the entry with the same id, wherever it now is in the list.
    @Override
    public Unit updateItem(EventProgramItem item, int localKey) {
        // Does not check that the item's id is non-null; two null ids compare as equal.
        EventProgramItem elem = item;
        Intrinsics.checkNotNullParameter(elem, "item");
        // Ids are compared in list order and the first match ends the search. The slot replaced is
        // the matching entry's, since the list may have been reloaded since localKey was taken.
        // Null is returned when no id matches and nothing is notified.
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (Intrinsics.areEqual(((EventProgramItem) element).getId(), elem.getId())) {
                if ((EventProgramItem) element != null) {
                    // The slot is found again by indexOf because the loop iterates by element, not
                    // position.
                    int index = items.indexOf(element);
                    items.set(index, elem);
                    notifyItemChanged(index);
                    return Unit.INSTANCE;
                }
            }
        }
        return null;
    }

    @Override
    public void setColors(int primaryColor, int secondaryColor, int startColor, int endColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.startColor = startColor;
        this.endColor = endColor;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Lets the holder's static click handler reach the adapter's private callback.
     */
    public static final Function1 getOnSessionClicked(EventProgramAdapter adapter) {
        return adapter.onSessionClicked;
    }

    public static final Translation getTranslation(EventProgramAdapter adapter) {
        return adapter.translation;
    }

    public static final Function1 getIsContributor(EventProgramAdapter adapter) {
        return adapter.isContributor;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

}
