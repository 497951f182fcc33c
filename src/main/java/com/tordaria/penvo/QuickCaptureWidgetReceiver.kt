/*
 * Ties the home-screen widget to the Glance receiver, and gives Java callers a blocking way to
 * render one placed widget and read back what was drawn.
 */
package com.tordaria.penvo

import android.content.Context
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.composition.TextViewApplier
import app.widget.HomeWidget
import kotlinx.coroutines.runBlocking

/** The home-screen quick-capture widget's receiver (manifest: res/xml/quick_capture_widget_info). */
class QuickCaptureWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = HomeWidget()

    companion object {
        /** Renders the placed widget now and returns its element tree as printable text. */
        @JvmStatic
        fun render(context: Context, appWidgetId: Int): String = runBlocking {
            // runBlocking holds the calling thread until update finishes, so the text read next
            // comes from this render. An id with nothing recorded gives an empty string.
            HomeWidget().update(context, AppWidgetId(appWidgetId))
            TextViewApplier.rendered[appWidgetId] ?: ""
        }
    }
}
