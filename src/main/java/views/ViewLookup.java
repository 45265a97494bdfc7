package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Child lookup for the bindings that name their ids through com.zenredor.R; the same search as ViewBindings. */
public final class ViewLookup {
  private ViewLookup() {}

  public static <T extends View> T findChildViewById(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }
}
