/*
 * Draws the home-screen widget with Glance. provideGlance opens the app's Flutter shared
 * preferences. Each composition then reads the stored theme, label and colours, decides the layout
 * from the widget's size, and hands everything to ScreenContent.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.glance.GlanceId
import androidx.glance.LocalSize
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import app.compose.unit.packed
import theme.ThemeColors

/** The quick-capture widget: the theme and label the app stored, drawn for the widget's exact size. */
class HomeWidget : GlanceAppWidget() {
    /**
     * Exact mode composes for the size the launcher reports, so LocalSize is the widget's real
     * size.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // The shared_preferences plugin stores its values in this file under keys prefixed with
        // "flutter.".
        val prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        provideContent {
            // The stored version keys the content, so a bump from updateAllWidgets draws it afresh.
            key(currentState(counterKey) ?: 0) {
                val size = LocalSize.current
                val kind = prefs.getString("flutter.widget_theme", null) ?: "forest"
                val label = prefs.getString("flutter.widget_label", null) ?: "快速记账"
                // Each colour carries a day and a night fallback, and both are passed to
                // ShapeDrawing.readWidgetColors with the prefs.
                fun color(name: String, day: Long, night: Long) = ShapeDrawing.readWidgetColors(prefs, name, day, night)
                val colors = ThemeColors(
                    kind,
                    color("background", 0xFFFFFBF5, 0xFF1F1B16),
                    color("text", 0xFF3B2F24, 0xFFF2E8DC),
                    color("subtext", 0xFF8A7A6A, 0xFFB8A898),
                    color("accent", 0xFFE8773A, 0xFFF09A62),
                    color("decor", 0xFFD9B77E, 0xFF8C7450),
                    color("action", 0xFF5B8DEF, 0xFF86AAF5),
                    color("screen", 0xFF1A2230, 0xFF0C1118),
                    color("temp", 0xFF6FCF97, 0xFF4CAF7A),
                )
                // For 250x110 dp, 250 > 165 makes the widget wide, while the 110 height keeps it
                // from being large.
                val wide = size.width.value > size.height.value * 1.5f
                val large = size.width.value >= 150f && size.height.value >= 150f
                ScreenContent(packed(size), colors, context, label, wide, large).invoke(currentComposer, 0)
            }
        }
    }
}
