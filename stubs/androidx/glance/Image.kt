// Stand-in for Jetpack Glance's Image, ImageProvider and ColorFilter (androidx.glance).
package androidx.glance

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.glance.layout.ContentScale
import androidx.glance.unit.ColorProvider
import app.compose.core.emit

interface ImageProvider

class AndroidResourceImageProvider(val resId: Int) : ImageProvider

class BitmapImageProvider(val bitmap: Bitmap) : ImageProvider

fun ImageProvider(resId: Int): ImageProvider = AndroidResourceImageProvider(resId)

fun ImageProvider(bitmap: Bitmap): ImageProvider = BitmapImageProvider(bitmap)

class ColorFilter(val colorProvider: ColorProvider) {
    companion object {
        @JvmStatic
        fun tint(colorProvider: ColorProvider): ColorFilter = ColorFilter(colorProvider)
    }
}

@JvmName("Image")
@Composable
fun Image(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: GlanceModifier = GlanceModifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
) {
    emit("Image", modifier, mapOf("provider" to provider, "scale" to contentScale, "tint" to colorFilter))
}
