/*
 * Gives typed access to the thirteen child views of the recycler_list layout, among them a
 * RecyclerView, a SwipeRefreshLayout, a search field, a toolbar and two FrameLayout containers.
 * inflate builds the layout unattached, optionally adds it to parent, and passes the root to bind.
 * bind looks up each id in a fixed order and returns the holder only when every lookup succeeds.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenredor.R;

import views.ViewLookup;

public final class RecyclerListBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar loadingBar;

  public final LinearLayout emptyLayout;

  public final EditText searchInput;

  public final FrameLayout listContainer;

  public final FrameLayout detailContainer;

  public final RecyclerView itemList;

  /**
   * contentLayout is a child found by its own id and is a different field from the private root,
   * although both are ConstraintLayout.
   */
  public final ConstraintLayout contentLayout;

  public final ImageButton menuButton;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final ImageView logoImage;

  public final ImageView helpIcon;

  public final TextView statusText;

  private RecyclerListBinding(ConstraintLayout rootView, ProgressBar loadingBar,
      LinearLayout emptyLayout, EditText searchInput,
      FrameLayout listContainer, FrameLayout detailContainer,
      RecyclerView itemList, ConstraintLayout contentLayout,
      ImageButton menuButton, SwipeRefreshLayout refreshLayout,
      Toolbar toolbar, ImageView logoImage, ImageView helpIcon,
      TextView statusText) {
    this.rootView = rootView;
    this.loadingBar = loadingBar;
    this.emptyLayout = emptyLayout;
    this.searchInput = searchInput;
    this.listContainer = listContainer;
    this.detailContainer = detailContainer;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.menuButton = menuButton;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.helpIcon = helpIcon;
    this.statusText = statusText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RecyclerListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecyclerListBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block, so only the first missing id in this order is
    // reported, even when several views are absent.
    missingId: {
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewLookup.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewLookup.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewLookup.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.listContainer;
      FrameLayout listContainer = ViewLookup.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FrameLayout detailContainer = ViewLookup.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.itemList;
      // itemList and refreshLayout are each looked up from rootView separately, so bind does not
      // itself check how the two views are nested.
      RecyclerView itemList = ViewLookup.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewLookup.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewLookup.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewLookup.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // logoImage is read from the backIcon id, and statusText below from the resultText id. These
      // are the same ids BarcodeScannerBinding uses for its backIcon and resultText fields, and
      // failure messages name those ids.
      id = R.id.backIcon;
      ImageView logoImage = ViewLookup.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      ImageView helpIcon = ViewLookup.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView statusText = ViewLookup.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root cast runs after all thirteen lookups. A root that is not a ConstraintLayout fails
      // with ClassCastException rather than a missing-view message.
      return new RecyclerListBinding((ConstraintLayout) rootView, loadingBar, emptyLayout,
          searchInput, listContainer, detailContainer, itemList, contentLayout, menuButton,
          refreshLayout, toolbar, logoImage, helpIcon, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
