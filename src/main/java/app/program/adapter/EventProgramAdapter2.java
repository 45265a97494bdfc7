/*
 * Shows an event agenda in a RecyclerView: session rows, "happening now" and "upcoming" header
 * rows, and, when enabled, one ad row after everything else. setItems flattens the incoming
 * sessions into a mixed list in which marker strings stand for headers. getItemViewType maps each
 * position to a view type, and onCreateViewHolder builds the matching holder using the colors and
 * translation held at that moment. onBindViewHolder fills only session rows: it works out whether
 * the time label repeats the previous row's and tags the root view with the item so row taps can
 * find it. Calendar-icon taps go out through a callback, and updated items come back through
 * updateItem, which swaps the entry with the same id and redraws that one row.
 */
package app.program.adapter;

import ads.AdContainer;
import ads.AdManager;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderItem2Binding;
import app.binding.MainContentBinding;

import at.intros.api.models.AdLocation;
import at.intros.api.models.EventProgramItem;
import at.intros.api.models.EventProgramItemKt;
import at.intros.api.models.SessionRole;
import at.intros.api.models.SessionSpecialSponsor;
import at.intros.api.models.User;

import com.zenredor.App;
import com.zenredor.R;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.other.bannerAd.BannerAdView;

import app.usecase.TimeDateHelper;

import app.images.ImageLoader;
import app.images.ImageScaleType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.util.ColorHelper;
import app.util.DrawableStyler;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

/**
 * Implements EventAgendaCallbacks, so setColors, setItems and updateItem are the entry points a
 * caller uses to push colors and data into the adapter.
 */
public final class EventProgramAdapter2 extends RecyclerView.Adapter<EventProgramAdapter2.ViewHolder> implements EventAgendaCallbacks {

    public static final Companion Companion = new Companion(null);
    /**
     * When true, getItemCount reports one extra position past the end of items, and that position
     * becomes the ad row.
     */
    private final boolean hasAdSlot;
    /**
     * The four color fields stay 0 until setColors runs. They are read only when holders are
     * created in onCreateViewHolder.
     */
    private int headerBackgroundColor;
    private int headerTextColor;
    private int itemBackgroundColor;
    private int itemTextColor;
    /**
     * Called with a session and expected to return a Boolean, which bindDetails casts. A true
     * result makes the calendar icon show its selected state.
     */
    private final Function1 isContributor;
    /**
     * Holds EventProgramItem entries and the two header marker strings, in display order. The ad
     * row is not stored here; getItemCount adds it.
     */
    private final ArrayList<Object> items;
    private final Function1 logAdClicked;
    private final Function1 onSessionClicked;
    /**
     * Invoked by a session holder as (isAttending, item, adapter position) when the calendar icon
     * is tapped on a session that can still be booked or left.
     */
    private final Function3 onCalendarIconClicked;
    /**
     * This and the four ad-related callbacks below are handed unchanged to each BannerAdView built
     * for the ad row.
     */
    private final Function1 getNextAd;
    private final Function1 openSessionDetails;
    private final Function2 openLink;
    private final Function1 openThingProfile;
    /**
     * Supplies the same-day comparison and the time label text for each session row in
     * onBindViewHolder.
     */
    private final TimeDateHelper timeDateHelper;
    private final Translation translation;
    /**
     * Passed to every timeDateHelper call, so the time labels and the same-day check use the same
     * clock format.
     */
    private final boolean is24Hour;


    /**
     * Sealed-style base for the three row holders. Its constructor is private, and subclasses
     * reach it through the public overload that takes a DefaultConstructorMarker, passed as null.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Wraps an AdContainer whose itemView becomes the row. Equality and hash depend only on
         * that container.
         */
        public static final class AdViewHolder extends ViewHolder {
            private final AdContainer adHolder;

