// Stand-in for Jetpack Glance's GlanceId and composition locals (androidx.glance).
package androidx.glance

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.DpSize
import androidx.datastore.preferences.core.Preferences

interface GlanceId

val LocalContext = staticCompositionLocalOf<Context> { error("No LocalContext") }
val LocalSize = staticCompositionLocalOf<DpSize> { error("No LocalSize") }
val LocalGlanceId = staticCompositionLocalOf<GlanceId> { error("No LocalGlanceId") }
val LocalState = staticCompositionLocalOf<Any?> { null }

@Composable
inline fun <reified T> currentState(): T = LocalState.current as T

@Composable
fun <T> currentState(key: Preferences.Key<T>): T? = currentState<Preferences>()[key]
