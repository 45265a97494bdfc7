package app.images

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.DrawableRes
import java.net.URL
import java.util.concurrent.Executors

/**
 * Loads pictures into image views: a bundled drawable, or a URL fetched off the main thread. Until
 * the URL's picture arrives, and when it cannot be read, the view shows the fallback drawable or the
 * placeholder colour, if given. Only the latest URL given to a view is shown.
 */
object ImageLoader {

    private val executor = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "image-loader").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    fun loadDrawable(view: ImageView, @DrawableRes drawable: Int, scaleType: ImageScaleType, circle: Boolean) {
        view.tag = null
        applyScaleType(view, scaleType)
        view.setImageResource(drawable)
    }

    /** The view keeps its picture when the URL is null or cannot be read. */
    fun loadImage(view: ImageView, url: String?, scaleType: ImageScaleType, circle: Boolean) =
        load(view, url, scaleType, null, null, 0, 0)

    fun loadImage(
        view: ImageView,
        url: String?,
        scaleType: ImageScaleType,
        circle: Boolean,
        @DrawableRes fallback: Int?,
        cache: Boolean
    ) = load(view, url, scaleType, fallback, null, 0, 0)

    /**
     * Loads the picture at url; without one, shows the initials of the name's first two words in white on
     * the colour, sizePx wide; with neither, the fallback drawable (-1: none).
     */
    fun loadImage(
        view: ImageView,
        url: String?,
        name: String?,
        sizePx: Int,
        @DrawableRes fallback: Int,
        color: Int,
        scaleType: ImageScaleType,
        circle: Boolean
    ) {
        val initials = name.orEmpty().split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() }
        if (!url.isNullOrBlank() || initials.isEmpty()) {
            load(view, url, scaleType, fallback.takeIf { it != -1 }, null, 0, 0)
            return
        }
        val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            textSize = sizePx * 0.4f
            textAlign = Paint.Align.CENTER
        }
        Canvas(bitmap).apply {
            drawColor(color)
            drawText(initials, sizePx / 2f, sizePx / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        }
        view.tag = null
        view.setImageBitmap(bitmap)
    }

    fun loadWithPlaceholder(view: ImageView, url: String?, scaleType: ImageScaleType, circle: Boolean, placeholderColor: Int) =
        load(view, url, scaleType, null, placeholderColor, 0, 0)

    /** Decodes the picture scaled down to about width x height pixels. */
    fun loadResized(
        view: ImageView,
        url: String?,
        scaleType: ImageScaleType,
        circle: Boolean,
        @DrawableRes fallback: Int?,
        width: Int,
        height: Int
    ) = load(view, url, scaleType, fallback, null, width, height)

    private fun load(
        view: ImageView,
        url: String?,
        scaleType: ImageScaleType,
        fallback: Int?,
        placeholderColor: Int?,
        width: Int,
        height: Int
    ) {
        applyScaleType(view, scaleType)
        view.tag = url
        when {
            fallback != null -> view.setImageResource(fallback)
            placeholderColor != null -> view.setImageDrawable(ColorDrawable(placeholderColor))
        }
        if (url.isNullOrBlank()) return
        executor.execute {
            val bitmap = runCatching {
                URL(url).openStream().use { stream ->
                    val bytes = stream.readBytes()
                    val options = BitmapFactory.Options()
                    if (width > 0 && height > 0) {
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                        options.inSampleSize = maxOf(1, minOf(options.outWidth / width, options.outHeight / height))
                        options.inJustDecodeBounds = false
                    }
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                }
            }.getOrNull()
            mainHandler.post {
                if (bitmap != null && view.tag == url) view.setImageBitmap(bitmap)
            }
        }
    }

    private fun applyScaleType(view: ImageView, scaleType: ImageScaleType) {
        view.scaleType = when (scaleType) {
            ImageScaleType.FIT_CENTER -> ImageView.ScaleType.FIT_CENTER
            ImageScaleType.NONE -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER_CROP
        }
    }
}
