// Stand-in for Jetpack Glance's Box (androidx.glance.layout).
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import app.compose.core.emit

@Composable
fun Box(modifier: GlanceModifier = GlanceModifier, contentAlignment: Alignment = Alignment.TopStart, content: @Composable () -> Unit) {
    emit("Box", modifier, mapOf("align" to contentAlignment), content)
}
