package utils

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.EditText
import app.util.PopupLayoutHelper

/** Tints the drawable with the colour moved toward white by the factor. */
fun Drawable.applyTint(color: Int, factor: Float) = PopupLayoutHelper.tintBlended(this, color, Color.WHITE, factor)

/** Tints the field's cursor. */
fun EditText.setTintColor(color: Int) = PopupLayoutHelper.tintCursor(this, color)
