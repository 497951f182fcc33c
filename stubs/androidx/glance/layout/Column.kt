// Stand-in for Jetpack Glance's Column and ColumnScope (androidx.glance.layout).
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import app.compose.core.emit

interface ColumnScope {
    fun GlanceModifier.defaultWeight(): GlanceModifier = then(WeightModifier)
}

private object ColumnScopeImpl : ColumnScope

@JvmName("Column")
@Composable
fun Column(
    modifier: GlanceModifier = GlanceModifier,
    verticalAlignment: Alignment.Vertical = Alignment.Vertical.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Horizontal.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    emit("Column", modifier, mapOf("align" to "$horizontalAlignment|$verticalAlignment")) { ColumnScopeImpl.content() }
}
