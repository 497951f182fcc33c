// Stand-in for Jetpack Glance's day/night colour provider (androidx.glance.color).
package androidx.glance.color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.glance.unit.ColorProvider

class DayNightColorProvider(val day: Color, val night: Color) : ColorProvider {
    override fun toString() = "#%08X/#%08X".format(day.toArgb(), night.toArgb())
}

@JvmName("ColorProvider")
fun ColorProvider(day: Color, night: Color): ColorProvider = DayNightColorProvider(day, night)
