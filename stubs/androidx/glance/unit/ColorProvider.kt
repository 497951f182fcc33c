// Stand-in for Jetpack Glance's ColorProvider and Dimension (androidx.glance.unit).
package androidx.glance.unit

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

interface ColorProvider

class FixedColorProvider(val color: Color) : ColorProvider {
    override fun toString() = "#%08X".format(color.toArgb())
}

fun ColorProvider(color: Color): ColorProvider = FixedColorProvider(color)

/**
 * Glance's Dimension also has Wrap, Expand and Resource; not here.
 */
sealed class Dimension {
    class Dp(val dp: androidx.compose.ui.unit.Dp) : Dimension() {
        override fun toString() = "${dp.value}dp"
    }
    object Fill : Dimension() {
        override fun toString() = "fill"
    }
}
