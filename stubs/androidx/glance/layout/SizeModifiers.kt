// Stand-in for Jetpack Glance's size modifiers (androidx.glance.layout).
package androidx.glance.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.unit.Dimension
import app.compose.core.HeightModifier

class WidthModifier(val width: Dimension) : GlanceModifier.Element {
    override fun toString() = "width=$width"
}

@JvmName("width")
fun GlanceModifier.width(width: Dp): GlanceModifier = then(WidthModifier(Dimension.Dp(width)))

// Glance's height modifier is the project's app.compose.core.HeightModifier.
@JvmName("height")
fun GlanceModifier.height(height: Dp): GlanceModifier = then(HeightModifier(Dimension.Dp(height)))

@JvmName("size")
fun GlanceModifier.size(size: Dp): GlanceModifier = width(size).height(size)

@JvmName("size")
fun GlanceModifier.size(width: Dp, height: Dp): GlanceModifier = width(width).height(height)

fun GlanceModifier.fillMaxWidth(): GlanceModifier = then(WidthModifier(Dimension.Fill))

fun GlanceModifier.fillMaxHeight(): GlanceModifier = then(HeightModifier(Dimension.Fill))

fun GlanceModifier.fillMaxSize(): GlanceModifier = fillMaxWidth().fillMaxHeight()
