package app.images

import androidx.annotation.DrawableRes
import com.zenredor.R

/** The bundled icons that data may name. */
object ImageResources {
    @JvmStatic
    @DrawableRes
    fun resolve(iconName: String?): Int = when (iconName) {
        "wallet", "ticket_wallet" -> R.drawable.ic_wallet
        else -> R.drawable.ic_extension
    }
}
