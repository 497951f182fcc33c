/*
 * Builds the pieces of the Glance home-screen widget and refreshes every placed copy of it. The
 * layout entry points (basicLayout, drawFrame, cardLayout, themedLayout) take theme colours, the
 * text and the widget size. Each wraps a full-size Box, Row or Column and hands the size through
 * packed() to a content object that draws the inside. Small helpers draw tinted images, auto-sized
 * text and buttons that open QuickCaptureActivity in a given mode. updateAllWidgets writes new
 * state for each widget before asking it to redraw. Many functions carry a @JvmName that differs
 * from their Kotlin name, and Java callers must use that name.
 */
@file:JvmName("WidgetUiKt")
package app.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier.Element
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import app.compose.unit.packed
import theme.ThemeColors as WidgetColors
import widget.WeatherBackground
import com.tordaria.penvo.QuickCaptureActivity
import com.tordaria.penvo.R

val mutedTint: ColorProvider = ColorProvider(Color(0x667A93AE))

// Theme name to (scribble icon drawable, whether the icons are rotated)
@JvmField
val themeBackgrounds = mapOf(
    "forest" to (R.drawable.widget_bg_forest to true),
    "sakura" to (R.drawable.widget_bg_sakura to true),
    "ocean" to (R.drawable.widget_bg_ocean to false),
    "sunset" to (R.drawable.widget_bg_sunset to true),
    "lavender" to (R.drawable.widget_bg_lavender to true),
    "ink" to (R.drawable.widget_bg_ink to false),
)

/**
 * Maps the same theme names to the same drawables as the first element of each themeBackgrounds
 * pair, without the rotation flag. A name not in the map gives null on lookup.
 */
@JvmField
val themeIcons = mapOf(
    "forest" to R.drawable.widget_bg_forest,
    "sakura" to R.drawable.widget_bg_sakura,
    "ocean" to R.drawable.widget_bg_ocean,
    "sunset" to R.drawable.widget_bg_sunset,
    "lavender" to R.drawable.widget_bg_lavender,
    "ink" to R.drawable.widget_bg_ink,
)

/**
 * An int key in a widget's Glance preferences state. A widget that has never stored it reads null,
 * not zero.
 */
@JvmField
val counterKey = intPreferencesKey("penvo_widget_ver")

@JvmName("drawThemedBackground")
@Composable
fun basicLayout(context: Context, colors: WidgetColors, text: String, isWide: Boolean, size: DpSize) {
    val width = size.width
    val height = size.height
    Box(modifier = GlanceModifier.fillMaxSize()) {
        // Width and height go in as plain dp floats, and the whole size also goes in packed. The
        // content runs inside this Box's composition.
        ResultContent(isWide, height.value, context, packed(size), width.value, colors, text).invoke(currentComposer, 0)
    }
}

