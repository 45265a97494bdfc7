package app.util

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.view.ViewCompat
import app.images.ImageLoader
import app.images.ImageScaleType

val ViewGroup.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(context)

/** Shows the text, or hides the view when the text is null or blank. */
fun TextView.setTextOrHide(value: String?) {
    text = value
    visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
}

fun View.tintBackground(color: Int) {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

/**
 * Loads the picture at url, or, without one, shows the first letters of the name's first two
 * words in white on grey, sized by the text-size dimension; with neither, the fallback drawable.
 */
fun ImageView.loadImageOrInitials(url: String?, name: String?, @DimenRes textSize: Int, fallbackDrawable: Int? = null) {
    val initials = name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
    if (!url.isNullOrBlank() || initials.isEmpty()) {
        ImageLoader.loadImage(this, url, ImageScaleType.ROUND_CORNERS, true, fallbackDrawable, true)
        return
    }
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        this.textSize = resources.getDimension(textSize)
        textAlign = Paint.Align.CENTER
    }
    val size = (paint.textSize * 2.5f).toInt()
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawColor(Color.GRAY)
        drawText(initials, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
    tag = null
    setImageBitmap(bitmap)
}

val Int.dp: Int get() = DisplayUtils.dpToPx(this)
