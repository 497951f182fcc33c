// Stand-in for Jetpack Glance's Row and RowScope (androidx.glance.layout).
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import app.compose.core.emit

interface RowScope {
    fun GlanceModifier.defaultWeight(): GlanceModifier = then(WeightModifier)
}

object WeightModifier : GlanceModifier.Element {
    override fun toString() = "weight"
}

private object RowScopeImpl : RowScope

@JvmName("Row")
@Composable
fun Row(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Horizontal.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Vertical.Top,
    content: @Composable RowScope.() -> Unit,
) {
    emit("Row", modifier, mapOf("align" to "$horizontalAlignment|$verticalAlignment")) { RowScopeImpl.content() }
}
