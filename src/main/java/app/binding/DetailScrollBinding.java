/*
 * Resolves the child views of a scrolling detail layout by resource id and holds them in public
 * final fields, so callers reach each widget directly instead of searching the tree again. The
 * static bind method does every lookup in a fixed sequence and passes the inner_layout view to
 * InnerLayoutBinding.bind. Only when every lookup succeeds does it call the private constructor,
 * which just stores the references. The root must be a NestedScrollView and is kept twice, as
 * rootView and as scrollView. A missing child stops binding with a NullPointerException that names
 * that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zenredor.R;
import com.nex3z.flowlayout.FlowLayout;

/**
 * Final, with a private constructor, so an instance can only come from bind, and each field is set
 * once and never reassigned.
 */
public final class DetailScrollBinding {
  /**
   * Private and exposed only through getRootView; it is the object passed to bind, cast to
   * NestedScrollView, and the same reference as scrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * bind only finds this list; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout infoCard;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ConstraintLayout statsCard;

  @NonNull
  public final TextView statValue;

  @NonNull
  public final TextView statLabel;

  @NonNull
  public final TextView statUnit;

  @NonNull
  public final ConstraintLayout photoCard;

  @NonNull
  public final ImageView photoThumb;

  @NonNull
  public final ImageView photoLarge;

  @NonNull
  public final TextView photoCaption;

  @NonNull
  public final ConstraintLayout mapCard;

  @NonNull
  public final ImageView mapIcon;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final TextView mapText;

  @NonNull
  public final ConstraintLayout contactCard;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactPhone;

  @NonNull
  public final TextView contactEmail;

  @NonNull
  public final ConstraintLayout reviewCard;

  @NonNull
  public final ImageView reviewAvatar;

  @NonNull
  public final ImageView reviewImage;

  /**
   * Unlike the other fields this is not a View but the object returned by InnerLayoutBinding.bind
   * for the inner_layout child; the inner_layout view itself is not kept as a field.
   */
  @NonNull
  public final InnerLayoutBinding innerBinding;

  /**
   * Bound from R.id.detail_divider, not from an id named divider, so the field name and the layout
   * id differ.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView footerText;

  /**
   * Not looked up by id: bind fills it by casting the root itself, so it is identical to rootView
   * and makes the scroll container reachable as a public field.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * The thirteen separator fields are plain Views, each bound from its own id in order first to
   * thirteenth; bind requires every one of them, so a layout without any one of them fails to
   * bind.
   */
  @NonNull
  public final View separatorFirst;

  @NonNull
  public final View separatorSecond;

  @NonNull
  public final View separatorThird;

  @NonNull
  public final View separatorFourth;

  @NonNull
  public final View separatorFifth;

  @NonNull
  public final View separatorSixth;

  @NonNull
  public final View separatorSeventh;

  @NonNull
  public final View separatorEighth;

  @NonNull
  public final View separatorNinth;

  @NonNull
  public final View separatorTenth;

  @NonNull
  public final View separatorEleventh;

  @NonNull
  public final View separatorTwelfth;

  @NonNull
  public final View separatorThirteenth;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ConstraintLayout badgeCard;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final TextView tagLabel;