            public AdViewHolder(AdContainer adContainer) {
                super(adContainer.itemView, null);
                this.adHolder = adContainer;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof AdViewHolder)) {
                    return false;
                }
                return Intrinsics.areEqual(this.adHolder, ((AdViewHolder) other).adHolder);
            }

            @Override
            public int hashCode() {
                return this.adHolder.hashCode();
            }

            @Override
            public String toString() {
                return "EventProgramAdViewHolder(adViewHolder=" + this.adHolder + ")";
            }
        }

        /**
         * Header rows receive their title and colors once, in the constructor. onBindViewHolder
         * never touches them, so a recycled header keeps the text it was created with.
         */
        public static final class HeaderViewHolder extends ViewHolder {
            private final HeaderItem2Binding binding;
            private final int backgroundColor;
            private final int textIconColor;
            private final String headerTitle;

            public HeaderViewHolder(HeaderItem2Binding headerItemBinding, int backgroundColor, int textIconColor, String headerTitle) {
                super(headerItemBinding.getRoot(), null);
                Intrinsics.checkNotNullParameter(headerTitle, "headerTitle");
                this.binding = headerItemBinding;
                this.backgroundColor = backgroundColor;
                this.textIconColor = textIconColor;
                this.headerTitle = headerTitle;
                headerItemBinding.headerText.setBackgroundColor(backgroundColor);
                headerItemBinding.headerText.setText(headerTitle);
                headerItemBinding.headerText.setTextColor(textIconColor);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof HeaderViewHolder)) {
                    return false;
                }
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) other;
                return Intrinsics.areEqual(this.binding, headerViewHolder.binding) && this.backgroundColor == headerViewHolder.backgroundColor && this.textIconColor == headerViewHolder.textIconColor && Intrinsics.areEqual(this.headerTitle, headerViewHolder.headerTitle);
            }

            @Override
            public int hashCode() {
                // Standard 31-multiplier hash over the same four fields that equals compares, so
                // equal holders always hash alike.
                return (((((this.binding.hashCode() * 31) + Integer.hashCode(this.backgroundColor)) * 31) + Integer.hashCode(this.textIconColor)) * 31) + this.headerTitle.hashCode();
            }

            @Override
            public String toString() {
                HeaderItem2Binding headerItemBinding = this.binding;
                int backgroundColor = this.backgroundColor;
                int textIconColor = this.textIconColor;
                String headerTitle = this.headerTitle;
                return "EventProgramHeaderType(binding=" + headerItemBinding + ", backgroundColor=" + backgroundColor + ", textIconColor=" + textIconColor + ", headerTitle=" + headerTitle + ")";
            }
        }

        /**
         * Session row holder. The constructor sets up listeners and default styles once, and bind
         * then overwrites the per-session content each time the row is reused.
         */
        public static final class SessionViewHolder extends ViewHolder {
            private final MainContentBinding binding;
            private final int backgroundColor;
            private final int textIconColor;
            private final Function1 onSessionClicked;
            private final Function1 isContributor;
            private final Function3 onCalendarIconClicked;
            private final Translation translation;

            /**
             * Translation is the only reference argument not checked for null. Every use of it
             * below guards against null, leaving text untouched or unset when it is missing.
             */
            public SessionViewHolder(MainContentBinding mainContentBinding, int backgroundColor, int textIconColor, Function1 onSessionClicked, Function1 isContributor, Function3 calendarCallback, Translation translation) {
                super(mainContentBinding.getRoot(), null);
                Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
                Intrinsics.checkNotNullParameter(isContributor, "isContributor");
                Intrinsics.checkNotNullParameter(calendarCallback, "onCalendarIconClicked");
                this.binding = mainContentBinding;
                this.backgroundColor = backgroundColor;
                this.textIconColor = textIconColor;
                this.onSessionClicked = onSessionClicked;
                this.isContributor = isContributor;
                this.onCalendarIconClicked = calendarCallback;
                this.translation = translation;
                // One listener for the whole row. It reads the item back from the view tag, so it
                // always sees whichever session the row was last bound to.
                mainContentBinding.getRoot().setOnClickListener(view -> onItemClicked(SessionViewHolder.this, view));
                applyDefaultStyles();
            }

            /**
             * Does nothing when the tag is absent or not an EventProgramItem, for example before
             * onBindViewHolder has set the tag on this row.
             */
            private static final void onItemClicked(SessionViewHolder sessionHolder, View view) {
                Intrinsics.checkNotNullParameter(sessionHolder, "this$0");
                final var object = view.getTag(R.id.eventProgramObject);
                var item = object instanceof EventProgramItem ? (EventProgramItem) object : null;
                if (item != null) {
                    sessionHolder.onSessionClicked.invoke(item);
                }
            }

            /**
             * When the session is full and the user is not attending, the no-places message shows
             * and the icon is disabled. Otherwise the icon keeps the state applyCalendarIcon gave it.
             */
            private final MainContentBinding updateBookButton(int placesLeft, boolean attending) {
                // Example: placesLeft 0 and not attending shows statusText and disables the icon;
                // placesLeft 3, or attending with 0 places, hides statusText.
                final var it = this.binding;
                if (placesLeft > 0 || attending) {
                    it.statusText.setVisibility(View.GONE);
                } else {
                    it.statusText.setVisibility(View.VISIBLE);
                    it.imageView.setEnabled(false);
                }
                return it;
            }

            /**
             * The backgroundColor argument is the session color from ColorHelper, not the holder's
             * row background. It tints both the icon and the progress spinner.
             */
            private final ImageView applyCalendarIcon(EventProgramItem item, boolean isContributor, int backgroundColor) {
                ImageView imageView = binding.imageView;
                // The icon changes once the user attends or contributes to the session
                imageView.setImageResource(!item.isAttending() && !isContributor ? R.drawable.ic_calendar_icon : R.drawable.ic_calendar_icon_selected);
                // Past sessions get a disabled icon. updateBookButton can disable it further but
                // never re-enables it.
                imageView.setEnabled(!EventProgramItemKt.isInPast(item));
                ProgressBar progress = binding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progress, "progress");
                PopupLayoutHelper.setProgressTint(progress, backgroundColor);
                ViewStyler.tintImages(backgroundColor, imageView);
                Intrinsics.checkNotNullExpressionValue(imageView, "apply(...)");
                return imageView;
            }

            /**
             * Builds "A, B and C" from the users. Separators and the parenthesised company names
             * are colored with the given color, while the names keep the view's own text color.
             */
            private final MainContentBinding bindUserNames(List<User> roleUsers, int backgroundColor) {
                SpannableStringBuilder spannableStringBuilder;
                MainContentBinding it = this.binding;
                // A null or empty list clears the text, so a recycled row never shows the previous
                // session's names.
                if (roleUsers == null || roleUsers.isEmpty()) {
                    it.titleText.setText("");
                } else {
                    spannableStringBuilder = new SpannableStringBuilder("");
                    int i = 0;
                    for (Object obj : roleUsers) {
                        int i2 = i + 1;
                        // Guards the running index against wrapping negative after
                        // Integer.MAX_VALUE entries.
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        User user = (User) obj;
                        // The separator goes before every user except the first. The last user
                        // gets " and ", so [Ann, Bob, Cy] reads "Ann, Bob and Cy", and [Ann, Bob]
                        // reads "Ann and Bob".
                        if (i > 0) {
                            int length = spannableStringBuilder.length();
                            if (i == roleUsers.size() - 1) {
                                spannableStringBuilder.append(" and ");
                            } else {
                                spannableStringBuilder.append(", ");
                            }
                            // The span is exclusive at both ends, so text appended later does not pick
                            // up this color.
                            spannableStringBuilder.setSpan(new ForegroundColorSpan(backgroundColor), length, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        String name = user.getName();
                        if (name != null) {
                            spannableStringBuilder.append((CharSequence) name);
                            // The company is appended only after a non-null name, and a blank
                            // company is treated like a missing one. For example, "Ann" with
                            // "Acme" gives "Ann (Acme)", while "Ann" with "  " gives just "Ann".
                            String companyName = user.getCompanyName();
                            if (companyName != null) {
                                if (StringsKt.isBlank(companyName)) {
                                    companyName = null;
                                }
                                if (companyName != null) {
                                    int length2 = spannableStringBuilder.length();
                                    spannableStringBuilder.append((CharSequence) " (").append((CharSequence) companyName).append((CharSequence) ")");
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(backgroundColor), length2, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                        }
                        i = i2;
                    }
                    it.titleText.setText(spannableStringBuilder);
                }
                return it;
            }

            /**
             * Collects the users of every role that is not a sponsor role, in role order, and
             * shows them as one line. Sponsors are shown separately by bindSponsor.
             */
            private final void bindRoles(List<SessionRole> roles, int sponsorTitleColor) {
                ArrayList things = new ArrayList();
                // A null or empty role list falls through with an empty collection, which makes
                // bindUserNames clear the title text.
                if (!(roles != null && !roles.isEmpty())) {
                    roles = null;
                }
                if (roles != null) {
                    Collection<SessionRole> nonSponsorRoles = new ArrayList<>();
                    for (SessionRole it : roles) {
                        if (!it.isSponsor()) {
                            nonSponsorRoles.add(it);
                        }
                    }
                    for (SessionRole sessionRole : nonSponsorRoles) {
                        things.addAll(sessionRole.getThings());
                    }
                }
                bindUserNames(things, sponsorTitleColor);
            }

            /**
             * Called on every bind, so the typefaces from the App instance are reapplied even if a
             * recycled row had been restyled.
             */
            private final MainContentBinding applyFonts() {
                MainContentBinding binding = this.binding;
                App.Companion companion = App.Companion;
                DrawableStyler.applyStyle(companion.getInstance().getHeadingTypeface(), binding.headerText, binding.titleText, binding.label1, binding.label3);
                DrawableStyler.applyStyle(companion.getInstance().getBodyTypeface(), binding.label2, binding.footerText, binding.subtitleText);
                return binding;
            }

            /**
             * Sets the fixed labels once per holder. subtitleText gets an initial value here,
             * which bindAttendLabel later replaces for each session.
             */
            private final MainContentBinding applyTranslations(Translation translation) {
                MainContentBinding binding = this.binding;
                binding.subtitleText.setText(translation.getMandatoryPopupTitle());
                binding.footerText.setText(translation.getHomeRecommendations());
                binding.captionText.setText(translation.getWaveSessionWarningUnavailableOnMobile());
                binding.toolbarBinding.sponsorLabel.setText(translation.getSessionSponsor());
                binding.statusText.setText(translation.getNoMorePlacesAvailableSessionWarningMessageOnMobile());
                return binding;
            }

            /**
             * Runs once from the constructor. The hidden progress, subtitle and footer views stay
             * hidden until bindVisibility decides per session.
             */
            private final MainContentBinding applyDefaultStyles() {
                MainContentBinding binding = this.binding;
                binding.progressBar.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.GONE);
                binding.footerText.setVisibility(View.GONE);
                // The row background and overlay use the item colors captured when the holder was
                // created, not the session color.
                binding.getRoot().setBackgroundColor(backgroundColor);
                binding.overlayView.setBackgroundColor(textIconColor);
                binding.label2.setTextColor(textIconColor);

                final var translation = this.translation;
                if (translation != null) {
                    applyTranslations(translation);
                }

                return binding;
            }

            /**
             * Replaces the icon's listener on each bind so the lambda captures the session now
             * shown in this row.
             */
            private final MainContentBinding bindBookButton(final EventProgramItem item) {
                MainContentBinding binding = this.binding;
                binding.imageView.setOnClickListener(view -> onBookButtonClicked(item, binding, this, view));
                return binding;
            }

            /**
             * Shows the spinner in place of the icon while the callback runs. The next bind resets
             * both views through bindVisibility, for example after updateItem triggers
             * notifyItemChanged.
             */
            private static final void onBookButtonClicked(EventProgramItem item, MainContentBinding binding, SessionViewHolder sessionHolder, View view) {
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(sessionHolder, "this$0");
                // Mirrors updateBookButton: a full session the user is not attending ignores the
                // tap, even though the icon is already disabled in that case.
                if (item.getPlacesLeft() <= 0 && !item.isAttending()) {
                    return;
                }
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.imageView.setVisibility(View.GONE);
                // Passes the adapter position at tap time so the caller can refer back to this
                // row, for example through updateItem.
                sessionHolder.onCalendarIconClicked.invoke(item.isAttending(), item, sessionHolder.getBindingAdapterPosition());
            }

            /**
             * Sets the mandatory badge text to the confirmed label when attending and to the popup
             * title otherwise. The text becomes null when there is no translation, and the badge
             * is tinted with the session color.
             */
            private final TextView bindAttendLabel(EventProgramItem item, int sponsorTitleColor) {
                TextView textView = binding.subtitleText;
                String mandatoryConfirmedLabel = null;
                if (item.isAttending()) {
                    if (translation != null) {
                        mandatoryConfirmedLabel = translation.getMandatoryConfirmedLabel();
                    }
                    textView.setText(mandatoryConfirmedLabel);
                } else {
                    if (translation != null) {
                        mandatoryConfirmedLabel = translation.getMandatoryPopupTitle();
                    }
                    textView.setText(mandatoryConfirmedLabel);
                }
                ViewStyler.setBackgroundTint(sponsorTitleColor, textView);
                Intrinsics.checkNotNull(textView);
                PopupLayoutHelper.setHighlightColor(textView, sponsorTitleColor);
                Intrinsics.checkNotNullExpressionValue(textView, "apply(...)");
                return textView;
            }

            /**
             * Session color goes to the content background, location icon, track label, and the
             * footer and separator tints. The holder's text color goes to the main texts.
             */
            private final MainContentBinding applyTextColors(int sponsorTitleColor) {
                MainContentBinding mainContentBinding = this.binding;
                mainContentBinding.contentView.setBackgroundColor(sponsorTitleColor);
                ViewStyler.tintImages(sponsorTitleColor, mainContentBinding.iconImage);
                ViewStyler.setTextColor(sponsorTitleColor, mainContentBinding.label3);
                ViewStyler.setBackgroundTint(sponsorTitleColor, mainContentBinding.footerText, mainContentBinding.separator);

                int i = this.textIconColor;
                // footerText appears in both groups, getting the session color as its background
                // tint and the holder's text color for its text.
                ViewStyler.setTextColor(i, mainContentBinding.label2, mainContentBinding.titleText, mainContentBinding.toolbarBinding.sponsorLabel, mainContentBinding.headerText,
                        mainContentBinding.label1, mainContentBinding.footerText);
                return mainContentBinding;
            }

            /**
             * A null or blank location hides both the location text and its icon. Otherwise both
             * are shown with the location text.
             */
            private final MainContentBinding bindLocation(String sessionLocation) {
                Object obj;
                MainContentBinding it = this.binding;
                if (sessionLocation != null && !StringsKt.isBlank(sessionLocation)) {
                    it.headerText.setText(sessionLocation);
                    it.headerText.setVisibility(View.VISIBLE);
                    it.iconImage.setVisibility(View.VISIBLE);
                    obj = Unit.INSTANCE;
                } else {
                    obj = null;
                }
                // The Unit-or-null marker means this branch runs exactly when the location was not
                // shown above.
                if (obj == null) {
                    it.headerText.setVisibility(View.GONE);
                    it.iconImage.setVisibility(View.GONE);
                }

                return it;
            }


            /**
             * With a sponsor and a picture URL, the sponsor bar shows its name in the session
             * color and loads the image, using the row background color as the placeholder color.
             */
            private final void bindSponsor(SessionSpecialSponsor sessionSpecialSponsor, int sponsorTitleColor) {
                Object obj = null;
                if (sessionSpecialSponsor != null) {
                    MainContentBinding it = this.binding;
                    it.toolbarBinding.getRoot().setVisibility(View.VISIBLE);
                    TextView textView = it.toolbarBinding.sponsorName;
                    textView.setText(sessionSpecialSponsor.getName());
                    textView.setTextColor(sponsorTitleColor);
                    String pictureUrl = sessionSpecialSponsor.getPictureUrl();
                    if (pictureUrl != null) {
                        ImageLoader.INSTANCE.loadWithPlaceholder(it.toolbarBinding.sponsorImage, pictureUrl, ImageScaleType.NONE, true, this.backgroundColor);
                        obj = Unit.INSTANCE;
                    }
                }
                // A sponsor without a picture is hidden as well
                if (obj == null) {
                    this.binding.toolbarBinding.getRoot().setVisibility(View.GONE);
                }
            }

            /**
             * A null or blank track name hides the track label together with its separator.
             * Otherwise both become visible.
             */
            private final MainContentBinding bindTrack(String sessionTrackName) {
                Object obj;
                MainContentBinding it = this.binding;
                if (sessionTrackName != null && !StringsKt.isBlank(sessionTrackName)) {
                    it.label3.setText(sessionTrackName);
                    it.label3.setVisibility(View.VISIBLE);
                    it.separator.setVisibility(View.VISIBLE);
                    obj = Unit.INSTANCE;
                } else {
                    obj = null;
                }
                if (obj == null) {
                    it.label3.setVisibility(View.GONE);
                    it.separator.setVisibility(View.GONE);
                }
                return it;
            }

            /**
             * The order matters: bindVisibility resets the visibilities first, and the later steps
             * narrow them for this session. The isTitleBlank argument carries the adapter's
             * same-day flag.
             */
            private final MainContentBinding bindDetails(EventProgramItem item, boolean isTitleBlank, String eventDate) {
                final var it = this.binding;

                it.label2.setText(item.getName());
                it.headerText.setText(item.getSessionLocation());
                it.label1.setText(eventDate);
                // The one per-session color that drives the role separators, icon tint, track
                // label, badge tint and sponsor name below.
                final var color = ColorHelper.getSessionColor(item);

                bindVisibility(isTitleBlank, item);
                bindRoles(item.getRoles(), color);
                // isContributor is an untyped Function1, so its result is cast to Boolean. A
                // non-Boolean result would throw ClassCastException.
                applyCalendarIcon(item, (Boolean) this.isContributor.invoke(item), color);
                bindTrack(item.getSessionTrackName());
                bindLocation(item.getSessionLocation());
                applyFonts();
                applyTextColors(color);
                bindAttendLabel(item, color);
                bindWaveBadge(item.isWaveSession());
                bindSponsor(item.getSessionSpecialSponsor(), color);
                // This runs after applyCalendarIcon, so a full session is disabled on top of the
                // past-session check.
                updateBookButton(item.getPlacesLeft(), item.isAttending());

                return it;
            }

            /**
             * Resets the icon to visible and the spinner to hidden on every bind, which clears the
             * loading state left by onBookButtonClicked.
             */
            private final MainContentBinding bindVisibility(boolean isTitleBlank, EventProgramItem item) {
                MainContentBinding it = this.binding;
                it.label1.setVisibility(isTitleBlank ? View.INVISIBLE : View.VISIBLE);
                it.imageView.setVisibility(View.VISIBLE);
                it.progressBar.setVisibility(View.GONE);
                // getDateEnd is treated as seconds and scaled to milliseconds. For example,
                // 1,700,000,000 becomes 1,700,000,000,000 ms, so a recommended session shows the
                // footer only until that moment. A value of 0 or less skips the time check.
                if (item.getDateEnd() > 0) {
                    it.footerText.setVisibility((System.currentTimeMillis() > item.getDateEnd() * 1000 || !item.recommended()) ? View.GONE : View.VISIBLE);
                } else {
                    it.footerText.setVisibility(item.recommended() ? View.VISIBLE : View.GONE);
                }
                // The mandatory badge appears only for mandatory sessions. bindAttendLabel fills
                // its text regardless.
                it.subtitleText.setVisibility(item.isMandatory() ? View.VISIBLE : View.GONE);
                return it;
            }

            /**
             * Shows the wave-session warning only for wave sessions. Its text was set once in
             * applyTranslations.
             */
            private final TextView bindWaveBadge(boolean isWaveSession) {
                TextView textView = this.binding.captionText;
                textView.setVisibility(isWaveSession ? View.VISIBLE : View.GONE);
                Intrinsics.checkNotNullExpressionValue(textView, "apply(...)");
                return textView;
            }

            /**
             * Lets the adapter reach the row's root view to store the bound item as the click tag.
             */
            public final MainContentBinding getBinding() {
                return this.binding;
            }

            /**
             * Entry point from onBindViewHolder. It binds the content first, then installs the
             * icon listener for the same item.
             */
            public final void bind(EventProgramItem eventProgramItem, boolean isSameDay, String time) {
                Intrinsics.checkNotNullParameter(eventProgramItem, "eventProgramItem");
                Intrinsics.checkNotNullParameter(time, "time");
                bindDetails(eventProgramItem, isSameDay, time);
                bindBookButton(eventProgramItem);
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof SessionViewHolder)) {
                    return false;
                }
                SessionViewHolder sessionViewHolder = (SessionViewHolder) other;
                return Intrinsics.areEqual(this.binding, sessionViewHolder.binding) && this.backgroundColor == sessionViewHolder.backgroundColor && this.textIconColor == sessionViewHolder.textIconColor && Intrinsics.areEqual(this.onSessionClicked, sessionViewHolder.onSessionClicked) && Intrinsics.areEqual(this.isContributor, sessionViewHolder.isContributor) && Intrinsics.areEqual(this.onCalendarIconClicked, sessionViewHolder.onCalendarIconClicked) && Intrinsics.areEqual(this.translation, sessionViewHolder.translation);
            }

            @Override
            public int hashCode() {
                // Folds the same seven fields that equals compares, using 0 for a null translation
                // so a missing translation does not throw.
                int hashCode = ((((((((((this.binding.hashCode() * 31) + Integer.hashCode(this.backgroundColor)) * 31) + Integer.hashCode(this.textIconColor)) * 31) + this.onSessionClicked.hashCode()) * 31) + this.isContributor.hashCode()) * 31) + this.onCalendarIconClicked.hashCode()) * 31;
                Translation translation = this.translation;
                return hashCode + (translation == null ? 0 : translation.hashCode());
            }

            @Override
            public String toString() {
                return "EventProgramItemViewHolder(binding=" + binding + ", backgroundColor=" + backgroundColor + ", textIconColor=" + textIconColor + ", onSessionClicked=" + onSessionClicked + ", isContributor=" + isContributor + ", onCalendarIconClicked=" + onCalendarIconClicked + ", translation=" + translation + ")";
            }
        }

        private ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Public path used by the nested holders, which pass null for the marker. It only forwards
         * to the private constructor.
         */
        public ViewHolder(View view, DefaultConstructorMarker defaultConstructorMarker) {
            this(view);
        }
    }

    /**
     * Checks every callback and the time helper for null. translation may be null, in which case
     * headers fall back to built-in English titles.
     */
    public EventProgramAdapter2(Function1 onSessionClicked,
                                Function1 isContributor,
                                Function3 onCalendarIconClicked,
                                Function1 getNextAd,
                                Function1 logAdClicked,
                                Function1 openThingProfile,
                                Function1 openSessionDetails,
                                Function2 openLink,
                                boolean hasAdSlot,
                                Translation translation,
                                TimeDateHelper timeDateUseCase,
                                boolean is24Hour) {

        Intrinsics.checkNotNullParameter(onSessionClicked, "onSessionClicked");
        Intrinsics.checkNotNullParameter(isContributor, "isContributor");
        Intrinsics.checkNotNullParameter(onCalendarIconClicked, "onCalendarIconClicked");
        Intrinsics.checkNotNullParameter(getNextAd, "getNextAd");
        Intrinsics.checkNotNullParameter(logAdClicked, "logAdClicked");
        Intrinsics.checkNotNullParameter(openThingProfile, "openThingProfile");
        Intrinsics.checkNotNullParameter(openSessionDetails, "openSessionDetails");
        Intrinsics.checkNotNullParameter(openLink, "openLink");
        Intrinsics.checkNotNullParameter(timeDateUseCase, "timeDateUseCase");
        this.onSessionClicked = onSessionClicked;
        this.isContributor = isContributor;
        this.onCalendarIconClicked = onCalendarIconClicked;
        this.getNextAd = getNextAd;
        this.logAdClicked = logAdClicked;
        this.openThingProfile = openThingProfile;
        this.openSessionDetails = openSessionDetails;
        this.openLink = openLink;
        this.hasAdSlot = hasAdSlot;
        this.translation = translation;
        this.timeDateHelper = timeDateUseCase;
        this.is24Hour = is24Hour;
        // The list starts empty, so the adapter shows only the ad row, if enabled, until setItems
        // is called.
        this.items = new ArrayList<>();
    }

    /**
     * Holds no members. It exists only as the static Companion instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    /**
     * Only holders created after this call pick up the new colors, because holders copy the colors
     * in their constructors.
     */
    @Override
    public void setColors(
            int headerBackgroundColor,
            int headerTextColor,
            int itemBackgroundColor,
            int itemTextColor) {

        this.headerBackgroundColor = headerBackgroundColor;
        this.headerTextColor = headerTextColor;
        this.itemBackgroundColor = itemBackgroundColor;
        this.itemTextColor = itemTextColor;
        // Redraws every row. Session rows are rebound with fresh content, but existing holders
        // keep the colors they were built with.
        notifyDataSetChanged();
    }

    // Replaces the entry with the same id, wherever it now is in the list
    @Override
    public Unit updateItem(EventProgramItem item, int currentPosition) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The first entry with the same id is replaced in its own slot, since the list may have been
        // reloaded since currentPosition was taken. The method returns null when no id matches and
        // Unit after a replacement.
        Iterator<Object> iterator = this.items.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return null;
            }
            Object next = iterator.next();
            if (next instanceof EventProgramItem && Intrinsics.areEqual(((EventProgramItem) next).getId(), item.getId())) {
                // Finds the slot of the matched entry so it can be replaced in place. The list
                // keeps its length and header positions, so only that row needs notifying.
                int index = items.indexOf(next);
                items.set(index, item);
                // Triggers onBindViewHolder for that row, which rebinds the session and clears any
                // spinner the book button left showing.
                notifyItemChanged(index);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Discards the old list, including its header markers, and rebuilds headers from the new
     * sessions.
     */
    @Override
    public void setItems(List<EventProgramItem> eventProgramList) {
        Intrinsics.checkNotNullParameter(eventProgramList, "eventProgramList");
        this.items.clear();
        this.items.addAll(withHeaders(eventProgramList));
        notifyDataSetChanged();
    }

    // Inserts a header string before the first upcoming and the first current session
    private final List<Object> withHeaders(List<EventProgramItem> list) {
        boolean hasUpcomingHeader = false;
        boolean hasNowHeader = false;
        ArrayList arrayList = new ArrayList();
        for (EventProgramItem eventProgramItem : list) {
            // Past sessions get no header of their own. A session matching none of the three
            // checks is left out of the result.
            if (EventProgramItemKt.isInPast(eventProgramItem)) {
                arrayList.add(eventProgramItem);
            } else {
                if (EventProgramItemKt.isInFuture(eventProgramItem)) {
                    if (!hasUpcomingHeader) {
                        arrayList.add("SESSION_HEADER_UPCOMING_VALUE");
                        hasUpcomingHeader = true;
                    }
                    arrayList.add(eventProgramItem);
                } else {
                    if (EventProgramItemKt.isHappeningNow(eventProgramItem)) {
                        if (!hasNowHeader) {
                            arrayList.add("SESSION_HEADER_HAPPENING_NOW_VALUE");
                            hasNowHeader = true;
                        }
                        arrayList.add(eventProgramItem);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Example: 6 list entries with hasAdSlot true gives 7 positions, and position 6 is the ad row.
     */
    @Override
    public int getItemCount() {
        return this.items.size() + (this.hasAdSlot ? 1 : 0);
    }

    // 0 = session, 1 = happening-now header, 2 = upcoming header, 3 = ad slot after the last entry
    @Override
    public int getItemViewType(int i) {
        // The ad test comes first because position items.size() has no list entry. A String entry
        // is then matched against the two marker values, and anything else is a session.
        return i == this.items.size() ? 3 : this.items.get(i) instanceof String ? Intrinsics.areEqual(this.items.get(i), "SESSION_HEADER_HAPPENING_NOW_VALUE") ? 1 : Intrinsics.areEqual(this.items.get(i), "SESSION_HEADER_UPCOMING_VALUE") ? 2 : -1 : 0;
    }

    /**
     * Holders take the adapter's colors, callbacks and translation at creation time, so later
     * changes reach only newly created rows.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return switch (viewType) {
            case 0 -> {
                MainContentBinding mainContentBindingInflate = MainContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(mainContentBindingInflate, "inflate(...)");
                yield new ViewHolder.SessionViewHolder(mainContentBindingInflate, this.itemBackgroundColor, this.itemTextColor, this.onSessionClicked, this.isContributor, this.onCalendarIconClicked, this.translation);
            }
            case 1 -> {
                HeaderItem2Binding headerBinding = HeaderItem2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                String happeningNow;
                // Falls back to the English title when there is no translation or it has no value
                // for this key.
                if (this.translation == null || (happeningNow = this.translation.getHappeningNow()) == null) {
                    happeningNow = "Happening now";
                }
                yield new ViewHolder.HeaderViewHolder(headerBinding, this.headerBackgroundColor, this.headerTextColor, happeningNow);
            }
            case 2 -> {
                HeaderItem2Binding headerBinding = HeaderItem2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                String scheduleComingUpNext;
                if (this.translation == null || (scheduleComingUpNext = this.translation.getScheduleComingUpNext()) == null) {
                    scheduleComingUpNext = "Upcoming";
                }
                yield new ViewHolder.HeaderViewHolder(headerBinding, this.headerBackgroundColor, this.headerTextColor, scheduleComingUpNext);
            }
            // Serves view type 3, the ad row. Each new ad holder builds its own BannerAdView and
            // registers it with AdManager under the event-agenda location.
            default -> {
                Context context = parent.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                var bannerAdView = new BannerAdView(this.getNextAd, this.logAdClicked, this.openThingProfile, this.openSessionDetails, this.openLink, context, null, 0, this.headerBackgroundColor);
                AdManager.companion.registerAdView(AdLocation.EVENT_AGENDA, bannerAdView);

                AdContainer adContainer = new AdContainer(bannerAdView, AdLocation.EVENT_AGENDA);
                // Sets the ad slot's background from a color resource through the container's
                // layout-resource setter.
                adContainer.setLayoutResource(R.color.ad_slot_background);
                yield new ViewHolder.AdViewHolder(adContainer);
            }
        };
    }


    /**
     * Only session rows are bound here. Header rows were filled in their constructors and ad rows
     * manage their own content.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ViewHolder.SessionViewHolder) {
            Object obj = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            ViewHolder.SessionViewHolder sessionViewHolder = (ViewHolder.SessionViewHolder) holder;
            // Skips binding if the entry at a session position is not an EventProgramItem, leaving
            // the row as it was.
            EventProgramItem eventProgramItem = obj instanceof EventProgramItem ? (EventProgramItem) obj : null;
            if (eventProgramItem != null) {
                boolean isSameDay;
                if (position > 0) {
                    Object previous = this.items.get(position - 1);
                    // When the entry above is a header string, null is passed as the previous
                    // session, so the comparison is made against no session. The first row always
                    // counts as not the same day.
                    isSameDay = this.timeDateHelper.isSameDay(eventProgramItem, previous instanceof EventProgramItem ? (EventProgramItem) previous : null, this.is24Hour);
                } else {
                    isSameDay = false;
                }
                // The same-day flag reaches bindDetails as isTitleBlank. When this session's time
                // label repeats the entry above's, label1 becomes INVISIBLE rather than GONE, so it
                // still takes up its space.
                sessionViewHolder.bind(eventProgramItem, isSameDay, this.timeDateHelper.getTimeLabel(eventProgramItem, this.is24Hour));
                // The tag is set after bind and read by the row click listener. Without it, row
                // taps would do nothing.
                sessionViewHolder.getBinding().getRoot().setTag(R.id.eventProgramObject, eventProgramItem);
            }
        }
    }

}
