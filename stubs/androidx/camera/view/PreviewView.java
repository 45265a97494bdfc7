// Stand-in for CameraX's PreviewView (androidx.camera:camera-view is not served by Maven Central here):
// a plain container where the camera picture would be shown. No camera is driven.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
  public PreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
