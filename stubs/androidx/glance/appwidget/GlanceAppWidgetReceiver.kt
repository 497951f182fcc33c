// Stand-in for Jetpack Glance's GlanceAppWidgetReceiver and GlanceAppWidgetManager (androidx.glance.appwidget).
package androidx.glance.appwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import androidx.glance.GlanceId
import kotlinx.coroutines.runBlocking

abstract class GlanceAppWidgetReceiver : AppWidgetProvider() {
    abstract val glanceAppWidget: GlanceAppWidget

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Blocks the calling thread and updates widgets one by one; Glance's receiver uses goAsync
        // and updates them concurrently.
        runBlocking { appWidgetIds.forEach { glanceAppWidget.update(context, AppWidgetId(it)) } }
    }
}

class GlanceAppWidgetManager(private val context: Context) {
    private val manager = AppWidgetManager.getInstance(context)

    /** The ids of every placed widget whose receiver serves this GlanceAppWidget class. */
    suspend fun <T : GlanceAppWidget> getGlanceIds(provider: Class<T>): List<GlanceId> =
        manager.installedProviders
            .filter { info -> info.provider.packageName == context.packageName }
            .filter { info ->
                val receiver = Class.forName(info.provider.className).getDeclaredConstructor().newInstance()
                (receiver as? GlanceAppWidgetReceiver)?.glanceAppWidget?.javaClass == provider
            }
            .flatMap { info -> manager.getAppWidgetIds(info.provider).map { AppWidgetId(it) } }
}
