/*
 * Resolves the eight child views of the search_filter layout by id and exposes them as public
 * final fields of their concrete types, with the LinearLayout root behind getRootView. inflate
 * builds the layout and forwards it to bind. bind checks each id in order and builds the instance
 * only when all are present; otherwise it throws with the name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.zenredor.R;
import com.zenredor.ui.main.menu.filter.SearchAndFilterView;

public final class SearchFilterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final View divider;

  /**
   * Declared as SearchAndFilterView, so the view with id search_view must be that class or a
   * subclass; a view of another class fails in bind with ClassCastException.
   */
  @NonNull
  public final SearchAndFilterView searchView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private SearchFilterBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
      @NonNull ImageView logoImage, @NonNull LinearLayout filterContainer,
      @NonNull TextView titleText, @NonNull RecyclerView resultList, @NonNull View divider,
      @NonNull SearchAndFilterView searchView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.logoImage = logoImage;
    this.filterContainer = filterContainer;
    this.titleText = titleText;
    this.resultList = resultList;
    this.divider = divider;
    this.searchView = searchView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SearchFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attaching is done below, so parent must be
    // non-null whenever attachToParent is true, or addView is called on null.
    View root = inflater.inflate(R.layout.search_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout missing a child fails here just as a
    // direct bind would.
    return bind(root);
  }

  @NonNull
  public static SearchFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child in order; the first missing one ends the block.
    int id;
    // A break leaves id at the lookup that failed. For example, if apply_button through
    // result_list are found but divider is not, id is R.id.divider and the message names it.
    missingId: {
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.result_list;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchAndFilterView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new SearchFilterBinding((LinearLayout) rootView, applyButton, logoImage,
          filterContainer, titleText, resultList, divider, searchView, refreshLayout);
    }
    // getResourceName maps the stored id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
