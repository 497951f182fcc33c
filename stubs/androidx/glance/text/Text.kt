// Stand-in for Jetpack Glance's Text and TextStyle (androidx.glance.text).
package androidx.glance.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import androidx.glance.GlanceModifier
import androidx.glance.unit.ColorProvider
import app.compose.core.emit

@JvmInline
value class FontWeight(val value: Int) {
    override fun toString() = "w$value"
    companion object {
        val Medium = FontWeight(500)
        val Bold = FontWeight(700)
    }
}

class FontFamily(val family: String) {
    override fun toString() = family
    companion object {
        val Serif = FontFamily("serif")
    }
}

@JvmInline
value class TextAlign(val value: Int) {
    override fun toString() = listOf("", "Left", "Right", "Center", "Start", "End")[value]
}

class TextStyle(
    val color: ColorProvider? = null,
    val fontSize: TextUnit? = null,
    val fontWeight: FontWeight? = null,
    val textAlign: TextAlign? = null,
    val fontFamily: FontFamily? = null,
) {
    override fun toString() = listOfNotNull(color, fontSize, fontWeight, textAlign, fontFamily).joinToString(" ")
}

@Composable
fun Text(text: String, modifier: GlanceModifier = GlanceModifier, style: TextStyle? = null, maxLines: Int = Int.MAX_VALUE) {
    // Only records a Text node through emit; Glance builds a text element for its RemoteViews
    // instead.
    emit("Text", modifier, mapOf("text" to "\"$text\"", "style" to style, "maxLines" to maxLines))
}
