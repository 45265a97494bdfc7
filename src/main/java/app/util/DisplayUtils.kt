package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Screen measures from the system's display metrics. */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}
