package com.zenredor.ui.uicomponents;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The frame drawn over the camera preview of the barcode scanner: an outlined box along its bounds. */
public class BarcodeBoxView extends View {
  private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public BarcodeBoxView(Context context, AttributeSet attrs) {
    super(context, attrs);
    boxPaint.setStyle(Paint.Style.STROKE);
    boxPaint.setColor(Color.WHITE);
    boxPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float inset = boxPaint.getStrokeWidth() / 2;
    canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, boxPaint);
  }
}
