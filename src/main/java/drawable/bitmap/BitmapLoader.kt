/*
 * Converts a drawable resource into a Compose ImageBitmap through its Android Bitmap.
 */
package drawable.bitmap

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

internal abstract class BitmapLoader {

    companion object {
        @JvmStatic
        fun loadBitmap(
            builder: ImageBitmap.Companion,
            resources: Resources,
            resId: Int
        ): ImageBitmap {
            // resId must name a bitmap drawable; any other drawable type makes this cast throw.
            return (resources.getDrawable(resId, null) as BitmapDrawable).bitmap.let { it.asImageBitmap() }
        }
    }
}
