// Stand-in for the ExpoFP floor-plan SDK's FplanView (com.expofp:fplan is not served by Maven Central):
// a plain container where the floor plan would be rendered. Nothing is drawn or loaded.
package com.expofp.fplan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FplanView extends FrameLayout {
  public FplanView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
