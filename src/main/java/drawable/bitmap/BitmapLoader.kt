package drawable.bitmap

import E0.L_2
import E0.y0_2
import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable

internal abstract class BitmapLoader {

    companion object {
        @JvmStatic
        fun loadBitmap(
            builder: y0_2.a_2,
            resources: Resources,
            resId: Int
        ): y0_2 {
            // The resource must resolve to a BitmapDrawable; any other drawable type makes the
            // cast throw.
            return (resources.getDrawable(resId, null) as BitmapDrawable).bitmap.let { L_2.c(it) }
        }
    }
}
