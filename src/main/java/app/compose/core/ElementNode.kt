/*
 * Builds the element tree that widget composition emits and prints it as text. emit creates or
 * updates one ElementNode through NodeApplier and copies kind, modifier and attrs onto it. dump
 * walks the tree depth-first and writes one line per node, with describe turning images, tints,
 * backgrounds and heights into readable text.
 */
package app.compose.core

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.glance.AndroidResourceImageProvider
import androidx.glance.BackgroundModifier
import androidx.glance.BitmapImageProvider
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import app.platform.NodeApplier

/** One emitted widget element (Box, Row, Column, Spacer, Text, Image) and the elements inside it. */
open class ElementNode {
    var kind = "Node"
    var modifier: GlanceModifier = GlanceModifier
    var attrs: Map<String, Any?> = emptyMap()
    val children = mutableListOf<ElementNode>()

    /** The tree as indented lines, resource ids by name. */
    fun dump(context: Context, indent: String = "", out: StringBuilder = StringBuilder()): String {
        // Null attributes are dropped, and modifier elements follow in foldIn order, outermost
        // first.
        val parts = attrs.filterValues { it != null }.map { (k, v) -> "$k=${describe(context, v)}" } +
            modifier.foldIn(listOf<String>()) { acc, e -> acc + describe(context, e) }
        out.append(indent).append(kind).append(parts.joinToString(", ", " [", "]")).append('\n')
        children.forEach { it.dump(context, "$indent  ", out) }
        return out.toString()
    }

    private fun describe(context: Context, value: Any?): String = when (value) {
        is AndroidResourceImageProvider -> "@drawable/" + context.resources.getResourceEntryName(value.resId)
        is BitmapImageProvider -> "bitmap ${value.bitmap.width}x${value.bitmap.height}"
        is ColorFilter -> "tint ${value.colorProvider}"
        is BackgroundModifier -> "background=" + listOfNotNull(value.colorProvider, value.imageProvider?.let { describe(context, it) }, value.colorFilter?.let { describe(context, it) }).joinToString(" ")
        is HeightModifier -> "height=${value.height}"
        else -> value.toString()
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun emit(kind: String, modifier: GlanceModifier, attrs: Map<String, Any?>, content: @Composable () -> Unit = {}) {
    // ComposeNode requires the current applier to be a NodeApplier, and each set block runs only
    // when its value differs from the last composition.
    ComposeNode<ElementNode, NodeApplier>(
        factory = ObjectFactory.INSTANCE as () -> ElementNode,
        update = {
            set(kind) { this.kind = it }
            set(modifier) { this.modifier = it }
            set(attrs) { this.attrs = it }
        },
        content = content,
    )
}
