/*
 * Holds typed references to the views of the barcode_scanner layout so callers reach them through
 * fields instead of repeated lookups. inflate creates the layout unattached, optionally adds it to
 * parent, then passes the root to bind. bind looks up each required child id in a fixed order and
 * either builds the holder or throws a NullPointerException naming the first id it could not find.
 * The included overlay view is wrapped in its own ScannerOverlayBinding partway through, so that
 * binding's checks run in the middle of this one's.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenredor.R;
import com.zenredor.ui.uicomponents.BarcodeBoxView;

import views.ViewLookup;

public final class BarcodeScannerBinding {
  private final ConstraintLayout rootView;

  public final BarcodeBoxView barcodeBox;

  public final LinearLayout overlayLayout;

  /**
   * Unlike the other fields, this is a nested binding rather than a raw view; the included
   * layout's children are reached through its own fields.
   */
  public final ScannerOverlayBinding overlayInclude;

  public final PreviewView cameraPreview;

  public final ImageView flashIcon;

  public final TextView hintText;

  public final ConstraintLayout bottomBar;

  public final ImageView galleryIcon;

  public final Toolbar toolbar;

  public final ImageView backIcon;

  public final LinearLayout resultLayout;

  public final TextView resultText;

  private BarcodeScannerBinding(ConstraintLayout rootView,
      BarcodeBoxView barcodeBox, LinearLayout overlayLayout,
      ScannerOverlayBinding overlayInclude, PreviewView cameraPreview,
      ImageView flashIcon, TextView hintText,
      ConstraintLayout bottomBar, ImageView galleryIcon,
      Toolbar toolbar, ImageView backIcon, LinearLayout resultLayout,
      TextView resultText) {
    this.rootView = rootView;
    this.barcodeBox = barcodeBox;
    this.overlayLayout = overlayLayout;
    this.overlayInclude = overlayInclude;
    this.cameraPreview = cameraPreview;
    this.flashIcon = flashIcon;
    this.hintText = hintText;
    this.bottomBar = bottomBar;
    this.galleryIcon = galleryIcon;
    this.toolbar = toolbar;
    this.backIcon = backIcon;
    this.resultLayout = resultLayout;
    this.resultText = resultText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BarcodeScannerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind always receives the inflated
    // root rather than the parent. When attachToParent is true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.barcode_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BarcodeScannerBinding bind(View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup that finds nothing breaks out of this labeled block, and the only other exit is
    // the return at its end. Reaching the code after the block therefore means id still names the
    // view that was missing.
    missingId: {
      id = R.id.barcodeBox;
      BarcodeBoxView barcodeBox = ViewLookup.findChildViewById(rootView, id);
      if (barcodeBox == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      LinearLayout overlayLayout = ViewLookup.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.overlay_include;
      View overlayInclude = ViewLookup.findChildViewById(rootView, id);
      if (overlayInclude == null) {
        break missingId;
      }
      // The overlay is bound before cameraPreview is looked up, so any exception from
      // ScannerOverlayBinding.bind propagates and the later ids are never checked.
      ScannerOverlayBinding binding_overlayInclude = ScannerOverlayBinding.bind(overlayInclude);

      id = R.id.cameraPreview;
      PreviewView cameraPreview = ViewLookup.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.flashIcon;
      ImageView flashIcon = ViewLookup.findChildViewById(rootView, id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewLookup.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ConstraintLayout bottomBar = ViewLookup.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.galleryIcon;
      ImageView galleryIcon = ViewLookup.findChildViewById(rootView, id);
      if (galleryIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewLookup.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewLookup.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      LinearLayout resultLayout = ViewLookup.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewLookup.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed. A layout whose root is not a
      // ConstraintLayout fails here with ClassCastException rather than with a missing-view
      // message.
      return new BarcodeScannerBinding((ConstraintLayout) rootView, barcodeBox, overlayLayout,
          binding_overlayInclude, cameraPreview, flashIcon, hintText, bottomBar, galleryIcon,
          toolbar, backIcon, resultLayout, resultText);
    }
    // getResourceName turns the numeric id into its full package:type/name form. For example, a
    // missing flash icon is reported with a name ending in id/flashIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
