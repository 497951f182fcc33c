// Stand-in for Jetpack Glance's GlanceAppWidget and its session (androidx.glance.appwidget).
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.datastore.preferences.core.Preferences
import app.composition.CompositionScope
import app.composition.ContentConfig
import app.composition.TextViewApplier
import app.coroutines.channels.runComposition
import app.ui.ViewRenderer
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

data class AppWidgetId(val appWidgetId: Int) : GlanceId

sealed interface SizeMode {
    object Single : SizeMode
    object Exact : SizeMode
}

abstract class GlanceAppWidget {
    open val sizeMode: SizeMode = SizeMode.Single

    abstract suspend fun provideGlance(context: Context, id: GlanceId)

    /** Composes the widget once for its current size and state; the tree goes to TextViewApplier. */
    suspend fun update(context: Context, id: GlanceId) {
        val appWidgetId = (id as AppWidgetId).appWidgetId
        val manager = AppWidgetManager.getInstance(context)
        val options = manager.getAppWidgetOptions(appWidgetId)
        val info = manager.getAppWidgetInfo(appWidgetId)
        val density = context.resources.displayMetrics.density
        var width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).toFloat()
        var height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT).toFloat()
        // Exact mode composes only this one portrait size here, whereas Glance composes for each
        // size the host reports.
        if (width == 0f || sizeMode == SizeMode.Single) width = (info?.minWidth ?: 0) / density
        if (height == 0f || sizeMode == SizeMode.Single) height = (info?.minHeight ?: 0) / density
        val session = Session(context, id, DpSize(width.dp, height.dp), getAppWidgetState(context, id), TextViewApplier(appWidgetId))
        withContext(session) { provideGlance(context, id) }
    }

    internal class Session(
        val context: Context, val id: GlanceId, val size: DpSize, val state: Preferences, val applier: TextViewApplier,
    ) : AbstractCoroutineContextElement(Session) {
        companion object Key : CoroutineContext.Key<Session>
    }
}

/**
 * Composes once and returns in this stub; Glance's provideContent never returns and recomposes as
 * state changes.
 */
suspend fun GlanceAppWidget.provideContent(content: @Composable () -> Unit) {
    val session = coroutineContext[GlanceAppWidget.Session] ?: error("provideContent runs only inside update")
    coroutineScope {
        val renderer = ViewRenderer(session.id, session.size, session.state, content)
        runComposition(CompositionScope(this), session.context, renderer, session.applier, ContentConfig(session.size))
        coroutineContext.cancelChildren()
    }
}
