/*
 * The root element, labelled Widget, which can measure its own nesting depth.
 */
package app.ui

import app.compose.core.ElementNode

/** The root of a widget's element tree; a widget may nest at most maxDepth elements. */
class RootNode(val maxDepth: Int) : ElementNode() {
    init {
        kind = "Widget"
    }

    /**
     * Counts the root too: a root, a child and a grandchild give 3.
     */
    fun depth(node: ElementNode = this): Int = 1 + (node.children.maxOfOrNull { depth(it) } ?: 0)
}
