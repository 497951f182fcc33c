/*
 * Applies composition changes top-down: each insert adds the node under the current parent, and
 * insertBottomUp does nothing so no node is added twice.
 */
package app.platform

import androidx.compose.runtime.AbstractApplier
import app.compose.core.ElementNode

/** Applies the composition's changes to the widget's element tree. */
class NodeApplier(root: ElementNode) : AbstractApplier<ElementNode>(root) {
    override fun insertTopDown(index: Int, instance: ElementNode) {
        current.children.add(index, instance)
    }

    override fun insertBottomUp(index: Int, instance: ElementNode) {}

    override fun remove(index: Int, count: Int) {
        current.children.subList(index, index + count).clear()
    }

    override fun move(from: Int, to: Int, count: Int) {
        val moved = current.children.subList(from, from + count).toList()
        current.children.subList(from, from + count).clear()
        // Clearing the block first shifts later items, hence to - count when moving forward:
        // [A,B,C,D] with move(0,3,1) gives [B,C,A,D].
        current.children.addAll(if (to > from) to - count else to, moved)
    }

    override fun onClear() {
        root.children.clear()
    }
}