  /**
   * Typed as FlowLayout from com.nex3z.flowlayout, so the view with id tag_flow must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlowLayout tagFlow;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final ConstraintLayout priceCard;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final View ratingDivider;

  @NonNull
  public final LinearLayout amenitiesContainer;

  @NonNull
  public final TextView amenitiesText;

  @NonNull
  public final LinearLayout hoursContainer;

  @NonNull
  public final TextView hoursText;

  @NonNull
  public final ImageView hoursIcon;

  @NonNull
  public final LinearLayout reviewsContainer;

  @NonNull
  public final ImageView reviewsIcon;

  @NonNull
  public final TextView reviewsText;

  private DetailScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout headerContainer, @NonNull RecyclerView itemList,
      @NonNull TextView title, @NonNull ConstraintLayout infoCard, @NonNull TextView infoLabel,
      @NonNull LinearLayout detailsContainer, @NonNull TextView detailsText,
      @NonNull ConstraintLayout statsCard, @NonNull TextView statValue,
      @NonNull TextView statLabel, @NonNull TextView statUnit,
      @NonNull ConstraintLayout photoCard, @NonNull ImageView photoThumb,
      @NonNull ImageView photoLarge, @NonNull TextView photoCaption,
      @NonNull ConstraintLayout mapCard, @NonNull ImageView mapIcon,
      @NonNull LinearLayout mapContainer, @NonNull TextView mapText,
      @NonNull ConstraintLayout contactCard, @NonNull TextView contactName,
      @NonNull TextView contactPhone, @NonNull TextView contactEmail,
      @NonNull ConstraintLayout reviewCard, @NonNull ImageView reviewAvatar,
      @NonNull ImageView reviewImage, @NonNull InnerLayoutBinding innerBinding,
      @NonNull View divider, @NonNull TextView footerText,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout footerContainer,
      @NonNull View separatorFirst, @NonNull View separatorSecond, @NonNull View separatorThird,
      @NonNull View separatorFourth, @NonNull View separatorFifth, @NonNull View separatorSixth,
      @NonNull View separatorSeventh, @NonNull View separatorEighth, @NonNull View separatorNinth,
      @NonNull View separatorTenth, @NonNull View separatorEleventh,
      @NonNull View separatorTwelfth, @NonNull View separatorThirteenth,
      @NonNull TextView badgeText, @NonNull ImageView badgeIcon,
      @NonNull ConstraintLayout badgeCard, @NonNull ImageView actionIcon,
      @NonNull TextView actionLabel, @NonNull ImageView shareIcon,
      @NonNull TextView shareLabel, @NonNull TextView tagLabel,
      @NonNull FlowLayout tagFlow, @NonNull LinearLayout tagContainer,
      @NonNull TextView priceText, @NonNull TextView oldPriceText,
      @NonNull ConstraintLayout priceCard, @NonNull ImageView priceIcon,
      @NonNull LinearLayout ratingContainer, @NonNull View ratingDivider,
      @NonNull LinearLayout amenitiesContainer, @NonNull TextView amenitiesText,
      @NonNull LinearLayout hoursContainer, @NonNull TextView hoursText,
      @NonNull ImageView hoursIcon, @NonNull LinearLayout reviewsContainer,
      @NonNull ImageView reviewsIcon, @NonNull TextView reviewsText) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.itemList = itemList;
    this.title = title;
    this.infoCard = infoCard;
    this.infoLabel = infoLabel;
    this.detailsContainer = detailsContainer;
    this.detailsText = detailsText;
    this.statsCard = statsCard;
    this.statValue = statValue;
    this.statLabel = statLabel;
    this.statUnit = statUnit;
    this.photoCard = photoCard;
    this.photoThumb = photoThumb;
    this.photoLarge = photoLarge;
    this.photoCaption = photoCaption;
    this.mapCard = mapCard;
    this.mapIcon = mapIcon;
    this.mapContainer = mapContainer;
    this.mapText = mapText;
    this.contactCard = contactCard;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.contactEmail = contactEmail;
    this.reviewCard = reviewCard;
    this.reviewAvatar = reviewAvatar;
    this.reviewImage = reviewImage;
    // Receives the nested binding that bind already built, not a View.
    this.innerBinding = innerBinding;
    this.divider = divider;
    this.footerText = footerText;
    // Gets the same object as rootView above, because bind passes the cast root for both.
    this.scrollView = scrollView;
    this.footerContainer = footerContainer;
    this.separatorFirst = separatorFirst;
    this.separatorSecond = separatorSecond;
    this.separatorThird = separatorThird;
    this.separatorFourth = separatorFourth;
    this.separatorFifth = separatorFifth;
    this.separatorSixth = separatorSixth;
    this.separatorSeventh = separatorSeventh;
    this.separatorEighth = separatorEighth;
    this.separatorNinth = separatorNinth;
    this.separatorTenth = separatorTenth;
    this.separatorEleventh = separatorEleventh;
    this.separatorTwelfth = separatorTwelfth;
    this.separatorThirteenth = separatorThirteenth;
    this.badgeText = badgeText;
    this.badgeIcon = badgeIcon;
    this.badgeCard = badgeCard;
    this.actionIcon = actionIcon;
    this.actionLabel = actionLabel;
    this.shareIcon = shareIcon;
    this.shareLabel = shareLabel;
    this.tagLabel = tagLabel;
    this.tagFlow = tagFlow;
    this.tagContainer = tagContainer;
    this.priceText = priceText;
    this.oldPriceText = oldPriceText;
    this.priceCard = priceCard;
    this.priceIcon = priceIcon;
    this.ratingContainer = ratingContainer;
    this.ratingDivider = ratingDivider;
    this.amenitiesContainer = amenitiesContainer;
    this.amenitiesText = amenitiesText;
    this.hoursContainer = hoursContainer;
    this.hoursText = hoursText;
    this.hoursIcon = hoursIcon;
    this.reviewsContainer = reviewsContainer;
    this.reviewsIcon = reviewsIcon;
    this.reviewsText = reviewsText;
  }

  /**
   * Returns the NestedScrollView given to bind; the public scrollView field holds the same
   * reference, so both give the same object.
   */
  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  /**
   * Binds an existing view tree; the class has no inflate method, so the caller must create the
   * views first. Each id is looked up with ViewBindings.findChildViewById, which returns null when
   * nothing matches. Its return type is generic, so a view with the right id but the wrong class
   * fails the local assignment with ClassCastException rather than taking the missing-view path.
   * The constructor is reached only if every lookup succeeds and the root is a NestedScrollView.
   */
  @NonNull
  public static DetailScrollBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one ends the block.
    int id;
    // The block ends in a return, so the code after it runs only through a break, and id then
    // holds the lookup that failed. For example, if header_container and item_list are found but
    // title is not, the break at the title check leaves id equal to R.id.title and the message
    // names that resource.
    missingId: {
      // Each step writes id before its lookup so that a failure reported after the block names the
      // right resource.
      id = R.id.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.info_card;
      ConstraintLayout infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.details_text;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.stats_card;
      ConstraintLayout statsCard = ViewBindings.findChildViewById(rootView, id);
      if (statsCard == null) {
        break missingId;
      }

      id = R.id.stat_value;
      TextView statValue = ViewBindings.findChildViewById(rootView, id);
      if (statValue == null) {
        break missingId;
      }

      id = R.id.stat_label;
      TextView statLabel = ViewBindings.findChildViewById(rootView, id);
      if (statLabel == null) {
        break missingId;
      }

      id = R.id.stat_unit;
      TextView statUnit = ViewBindings.findChildViewById(rootView, id);
      if (statUnit == null) {
        break missingId;
      }

      id = R.id.photo_card;
      ConstraintLayout photoCard = ViewBindings.findChildViewById(rootView, id);
      if (photoCard == null) {
        break missingId;
      }

      id = R.id.photo_thumb;
      ImageView photoThumb = ViewBindings.findChildViewById(rootView, id);
      if (photoThumb == null) {
        break missingId;
      }

      id = R.id.photo_large;
      ImageView photoLarge = ViewBindings.findChildViewById(rootView, id);
      if (photoLarge == null) {
        break missingId;
      }

      id = R.id.photo_caption;
      TextView photoCaption = ViewBindings.findChildViewById(rootView, id);
      if (photoCaption == null) {
        break missingId;
      }

      id = R.id.map_card;
      ConstraintLayout mapCard = ViewBindings.findChildViewById(rootView, id);
      if (mapCard == null) {
        break missingId;
      }

      id = R.id.map_icon;
      ImageView mapIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapIcon == null) {
        break missingId;
      }

