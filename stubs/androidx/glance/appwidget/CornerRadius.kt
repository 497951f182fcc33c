// Stand-in for Jetpack Glance's cornerRadius modifier (androidx.glance.appwidget).
package androidx.glance.appwidget

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier

class CornerRadiusModifier(val radius: Dp) : GlanceModifier.Element {
    override fun toString() = "cornerRadius=${radius.value}"
}

@JvmName("cornerRadius")
fun GlanceModifier.cornerRadius(radius: Dp): GlanceModifier = then(CornerRadiusModifier(radius))