@JvmName("drawFrame")
@Composable
fun drawFrame(
    context: Context,
    colors: WidgetColors,
    text: String,
    stacked: Boolean,
    large: Boolean,
    frame: ThemeFrame,
    size: DpSize,
) {
    // The 8dp inset is added on all four sides only in the stacked layout. The row layout uses
    // fixed 12dp start and 48dp end padding instead. For example, a frame with endInset 18 gets
    // 26dp end padding when stacked and 66dp in a row.
    val inset = 8.dp
    if (stacked) {
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .padding(start = frame.startInset.dp + inset, top = frame.topInset.dp + inset, end = inset + frame.endInset.dp, bottom = inset + frame.bottomInset.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AmountColumnContent(packed(size), frame, large, text, colors, context).invoke(this, currentComposer, 0)
        }
    } else {
        // The extra 48dp at the end keeps the row's content clear of that edge. Top and bottom
        // padding come from the frame alone.
        Row(
            modifier = GlanceModifier.fillMaxSize()
                .padding(start = 12.dp + frame.startInset.dp, top = frame.topInset.dp, end = 48.dp + frame.endInset.dp, bottom = frame.bottomInset.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            InputRowContent(context, colors, frame, text, packed(size)).invoke(this, currentComposer, 0)
        }
    }
}

@Composable
fun backgroundImage(provider: ImageProvider, tint: ColorProvider?) {
    Image(
        provider = provider,
        contentDescription = null,
        modifier = GlanceModifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds,
        colorFilter = if (tint != null) ColorFilter.tint(tint) else null,
    )
}

@JvmName("labelText")
@Composable
fun sizedText(
    text: String,
    colors: WidgetColors,
    textAlign: TextAlign,
    serif: Boolean = false,
    singleLine: Boolean = false,
    maxWidth: Float,
) {
    // Estimated width in ems: CJK characters count as one, others as 0.58
    var units = 0.0
    // The loop walks UTF-16 chars, not code points. Both halves of a surrogate pair are above the
    // threshold, so one emoji adds 2.0.
    for (ch in text) {
        units += if (ch >= '\u2e80') 1.0 else 0.58
    }
    val textUnits = units.toFloat()
    // Largest candidate font size whose estimated width still fits
    val fittingSize = listOf(13f, 11f, 10f).firstOrNull { it * textUnits <= maxWidth }
    // When no size fits, the text uses the 10sp fallback and may wrap to a second line, unless
    // singleLine forces one line.
    val maxLines = if (fittingSize == null && !singleLine) 2 else 1

    Text(
        text = text,
        style = TextStyle(
            color = colors.text,
            fontSize = (fittingSize ?: 10f).sp,
            fontWeight = FontWeight.Medium,
            textAlign = textAlign,
            fontFamily = if (serif) FontFamily.Serif else null,
        ),
        maxLines = maxLines,
    )
}

@JvmName("iconButton")
@Composable
fun quickCaptureButton(
    context: Context,
    iconRes: Int,
    mode: String,
    colors: WidgetColors,
    size: Dp,
    iconSize: Dp,
    backgroundRes: Int = 2131230906,
) {
    val intent = Intent(context, QuickCaptureActivity::class.java)
    intent.putExtra("mode", mode)
    // A widget click does not start from an Activity context, and starting an activity from a
    // non-Activity context requires NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Distinct data per mode so each button gets its own pending intent
    intent.setData(Uri.parse("penvo://quickcapture/" + mode))
    // The button background is tinted with the accent colour. The icon is tinted with the text
    // colour and centred at iconSize inside the larger size.
    Box(
        modifier = GlanceModifier.size(size)
            .background(ImageProvider(backgroundRes), colorFilter = ColorFilter.tint(colors.accent))
            .clickable(actionStartActivity(intent)),
        contentAlignment = Alignment.Center,
    ) {
        actionIcon(iconRes, colors.text, GlanceModifier.size(iconSize))
    }
}

@JvmName("drawHighlight")
@Composable
fun cardLayout(context: Context, colors: WidgetColors, text: String, isWide: Boolean, isLarge: Boolean, size: DpSize) {
    // The icon appears for wide or large widgets, and isLarge chooses the up or down drawable.
    val highlighted = isWide || isLarge
    Box(modifier = GlanceModifier.fillMaxSize()) {
        // Both isLarge and the derived highlighted flag are passed on separately.
        CardContentSwitch(context, packed(size), colors, isWide, text, isLarge, highlighted).invoke(currentComposer, 0)
    }
}

@JvmName("divider")
@Composable
fun divider(pointsUp: Boolean, colors: WidgetColors) {
    // A chevron drawable is stretched with FillBounds to full width and 1.5dp high, so its shape
    // is flattened into a line.
    Image(
        provider = ImageProvider(if (pointsUp) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down),
        contentDescription = null,
        modifier = GlanceModifier.fillMaxWidth().height(1.5.dp),
        contentScale = ContentScale.FillBounds,
        colorFilter = ColorFilter.tint(colors.text),
    )
}

@JvmName("iconBox")
@Composable
fun actionIcon(
    resId: Int,
    tint: ColorProvider,
    modifier: GlanceModifier,
) {
    Image(
        provider = ImageProvider(resId),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(tint),
    )
}

@JvmName("themeCard")
@Composable
fun themedLayout(context: Context, colors: WidgetColors, text: String, isWide: Boolean, isLarge: Boolean, size: DpSize) {
    // HomeWidget stores "forest" when no theme is set; it matches no frame case, so it gets the plain frame.
    val themeName = colors.kind
    // Any kind not listed, including null, gets the last case: resource 0 and all-zero insets.
    val frame = when (themeName) {
        "halloween" -> ThemeFrame(2131230923, 0f, 0f, 0f, 0f, 0)
        "wafu" -> ThemeFrame(2131230919, 0f, 0f, 18f, 0f, 0)
        "xmas" -> ThemeFrame(2131230921, 10f, 0f, 0f, 0f, 0)
        "cyber" -> ThemeFrame(2131230920, 8f, 8f, 8f, 0f, 0)
        "pixel" -> ThemeFrame(2131230922, 5f, 9f, 9f, 5f, 0)
        else -> ThemeFrame(0, 0f, 0f, 0f, 0f, 1)
    }
    // The corner radius applies only to the inner Box, so the outer full-size Box is left
    // unclipped.
    val cornerRadius = if (themeName == "cyber") 8.dp else 5.dp
    Box(modifier = GlanceModifier.fillMaxSize()) {
        Box(modifier = GlanceModifier.fillMaxSize().cornerRadius(cornerRadius)) {
            // The frame's icon is the theme's button background; the theme draws its own layers.
            WeatherBackground(themeName, context, packed(size), 4f, colors, !isWide, isLarge, frame, text).invoke(currentComposer, 0)
        }
    }
}

@JvmName("iconImage")
@Composable
fun actionIconSmall(
    resId: Int,
    tint: ColorProvider,
    modifier: GlanceModifier,
) {
    // Unlike actionIcon, this leaves contentScale at Glance's default.
    Image(
        provider = ImageProvider(resId),
        contentDescription = null,
        modifier = modifier,
        colorFilter = ColorFilter.tint(tint),
    )
}

@JvmName("themeBackground")
fun roundedBackground(colors: WidgetColors): GlanceModifier {
    val background = colors.background
    val radius = 22.dp
    // Glance's cornerRadius takes effect only from Android 12 (S). Older versions get the
    // widget_bg drawable tinted with the background colour instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        return GlanceModifier.background(background).cornerRadius(radius)
    }
    return GlanceModifier.background(ImageProvider(R.drawable.widget_bg), colorFilter = ColorFilter.tint(background))
}