      id = R.id.map_container;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.map_text;
      TextView mapText = ViewBindings.findChildViewById(rootView, id);
      if (mapText == null) {
        break missingId;
      }

      id = R.id.contact_card;
      ConstraintLayout contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_phone;
      TextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.contact_email;
      TextView contactEmail = ViewBindings.findChildViewById(rootView, id);
      if (contactEmail == null) {
        break missingId;
      }

      id = R.id.review_card;
      ConstraintLayout reviewCard = ViewBindings.findChildViewById(rootView, id);
      if (reviewCard == null) {
        break missingId;
      }

      id = R.id.review_avatar;
      ImageView reviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (reviewAvatar == null) {
        break missingId;
      }

      id = R.id.review_image;
      ImageView reviewImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      // Typed only as View; the class stores only the nested binding built from it, not this view.
      View innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }
      // Runs outside any null check: an exception thrown by this call is not caught here and
      // leaves bind directly instead of going through the missingId path.
      InnerLayoutBinding innerBinding = InnerLayoutBinding.bind(innerLayout);

      id = R.id.detail_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. If it is not a NestedScrollView this throws
      // ClassCastException, but only after the lookups above and the nested bind have succeeded,
      // so a missing earlier child is reported first.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // A missing separator is reported by its own id, such as separator_fifth, which shows which
      // of the thirteen is absent.
      id = R.id.separator_first;
      View separatorFirst = ViewBindings.findChildViewById(rootView, id);
      if (separatorFirst == null) {
        break missingId;
      }

      id = R.id.separator_second;
      View separatorSecond = ViewBindings.findChildViewById(rootView, id);
      if (separatorSecond == null) {
        break missingId;
      }

      id = R.id.separator_third;
      View separatorThird = ViewBindings.findChildViewById(rootView, id);
      if (separatorThird == null) {
        break missingId;
      }

      id = R.id.separator_fourth;
      View separatorFourth = ViewBindings.findChildViewById(rootView, id);
      if (separatorFourth == null) {
        break missingId;
      }

      id = R.id.separator_fifth;
      View separatorFifth = ViewBindings.findChildViewById(rootView, id);
      if (separatorFifth == null) {
        break missingId;
      }

      id = R.id.separator_sixth;
      View separatorSixth = ViewBindings.findChildViewById(rootView, id);
      if (separatorSixth == null) {
        break missingId;
      }

      id = R.id.separator_seventh;
      View separatorSeventh = ViewBindings.findChildViewById(rootView, id);
      if (separatorSeventh == null) {
        break missingId;
      }

      id = R.id.separator_eighth;
      View separatorEighth = ViewBindings.findChildViewById(rootView, id);
      if (separatorEighth == null) {
        break missingId;
      }

      id = R.id.separator_ninth;
      View separatorNinth = ViewBindings.findChildViewById(rootView, id);
      if (separatorNinth == null) {
        break missingId;
      }

      id = R.id.separator_tenth;
      View separatorTenth = ViewBindings.findChildViewById(rootView, id);
      if (separatorTenth == null) {
        break missingId;
      }

      id = R.id.separator_eleventh;
      View separatorEleventh = ViewBindings.findChildViewById(rootView, id);
      if (separatorEleventh == null) {
        break missingId;
      }

      id = R.id.separator_twelfth;
      View separatorTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwelfth == null) {
        break missingId;
      }

      id = R.id.separator_thirteenth;
      View separatorThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (separatorThirteenth == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_card;
      ConstraintLayout badgeCard = ViewBindings.findChildViewById(rootView, id);
      if (badgeCard == null) {
        break missingId;
      }

      id = R.id.action_icon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.action_label;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_label;
      TextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.tag_label;
      TextView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = R.id.tag_flow;
      // The assignment to FlowLayout is the type check: a view of another class with this id
      // throws ClassCastException here and does not reach the throw after the block.
      FlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tag_container;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.price_card;
      ConstraintLayout priceCard = ViewBindings.findChildViewById(rootView, id);
      if (priceCard == null) {
        break missingId;
      }

      id = R.id.price_icon;
      ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.rating_container;
      LinearLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.rating_divider;
      View ratingDivider = ViewBindings.findChildViewById(rootView, id);
      if (ratingDivider == null) {
        break missingId;
      }

      id = R.id.amenities_container;
      LinearLayout amenitiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesContainer == null) {
        break missingId;
      }

      id = R.id.amenities_text;
      TextView amenitiesText = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesText == null) {
        break missingId;
      }

      id = R.id.hours_container;
      LinearLayout hoursContainer = ViewBindings.findChildViewById(rootView, id);
      if (hoursContainer == null) {
        break missingId;
      }

      id = R.id.hours_text;
      TextView hoursText = ViewBindings.findChildViewById(rootView, id);
      if (hoursText == null) {
        break missingId;
      }

      id = R.id.hours_icon;
      ImageView hoursIcon = ViewBindings.findChildViewById(rootView, id);
      if (hoursIcon == null) {
        break missingId;
      }

      id = R.id.reviews_container;
      LinearLayout reviewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (reviewsContainer == null) {
        break missingId;
      }

      id = R.id.reviews_icon;
      ImageView reviewsIcon = ViewBindings.findChildViewById(rootView, id);
      if (reviewsIcon == null) {
        break missingId;
      }

      id = R.id.reviews_text;
      // Last required lookup; once it passes, nothing left in bind can break out to the throw.
      TextView reviewsText = ViewBindings.findChildViewById(rootView, id);
      if (reviewsText == null) {
        break missingId;
      }

      // The root is cast a second time and is the same object as scrollView. The arguments must
      // follow the constructor's parameter order one for one.
      return new DetailScrollBinding((NestedScrollView) rootView, headerContainer, itemList, title,
          infoCard, infoLabel, detailsContainer, detailsText, statsCard, statValue, statLabel,
          statUnit, photoCard, photoThumb, photoLarge, photoCaption, mapCard, mapIcon,
          mapContainer, mapText, contactCard, contactName, contactPhone, contactEmail, reviewCard,
          reviewAvatar, reviewImage, innerBinding, divider, footerText, scrollView, footerContainer,
          separatorFirst, separatorSecond, separatorThird, separatorFourth, separatorFifth,
          separatorSixth, separatorSeventh, separatorEighth, separatorNinth, separatorTenth,
          separatorEleventh, separatorTwelfth, separatorThirteenth, badgeText, badgeIcon, badgeCard,
          actionIcon, actionLabel, shareIcon, shareLabel, tagLabel, tagFlow, tagContainer,
          priceText, oldPriceText, priceCard, priceIcon, ratingContainer, ratingDivider,
          amenitiesContainer, amenitiesText, hoursContainer, hoursText, hoursIcon,
          reviewsContainer, reviewsIcon, reviewsText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name so
    // that the message is readable. This String local reuses the label's name, which Java allows
    // because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause, and a layout that lacks
    // any required id fails at run time, not at compile time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
