// Stand-in for Jetpack Glance's padding modifier (androidx.glance.layout).
package androidx.glance.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier

class PaddingModifier(val start: Dp, val top: Dp, val end: Dp, val bottom: Dp) : GlanceModifier.Element {
    override fun toString() = "padding=${start.value},${top.value},${end.value},${bottom.value}"
}

@JvmName("padding")
fun GlanceModifier.padding(start: Dp = 0.dp, top: Dp = 0.dp, end: Dp = 0.dp, bottom: Dp = 0.dp): GlanceModifier =
    then(PaddingModifier(start, top, end, bottom))

@JvmName("padding")
fun GlanceModifier.padding(horizontal: Dp = 0.dp, vertical: Dp = 0.dp): GlanceModifier =
    padding(horizontal, vertical, horizontal, vertical)

@JvmName("padding")
fun GlanceModifier.padding(all: Dp): GlanceModifier = padding(all, all, all, all)
