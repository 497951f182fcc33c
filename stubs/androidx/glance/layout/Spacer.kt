// Stand-in for Jetpack Glance's Spacer (androidx.glance.layout).
package androidx.glance.layout

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import app.compose.core.emit

@Composable
fun Spacer(modifier: GlanceModifier = GlanceModifier) {
    emit("Spacer", modifier, emptyMap())
}
