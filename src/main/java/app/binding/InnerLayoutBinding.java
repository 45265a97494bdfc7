package app.binding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The include bound by DetailScrollBinding.innerBinding (R.layout.inner_layout).
 */
public final class InnerLayoutBinding {
  private final LinearLayout rootView;

  private InnerLayoutBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static InnerLayoutBinding bind(View rootView) {
    return new InnerLayoutBinding((LinearLayout) rootView);
  }
}
