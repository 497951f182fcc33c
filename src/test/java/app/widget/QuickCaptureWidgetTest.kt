/*
 * Renders the quick-capture home-screen widget under Robolectric and checks the textual tree it
 * produces. It covers every theme at a narrow and a wide size, the sizing of the label, the
 * intents behind the two buttons, and the redraw of all placed widgets. Each render first writes
 * the theme and label into the shared preferences, then places a widget of the given size and asks
 * the receiver for its tree. The tests search that tree with substrings and regular expressions.
 * Widget ids come from one counter, so every placement is a new widget.
 */
package app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.state.getAppWidgetState
import app.composition.TextViewApplier
import com.tordaria.penvo.QuickCaptureActivity
import com.tordaria.penvo.QuickCaptureWidgetReceiver
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickCaptureWidgetTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)
    /**
     * Keys written here carry the "flutter." prefix that the Flutter shared_preferences plugin
     * stores them with, so the receiver reads them as if the app had set them.
     */
    private val prefs = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

    /**
     * Only the minimum width and the maximum height go into the options, so those are the sizes
     * the receiver can lay out against. A width of 110 gives the narrow layout and 300 the wide
     * one.
     */
    private fun place(width: Int, height: Int): Int {
        val provider = ComponentName(context, QuickCaptureWidgetReceiver::class.java)
        // The provider is registered only on the first placement, so later placements bind to the
        // same entry instead of adding duplicates.
        if (manager.installedProviders.isEmpty()) {
            shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        }
        val id = ++lastId
        shadowOf(manager).bindAppWidgetId(id, provider)
        manager.updateAppWidgetOptions(id, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, height)
        })
        return id
    }

    private fun render(theme: String, width: Int, height: Int, label: String = "Lunch 12"): String {
        // commit() writes synchronously, so both values are in place before render reads them.
        prefs.edit().putString("flutter.widget_theme", theme).putString("flutter.widget_label", label).commit()
        return QuickCaptureWidgetReceiver.render(context, place(width, height))
    }

    @Test
    fun everyThemeDrawsButtonsLabelAndArtAtBothSizes() {
        // Stored as a Long, and every tree must show it as the colour "#FF123456".
        prefs.edit().putLong("flutter.widget_accent_day", 0xFF123456).commit()
        // Each theme maps to a substring its tree must contain. For receipt and bear that is only
        // the word bitmap; for the others it is a drawable name.
        val art = mapOf("receipt" to "bitmap", "bear" to "bitmap", "halloween" to "widget_bg_halloween", "autumn" to "widget_title_autumn",
            "spring" to "widget_badge_fortune", "wafu" to "widget_btn_wafu", "xmas" to "widget_xmas_deco", "cyber" to "widget_title_cyber",
            "pixel" to "widget_btn_pixel", "forest" to "widget_bg_forest", "ink" to "widget_bg_ink")
        for ((theme, image) in art) for ((w, h) in listOf(110 to 110, 300 to 110)) {
            val tree = render(theme, w, h)
            // Both buttons need their icon and an intent URI in Intent.toUri form, which continues
            // with "#Intent" after the data URI.
            for (mode in listOf("mic", "photo")) assertTrue("$theme $w: $tree", tree.contains("@drawable/ic_dialog_$mode") && tree.contains("penvo://quickcapture/$mode#"))
            assertTrue("$theme $w: $tree", tree.contains("\"Lunch 12\"") && tree.contains(image) && tree.contains("#FF123456"))
        }
        // Narrow and wide are different layouts: the bear sits beside its toolbar only when wide.
        assertTrue(render("bear", 300, 110).contains("Row"))
        assertTrue(!render("bear", 110, 110).contains("Row"))
    }

    @Test
    fun narrowLabelSizeFitsTheColumnInsideItsPadding() {
        val tree = render("forest", 110, 110, "今天午饭和咖")
        // Takes the first and third numbers of the Column padding as start and end. The remaining
        // width must hold six ems, so with 12 on each side the font may be at most 86 / 6, about
        // 14.3sp.
        val (start, end) = Regex("Column \\[.*padding=([\\d.]+),[\\d.]+,([\\d.]+),").find(tree)!!.destructured
        val fontSize = Regex("咖\", style=\\S+ ([\\d.]+)\\.sp").find(tree)!!.groupValues[1].toFloat()
        // Six CJK characters are six ems wide.
        assertTrue(tree, fontSize * 6 <= 110 - start.toFloat() - end.toFloat())
    }

    @Test
    fun tappingMicOrPhotoStartsQuickCapture() {
        val tree = render("receipt", 300, 110)
        for (mode in listOf("mic", "photo")) {
            // The character class stops the match at a comma or a closing bracket, so it cannot
            // run into the next action, and the capture ends at the URI's "end".
            val uri = Regex("start (penvo://quickcapture/$mode#Intent;[^,\\]]*end)").find(tree)!!.groupValues[1]
            context.startActivity(Intent.parseUri(uri, 0))
            val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(QuickCaptureActivity::class.java.name, started.component!!.className)
            assertEquals(mode, started.getStringExtra("mode"))
            assertEquals("penvo://quickcapture/$mode", started.dataString)
            // parseUri takes the flags from the URI, so the widget's own intent must ask for a new
            // task.
            assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
    }

    @Test
    fun updateAllWidgetsBumpsEveryPlacedWidgetAndRedraws() = runBlocking {
        val receivers = context.packageManager.queryBroadcastReceivers(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName), 0)
        // single() fails unless exactly one receiver in the package answers the widget update
        // broadcast.
        assertEquals(QuickCaptureWidgetReceiver::class.java.name, receivers.single().activityInfo.name)
        val ids = listOf(place(110, 110), place(300, 110))
        QuickCaptureWidgetReceiver().onUpdate(context, manager, ids.toIntArray())
        // Cleared after onUpdate so that only the redraws caused by updateAllWidgets are found.
        TextViewApplier.rendered.clear()
        updateAllWidgets(context)
        updateAllWidgets(context)
        for (id in ids) {
            // Two calls must leave the counter at 2 for each widget, so each call bumps every
            // placed widget exactly once.
            assertEquals(2, getAppWidgetState(context, AppWidgetId(id))[counterKey])
            assertTrue(TextViewApplier.rendered[id]!!.contains("penvo://quickcapture/mic"))
        }
    }

    companion object {
        /**
         * Kept in the companion so it outlives each test instance, and each placement takes the
         * next id.
         */
        private var lastId = 0
    }
}
