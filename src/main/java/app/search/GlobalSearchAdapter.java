/*
 * Shows paged global-search results in a RecyclerView as two kinds of row: user profiles and
 * sessions. getItemViewType maps each item to a type, and onCreateViewHolder inflates the matching
 * binding and holder. onBindViewHolder hands off to bindItem, which copies the adapter's three
 * colours into the holder, fills the row and stores the item as a tag on the row's root view. Each
 * holder's click listener reads that tag back and passes the item to the callback given to the
 * adapter. setColors changes the shared colours and rebinds every row, and SearchItemDiffCallback
 * lets the paging library match old and new items.
 */
package app.search;

import app.util.ColorHelper;
import app.util.DrawableStyler;
import app.util.PopupLayoutHelper;
import app.util.ViewStyler;

import app.images.ImageLoader;
import app.images.ImageScaleType;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.intros.api.models.SessionSearchItem;
import at.intros.api.models.SessionSearchRole;
import at.intros.api.models.SessionSpecialSponsor;
import at.intros.api.models.UserSearchItem;

import com.zenredor.App;
import com.zenredor.R;

import androidx.paging.PagingDataAdapter;

import app.binding.SessionItemBinding;
import app.binding.UserItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GlobalSearchAdapter extends PagingDataAdapter {
   public static final GlobalSearchAdapter.Companion Companion = new GlobalSearchAdapter.Companion();
   public static final int MAX_SESSION_ROLES = 8;
   /**
    * Passed unchanged to every session row on each bind; a null value ends up as an empty sponsor
    * label.
    */
   private final String sponsorLabel;
   private final Function1 onUserClicked;
   private final Function1 onSessionClicked;
   /**
    * Called with the session on every bind, and the result is cast to String, so it must return a
    * String or null.
    */
   private final Function1 formatTime;
   /**
    * Same contract as formatTime: called per bind with the session, result cast to String.
    */
   private final Function1 formatDate;
   /**
    * The three colour fields stay 0 until setColors is called, so rows created or bound before
    * then get 0 for each colour.
    */
   private int backgroundColor;
   private int highContrastBgColor;
   private int textColor;

   public GlobalSearchAdapter(String sponsorLabel, Function1 onUserClicked, Function1 onSessionClicked, Function1 formatTime, Function1 formatDate) {
      super(GlobalSearchAdapter.SearchItemDiffCallback.INSTANCE);
      this.sponsorLabel = sponsorLabel;
      this.onUserClicked = onUserClicked;
      this.onSessionClicked = onSessionClicked;
      this.formatTime = formatTime;
      this.formatDate = formatDate;
   }

   /**
    * Does nothing when the item at the position is still null (a paging placeholder not yet
    * loaded) or its type doesn't match the holder, so such a row keeps whatever it showed before.
    */
   public void bindItem(GlobalSearchAdapter.SearchViewHolder holder, int position) {
      Object item = this.getItem(position);
      if (item != null) {
         if (holder instanceof GlobalSearchAdapter.SearchViewHolder.ProfileViewHolder) {
            GlobalSearchAdapter.SearchViewHolder.ProfileViewHolder profileHolder = (GlobalSearchAdapter.SearchViewHolder.ProfileViewHolder)holder;
            UserSearchItem user = item instanceof UserSearchItem ? (UserSearchItem)item : null;
            if (user != null) {
               // The adapter's current colours, so a setColors after the rows exist recolours them.
               profileHolder.backgroundColor = this.backgroundColor;
               profileHolder.contentHighContrast10BgColor = this.highContrastBgColor;
               profileHolder.textColor = this.textColor;
               profileHolder.bind(user);
               // the click listener reads the bound item back from this tag
               profileHolder.getBinding().getRoot().setTag(R.id.user, user);
            }
         } else if (holder instanceof GlobalSearchAdapter.SearchViewHolder.SessionViewHolder) {
            GlobalSearchAdapter.SearchViewHolder.SessionViewHolder sessionHolder = (GlobalSearchAdapter.SearchViewHolder.SessionViewHolder)holder;
            SessionSearchItem session = item instanceof SessionSearchItem ? (SessionSearchItem)item : null;
            if (session != null) {
               sessionHolder.contentBgColor = this.backgroundColor;
               sessionHolder.contentHighContrast10BgColor = this.highContrastBgColor;
               sessionHolder.textColor = this.textColor;
               // formatTime and formatDate are evaluated on every bind rather than cached, so
               // their output can differ between rebinds of the same session.
               sessionHolder.bind(session, (String)this.formatTime.invoke(session), (String)this.formatDate.invoke(session), this.sponsorLabel);
               // Same tag pattern as the profile row, under the session key, which
               // SessionViewHolder.handleClick reads on a click.
               sessionHolder.getBinding().getRoot().setTag(R.id.session, session);
            }
         }
      }

   }

   @Override
   public GlobalSearchAdapter.SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      GlobalSearchAdapter.SearchViewHolder holder;
      // Only 1 gives a profile row; 0 and also -1 (a null placeholder or an item of neither type)
      // get a session row, which bindItem then leaves unfilled because the item is not a
      // SessionSearchItem.
      if (viewType == 1) {
         UserItemBinding userBinding = UserItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         // These colours are only the values at creation time; bindItem overwrites them before
         // each bind.
         holder = new GlobalSearchAdapter.SearchViewHolder.ProfileViewHolder(userBinding, this.backgroundColor, this.highContrastBgColor, this.textColor, this.onUserClicked);
      } else {
         SessionItemBinding sessionBinding = SessionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
         holder = new GlobalSearchAdapter.SearchViewHolder.SessionViewHolder(sessionBinding, this.backgroundColor, this.highContrastBgColor, this.textColor, this.onSessionClicked);
      }

      return holder;
   }

   /**
    * bindItem hands each holder these colors, so the rebind of notifyDataSetChanged recolors every
    * row.
    */
   public final void setColors(int backgroundColor, int highContrastBgColor, int textColor) {
      this.backgroundColor = backgroundColor;
      this.highContrastBgColor = highContrastBgColor;
      this.textColor = textColor;
      this.notifyDataSetChanged();
   }

   @Override
   public int getItemViewType(int position) {
      Object item = this.getItem(position);
      // Example: a UserSearchItem gives 1, a SessionSearchItem gives 0, and null or any other
      // object gives -1.
      return item instanceof UserSearchItem ? 1 : (item instanceof SessionSearchItem ? 0 : -1);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The cast holds because onCreateViewHolder only ever creates SearchViewHolder subclasses.
      this.bindItem((GlobalSearchAdapter.SearchViewHolder)holder, position);
   }

   public static final class Companion {
      private Companion() {
      }
   }

   /**
    * One shared instance, built in the static block and passed to the adapter's super constructor.
    */
   private static final class SearchItemDiffCallback extends DiffUtil.ItemCallback {
      public static final GlobalSearchAdapter.SearchItemDiffCallback INSTANCE;

      @Override
      public boolean areContentsTheSame(Object oldItem, Object newItem) {
         boolean same;
         if (oldItem instanceof UserSearchItem && newItem instanceof UserSearchItem) {
            // Contents are compared with the items' own equals, and a user paired with a session
            // never counts as having equal contents.
            same = Intrinsics.areEqual(oldItem, newItem);
         } else if (oldItem instanceof SessionSearchItem && newItem instanceof SessionSearchItem) {
            same = Intrinsics.areEqual(oldItem, newItem);
         } else {
            same = false;
         }

         return same;
      }

      // compares id and name of either a user or a session result
      @Override
      public boolean areItemsTheSame(Object oldItem, Object newItem) {
         // Each id and name is taken from whichever of the two types the item is, and is null for
         // any other object.
         Object oldId = oldItem instanceof UserSearchItem ? ((UserSearchItem)oldItem).getId() : null;
         if (oldId == null) {
            oldId = oldItem instanceof SessionSearchItem ? ((SessionSearchItem)oldItem).getId() : null;
         }

         Object newId = newItem instanceof UserSearchItem ? ((UserSearchItem)newItem).getId() : null;
         if (newId == null) {
            newId = newItem instanceof SessionSearchItem ? ((SessionSearchItem)newItem).getId() : null;
         }

         String oldName = oldItem instanceof UserSearchItem ? ((UserSearchItem)oldItem).getName() : null;
         if (oldName == null) {
            oldName = oldItem instanceof SessionSearchItem ? ((SessionSearchItem)oldItem).getName() : null;
         }

         String newName = newItem instanceof UserSearchItem ? ((UserSearchItem)newItem).getName() : null;
         if (newName == null) {
            newName = newItem instanceof SessionSearchItem ? ((SessionSearchItem)newItem).getName() : null;
         }

         // Example: an old user with id 5 named Ann against a new user with id 5 named Ann gives
         // true. If the name became Anna, the result is false, so the paging diff treats it as one
         // row removed and another inserted rather than one changed. Two items of neither type
         // both yield null ids and names and so count as the same item.
         boolean areIdsEqual = Intrinsics.areEqual(oldId, newId);
         boolean areNamesEqual = Intrinsics.areEqual(oldName, newName);
         return areIdsEqual && areNamesEqual;
      }

      static {
         GlobalSearchAdapter.SearchItemDiffCallback callback = new GlobalSearchAdapter.SearchItemDiffCallback();
         INSTANCE = callback;
      }

      private SearchItemDiffCallback() {
      }
   }

   public abstract static class SearchViewHolder extends RecyclerView.ViewHolder {
      private SearchViewHolder(View view) {
         super(view);
      }

      /**
       * Binds one user result (picture, name, headline, default meeting location and location),
       * then applies the colours the adapter last copied in.
       */
      public static final class ProfileViewHolder extends GlobalSearchAdapter.SearchViewHolder {
         private final UserItemBinding binding;
         /**
          * Not final because bindItem overwrites these three colours before every bind.
          */
         private int backgroundColor;
         private int contentHighContrast10BgColor;
         private int textColor;
         private final Function1 onUserClicked;

         /**
          * The item comes from the root view's tag, not from a field, so a click acts on the item
          * most recently tagged on this row. A tag that isn't a UserSearchItem makes the click do
          * nothing.
          */
         private static final void handleClick(GlobalSearchAdapter.SearchViewHolder.ProfileViewHolder holder, View view) {
            Object tag = view.getTag(R.id.user);
            UserSearchItem user = tag instanceof UserSearchItem ? (UserSearchItem)tag : null;
            if (user != null) {
               holder.onUserClicked.invoke(user);
            }

         }

         public ProfileViewHolder(UserItemBinding binding, int backgroundColor, int contentHighContrast10BgColor, int textColor, Function1 onUserClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.backgroundColor = backgroundColor;
            this.contentHighContrast10BgColor = contentHighContrast10BgColor;
            this.textColor = textColor;
            this.onUserClicked = onUserClicked;
            // Registered once per holder and kept when the holder is recycled; this works because
            // the item is read from the tag at click time.
            binding.getRoot().setOnClickListener(view -> handleClick(this, view));
         }

         public final UserItemBinding getBinding() {
            return this.binding;
         }

         private final UserItemBinding applyColors() {
            UserItemBinding itemBinding = this.binding;
            ViewStyler.setBackgroundColor(this.backgroundColor, itemBinding.getRoot());
            itemBinding.picture.setBackgroundColor(this.backgroundColor);
            itemBinding.locationSeparator.setBackgroundColor(this.backgroundColor);
            // The divider takes the high-contrast colour, while the root, picture and separator
            // take the plain background colour.
            itemBinding.divider.setBackgroundColor(this.contentHighContrast10BgColor);
            ViewStyler.setTextColor(this.textColor, itemBinding.name, itemBinding.headline, itemBinding.defaultMeetingLocation, itemBinding.location);
            return itemBinding;
         }

         private final UserItemBinding bindLocation(String location, String defaultMeetingLocation) {
            UserItemBinding itemBinding = this.binding;
            itemBinding.location.setText(location != null ? location : "");
            // 8 is View.GONE and 0 is View.VISIBLE. The icon hides only for a null location, so an
            // empty string still shows the icon beside empty text.
            itemBinding.locationIcon.setVisibility(location == null ? 8 : 0);
            // the separator is only shown when both locations are present
            itemBinding.locationSeparator.setVisibility(TextUtils.isEmpty(defaultMeetingLocation) || TextUtils.isEmpty(location) ? 8 : 0);
            return itemBinding;
         }

         /**
          * Null clears the text and hides the view, so a recycled row shows nothing stale. An
          * empty string keeps the view visible.
          */
         private final void bindText(TextView view, String text) {
            view.setText(text != null ? text : "");
            view.setVisibility(text == null ? 8 : 0);
         }

         public final UserItemBinding bind(UserSearchItem user) {
            UserItemBinding itemBinding = this.binding;
            // The name is set directly, with no null fallback or visibility change, unlike the
            // headline and meeting location below.
            itemBinding.name.setText(user.getName());
            this.bindText(itemBinding.headline, user.getHeadlineOrJobTitle());
            this.bindText(itemBinding.defaultMeetingLocation, user.getDefaultMeetingLocation());
            // Loaded on every bind, so a recycled row requests the new user's picture; the URL may
            // be null, and the adapter's background colour goes along to the loader.
            ImageLoader.INSTANCE.loadWithPlaceholder(itemBinding.picture, user.getPictureUrl(), ImageScaleType.ROUND_CORNERS, true, this.backgroundColor);
            this.bindLocation(user.getLocation(), user.getDefaultMeetingLocation());
            // Colours go last so they use the values bindItem has just copied into this holder.
            this.applyColors();
            return itemBinding;
         }

         /**
          * Equality covers the binding, the three colours and the callback. Because bindItem
          * changes the colours, the same two holders can compare differently before and after a
          * bind.
          */
         @Override
         public boolean equals(Object other) {
            if (this == other) {
               return true;
            } else if (!(other instanceof GlobalSearchAdapter.SearchViewHolder.ProfileViewHolder)) {
               return false;
            } else {
               GlobalSearchAdapter.SearchViewHolder.ProfileViewHolder that = (GlobalSearchAdapter.SearchViewHolder.ProfileViewHolder)other;
               if (!Intrinsics.areEqual(this.binding, that.binding)) {
                  return false;
               } else if (this.backgroundColor != that.backgroundColor) {
                  return false;
               } else if (this.contentHighContrast10BgColor != that.contentHighContrast10BgColor) {
                  return false;
               } else if (this.textColor != that.textColor) {
                  return false;
               } else {
                  return Intrinsics.areEqual(this.onUserClicked, that.onUserClicked);
               }
            }
         }

         @Override
         public int hashCode() {
            // Uses the same fields as equals, combined with the usual multiply-by-31 scheme, so
            // the hash also changes whenever new colours reach the holder through bindItem.
            return (((this.binding.hashCode() * 31 + Integer.hashCode(this.backgroundColor)) * 31 + Integer.hashCode(this.contentHighContrast10BgColor)) * 31 + Integer.hashCode(this.textColor)) * 31 + this.onUserClicked.hashCode();
         }

         @Override
         public String toString() {
            UserItemBinding binding = this.binding;
            int backgroundColor = this.backgroundColor;
            int contentHighContrast10BgColor = this.contentHighContrast10BgColor;
            int textColor = this.textColor;
            Function1 onUserClicked = this.onUserClicked;
            return "GlobalSearchProfileViewHolder(binding=" + binding + ", backgroundColor=" + backgroundColor + ", contentHighContrast10BgColor=" + contentHighContrast10BgColor + ", textColor=" + textColor + ", onUserClicked=" + onUserClicked + ")";
         }
      }

      /**
       * Binds one session result: header texts, people from non-sponsor roles, track, location,
       * sponsor block and colours.
       */
      public static final class SessionViewHolder extends GlobalSearchAdapter.SearchViewHolder {
         private final SessionItemBinding binding;
         /**
          * In this holder contentBgColor is used only as the colour passed to the image loader for
          * the sponsor logo.
          */
         private int contentBgColor;
         private int contentHighContrast10BgColor;
         private int textColor;
         private final Function1 onSessionClicked;

         /**
          * Same tag-driven click handling as ProfileViewHolder.handleClick, but it reads the
          * session key and calls the session callback.
          */
         private static final void handleClick(GlobalSearchAdapter.SearchViewHolder.SessionViewHolder holder, View view) {
            Object tag = view.getTag(R.id.session);
            SessionSearchItem session = tag instanceof SessionSearchItem ? (SessionSearchItem)tag : null;
            if (session != null) {
               holder.onSessionClicked.invoke(session);
            }

         }

         public SessionViewHolder(SessionItemBinding binding, int contentBgColor, int contentHighContrast10BgColor, int textColor, Function1 onSessionClicked) {
            super(binding.getRoot());
            this.binding = binding;
            this.contentBgColor = contentBgColor;
            this.contentHighContrast10BgColor = contentHighContrast10BgColor;
            this.textColor = textColor;
            this.onSessionClicked = onSessionClicked;
            // Typefaces are set once here and not on each rebind, because they come from the App
            // instance and not from the item.
            this.applyTypefaces();
            binding.getRoot().setOnClickListener(view -> handleClick(this, view));
         }

         public final SessionItemBinding getBinding() {
            return this.binding;
         }

         // lists the people as "A, B and C", each followed by their company in brackets
         private final TextView renderSessionRoles(List session) {
            TextView organisation = this.binding.attendeesText;
            SpannableStringBuilder builder = new SpannableStringBuilder("");
            if (session != null) {
               int index = 0;
               for (Object element : session) {
                  // Every element is cast to UserSearchItem, so a list built by bindRoles must
                  // hold only those; any other element type throws ClassCastException.
                  UserSearchItem person = (UserSearchItem)element;
                  if (index > 0) {
                     // A separator goes before every entry except the first: the last gets " and
                     // ", every other one ", ". Example: Ann with company Acme, then Bob and Cy
                     // with blank companies, gives "Ann (Acme), Bob and Cy", and a single person
                     // gets no separator.
                     if (index == session.size() - 1) {
                        builder.append(" and ");
                     } else {
                        builder.append(", ");
                     }
                  }

                  String name = person.getName();
                  if (name != null) {
                     builder.append(name);
                     String companyName = person.getCompanyName();
                     if (companyName != null) {
                        // A blank company name is treated as absent, so no empty brackets are
                        // appended.
                        if (StringsKt.isBlank(companyName)) {
                           companyName = null;
                        }

                        if (companyName != null) {
                           builder.append(" (").append(companyName).append(")");
                        }
                     }
                  }

                  index++;
               }
            }

            organisation.setText(builder);
            // A null or empty list, or people who all lack names, leaves the builder blank and
            // hides the view.
            organisation.setVisibility(StringsKt.isBlank(builder) ? 8 : 0);
            return organisation;
         }

         /**
          * Sponsor roles are dropped here; the sponsor block is filled separately by bindSponsor
          * from getSessionSpecialSponsor.
          */
         private final void bindRoles(List roles) {
            ArrayList people = new ArrayList();
            // Null and empty role lists both lead to an empty people list, which
            // renderSessionRoles then hides.
            List nonEmptyRoles = roles != null && !roles.isEmpty() ? roles : null;
            if (nonEmptyRoles != null) {
               ArrayList nonSponsorRoles = new ArrayList();
               for (Object element : nonEmptyRoles) {
                  if (!((SessionSearchRole)element).isSponsor()) {
                     nonSponsorRoles.add(element);
                  }
               }

               Iterator iterator = nonSponsorRoles.iterator();
               while (iterator.hasNext()) {
                  // People keep role order, then their order within each role, and duplicates
                  // across roles are kept by addAll. getThings is cast to Collection before being
                  // added.
                  people.addAll((Collection)((SessionSearchRole)iterator.next()).getThings());
               }
            }

            this.renderSessionRoles(people);
         }

         private final SessionItemBinding applyTypefaces() {
            SessionItemBinding itemBinding = this.binding;
            App.Companion app = App.Companion;
            Typeface typeface = app.getInstance().getHeadingTypeface();
            // Heading typeface for location, attendees, time and track, and body typeface for name
            // and date.
            DrawableStyler.applyStyle(typeface, itemBinding.locationText, itemBinding.attendeesText, itemBinding.timeText, itemBinding.trackText);
            typeface = app.getInstance().getBodyTypeface();
            DrawableStyler.applyStyle(typeface, itemBinding.nameText, itemBinding.dateText);
            return itemBinding;
         }

         private final SessionItemBinding bindHeader(SessionSearchItem session, String time, String date) {
            SessionItemBinding itemBinding = this.binding;
            itemBinding.nameText.setText(session.getName());
            // locationText is set here without any visibility change; bindLocation runs later in
            // bind and decides whether it shows.
            itemBinding.locationText.setText(session.getSessionLocation());
            itemBinding.dateText.setText(date);
            itemBinding.timeText.setText(time);
            return itemBinding;
         }

         private final SessionItemBinding bindLocation(String location) {
            SessionItemBinding itemBinding = this.binding;
            // Null or blank hides the location view; only a non-blank value makes it visible and
            // rewrites its text.
            if (location != null && !StringsKt.isBlank(location)) {
               itemBinding.locationText.setVisibility(View.VISIBLE);
               itemBinding.locationText.setText(location);
            } else {
               itemBinding.locationText.setVisibility(View.GONE);
            }

            return itemBinding;
         }

         private final SessionItemBinding applyColors(int trackColor) {
            SessionItemBinding itemBinding = this.binding;
            // The track colour only fills the accent bar. Every text view takes the adapter's text
            // colour, the divider takes the high-contrast colour, and the location's drawable is
            // tinted with the text colour.
            itemBinding.accentBar.setBackgroundColor(trackColor);
            ViewStyler.setTextColor(this.textColor, itemBinding.dateText, itemBinding.nameText, itemBinding.attendeesText, itemBinding.locationText, itemBinding.timeText, itemBinding.trackText);
            itemBinding.divider.setBackgroundColor(this.contentHighContrast10BgColor);
            ViewStyler.setDrawableTint(this.textColor, itemBinding.locationText);
            return itemBinding;
         }

         /**
          * A null sponsor hides the whole sponsor block. Otherwise the name takes the track color
          * and a null label shows as empty. The logo is loaded when pictureUrl is not null; without
          * one the logo shows the placeholder.
          */
         private final void bindSponsor(SessionSpecialSponsor sponsor, int trackColor, String sponsorLabel) {
            // Stays null when there is no sponsor, which sends control to the GONE branch below.
            Unit shown = null;
            if (sponsor != null) {
               this.binding.sponsorBinding.getRoot().setVisibility(View.VISIBLE);
               TextView sponsorName = this.binding.sponsorBinding.sponsorName;
               sponsorName.setText(sponsor.getName());
               sponsorName.setTextColor(trackColor);
               this.binding.sponsorBinding.sponsorLabel.setText(sponsorLabel == null ? "" : sponsorLabel);
               String pictureUrl = sponsor.getPictureUrl();
               // A null pictureUrl leaves the placeholder, not the logo of the sponsor that the row showed before
               ImageLoader.INSTANCE.loadWithPlaceholder(this.binding.sponsorBinding.sponsorImage, pictureUrl, ImageScaleType.NONE, true, this.contentBgColor);

               shown = Unit.INSTANCE;
            }

            if (shown == null) {
               this.binding.sponsorBinding.getRoot().setVisibility(View.GONE);
            }
         }

         private final SessionItemBinding bindTrack(String track) {
            SessionItemBinding itemBinding = this.binding;
            Unit shown = null;
            if (track != null) {
               // A blank name counts as absent, so "  " hides the track just as null does.
               if (StringsKt.isBlank(track)) {
                  track = null;
               }

               if (track != null) {
                  itemBinding.trackText.setText(track);
                  itemBinding.trackText.setVisibility(View.VISIBLE);
                  shown = Unit.INSTANCE;
               }
            }

            if (shown == null) {
               itemBinding.trackText.setVisibility(View.GONE);
            }

            return itemBinding;
         }

         /**
          * Uses the same null-or-blank rule as bindTrack, then colours the shown track view
          * through PopupLayoutHelper.
          */
         private final SessionItemBinding bindTrackColor(String track, int trackColor) {
            SessionItemBinding itemBinding = this.binding;
            if (track != null && !StringsKt.isBlank(track)) {
               TextView trackView = itemBinding.trackText;
               trackView.setVisibility(View.VISIBLE);
               trackView.setText(track);
               PopupLayoutHelper.setTrackColor(trackView, trackColor);
            } else {
               itemBinding.trackText.setVisibility(View.GONE);
            }

            return itemBinding;
         }

         public final SessionItemBinding bind(SessionSearchItem session, String time, String date, String sponsorLabel) {
            SessionItemBinding itemBinding = this.binding;
            this.bindHeader(session, time, date);
            // Worked out once per bind and shared by the track view, the sponsor name and the
            // accent bar.
            int trackColor = ColorHelper.getSessionColor(session);
            this.bindRoles(session.getRoles());
            // bind runs every sub-binder on each call, so each part of a recycled row is either
            // rewritten or hidden for the new session.
            this.bindTrack(session.getSessionTrackName());
            this.bindTrackColor(session.getSessionTrackName(), trackColor);
            this.bindLocation(session.getSessionLocation());
            this.bindSponsor(session.getSessionSpecialSponsor(), trackColor, sponsorLabel);
            // Colours go last, so the text colour is applied after all the sub-binders have set
            // their content.
            this.applyColors(trackColor);
            return itemBinding;
         }

         @Override
         public boolean equals(Object other) {
            // Same field-by-field equality and hash scheme as ProfileViewHolder, with
            // contentBgColor in place of backgroundColor.
            if (this == other) {
               return true;
            } else if (!(other instanceof GlobalSearchAdapter.SearchViewHolder.SessionViewHolder)) {
               return false;
            } else {
               GlobalSearchAdapter.SearchViewHolder.SessionViewHolder that = (GlobalSearchAdapter.SearchViewHolder.SessionViewHolder)other;
               if (!Intrinsics.areEqual(this.binding, that.binding)) {
                  return false;
               } else if (this.contentBgColor != that.contentBgColor) {
                  return false;
               } else if (this.contentHighContrast10BgColor != that.contentHighContrast10BgColor) {
                  return false;
               } else if (this.textColor != that.textColor) {
                  return false;
               } else {
                  return Intrinsics.areEqual(this.onSessionClicked, that.onSessionClicked);
               }
            }
         }

         @Override
         public int hashCode() {
            return (((this.binding.hashCode() * 31 + Integer.hashCode(this.contentBgColor)) * 31 + Integer.hashCode(this.contentHighContrast10BgColor)) * 31 + Integer.hashCode(this.textColor)) * 31 + this.onSessionClicked.hashCode();
         }

         @Override
         public String toString() {
            SessionItemBinding binding = this.binding;
            int contentBgColor = this.contentBgColor;
            int contentHighContrast10BgColor = this.contentHighContrast10BgColor;
            int textColor = this.textColor;
            Function1 onSessionClicked = this.onSessionClicked;
            return "GlobalSearchSessionViewHolder(binding=" + binding + ", contentBgColor=" + contentBgColor + ", contentHighContrast10BgColor=" + contentHighContrast10BgColor + ", textColor=" + textColor + ", onSessionClicked=" + onSessionClicked + ")";
         }
      }
   }
}