// Bumps the stored version of every placed widget and redraws it
@JvmName("refreshWidgets")
suspend fun updateAllWidgets(context: Context) {
    // A single HomeWidget instance serves every id. If no widget is placed, getGlanceIds is empty
    // and nothing happens.
    val widget = HomeWidget()
    val glanceIds = GlanceAppWidgetManager(context).getGlanceIds(HomeWidget::class.java)
    for (glanceId in glanceIds) {
        // Bumping the counter gives every instance stored state that differs from what it had before
        // this update.
        updateAppWidgetState(context, glanceId, IncrementCounterAction(2, null) as suspend (MutablePreferences) -> Unit)
        widget.update(context, glanceId)
    }
}

// The spring theme's badge: the round badge image in the decor colour under a bold 福.
@Composable
fun fortuneBadge(large: Boolean, colors: WidgetColors) {
    // The image and the text are both emitted into the caller's layout, so in a Box the text draws
    // over the image.
    actionIconSmall(2131230945, colors.decor, GlanceModifier.fillMaxSize())
    boldText("\u798f", colors.text, if (large) 20f else 14f)
}

@Composable
fun boldText(text: String, color: ColorProvider, fontSize: Float) {
    // The text is held to one line at whatever size the caller gives.
    Text(text, style = TextStyle(color = color, fontSize = fontSize.sp, fontWeight = FontWeight.Bold), maxLines = 1)
}

// A clickable element that runs the action.
@Composable
fun actionItem(element: Element, action: Action) {
    // The Box has no content, so its size and hit area come only from the element passed in.
    Box(modifier = element.clickable(action)) {}
}
