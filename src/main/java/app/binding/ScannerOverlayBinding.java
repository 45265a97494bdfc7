/*
 * Wraps the scanner overlay include and holds only its root view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * The include bound by BarcodeScannerBinding.overlayInclude and SwipeListBinding.headerInclude (R.layout.scanner_overlay).
 */
public final class ScannerOverlayBinding {
  private final FrameLayout rootView;

  private ScannerOverlayBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The caller passes the included view, which must be a FrameLayout or the cast throws
   * ClassCastException.
   */
  public static ScannerOverlayBinding bind(View rootView) {
    return new ScannerOverlayBinding((FrameLayout) rootView);
  }
}
