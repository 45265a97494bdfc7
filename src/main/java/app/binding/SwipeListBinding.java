/*
 * Binds the swipe_list layout: a LinearLayout root with an included header, a RecyclerView and a
 * SwipeRefreshLayout. inflate builds the tree and calls bind. bind finds the include's view, binds
 * it with ScannerOverlayBinding, stores that nested binding, and then finds the list and the
 * refresh layout. A missing id ends binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.zenredor.R;

public final class SwipeListBinding {
  private final LinearLayout rootView;

  public final ScannerOverlayBinding headerInclude;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final LinearLayout container;

  private SwipeListBinding(LinearLayout rootView,
      ScannerOverlayBinding headerInclude, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, LinearLayout container) {
    this.rootView = rootView;
    this.headerInclude = headerInclude;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.container = container;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SwipeListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwipeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.header_include;
      // The included layout is found as a plain View and then passed to
      // ScannerOverlayBinding.bind, so its own children are resolved there. That call runs before
      // recycler_view is checked, so any failure it raises surfaces first.
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      ScannerOverlayBinding binding_headerInclude = ScannerOverlayBinding.bind(headerInclude);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // container is the root itself, so container and getRoot() share one LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new SwipeListBinding((LinearLayout) rootView, binding_headerInclude, recyclerView,
          swipeRefresh, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
