/*
 * Resolves the list screen's views into typed fields at construction and fails fast if any is
 * missing. The constructor calls find for each of fifteen ids. find delegates to
 * ViewLookup.findChildViewById and turns a null result into a NullPointerException that names the
 * id. inflate is the only way to build the binding: it inflates unattached, attaches on request,
 * and then constructs.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenredor.R;
import com.zenredor.ui.main.menu.filter.SearchAndFilterView;

import views.ViewLookup;

/** Typed references for R.layout.list_fragment, the native list screen. */
public final class ListFragmentBinding {
  private final FrameLayout rootLayout;
  public final View headerContainer;
  public final ImageView backButton;
  public final ImageView headerIcon;
  public final EditText searchField;
  public final ImageView clearSearchButton;
  public final TextView cancelButton;
  public final SearchAndFilterView searchAndFilterView;
  public final RecyclerView recyclerView;
  public final View emptyListContainer;
  public final ImageView emptyListImage;
  public final TextView emptyListTitle;
  public final TextView emptyListDescription;
  public final ProgressBar progressBar;
  public final View progressOverlay;
  public final ImageView loadingIndicator;

  /**
   * Lookups run in field order, so the first absent id in this sequence is the one reported.
   */
  private ListFragmentBinding(FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
    headerContainer = find(rootLayout, R.id.header_container);
    backButton = find(rootLayout, R.id.back_button);
    headerIcon = find(rootLayout, R.id.header_icon);
    searchField = find(rootLayout, R.id.search_field);
    clearSearchButton = find(rootLayout, R.id.clear_search_button);
    cancelButton = find(rootLayout, R.id.cancel_button);
    // find infers the target type from the field, so the custom SearchAndFilterView needs no
    // explicit cast.
    searchAndFilterView = find(rootLayout, R.id.search_and_filter_view);
    recyclerView = find(rootLayout, R.id.recycler_view);
    emptyListContainer = find(rootLayout, R.id.empty_list_container);
    emptyListImage = find(rootLayout, R.id.empty_list_image);
    emptyListTitle = find(rootLayout, R.id.empty_list_title);
    emptyListDescription = find(rootLayout, R.id.empty_list_description);
    progressBar = find(rootLayout, R.id.progress_bar);
    progressOverlay = find(rootLayout, R.id.progress_overlay);
    loadingIndicator = find(rootLayout, R.id.loading_indicator);
  }

  /**
   * T is inferred from the assignment target. Because the conversion is unchecked, a view of the
   * wrong class surfaces as ClassCastException at the assigning line, not inside find.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewLookup.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName prints the id's package:type/entry name instead of its integer value.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The layout root must be a FrameLayout or the cast throws ClassCastException.
    return new ListFragmentBinding((FrameLayout) root);
  }
}
