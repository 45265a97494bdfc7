package com.zenredor.ui.uicomponents;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of the login cards (GripCardBinding, TextInputFormBinding); its tint is set from XML or code. */
public class GripTintedImageView extends AppCompatImageView {
  public GripTintedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
