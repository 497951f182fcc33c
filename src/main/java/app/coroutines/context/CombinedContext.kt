/*
 * A coroutine context kept as a left-leaning chain: each node adds one element to a left context
 * that is another node or one element, lookups walk leftwards from the outer node, and fold visits
 * the leftmost element first.
 */
package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

class CombinedContext(
    val element: CoroutineContext.Element, val left: CoroutineContext
) : CoroutineContext, Serializable {
    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element
    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) cur = next
            else return contains(next as CoroutineContext.Element)
        }
    }
    /**
     * Starts at 2 to count this node's element plus the final non-combined left; one nested node
     * whose left is a single element gives 3.
     */
    private fun size() = run {
        var size = 2
        var cur = left
        while (true) {
            if (cur !is CombinedContext) return@run size
            size++
            cur = cur.left
        }
    }
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R = operation(left.fold(initial, operation), element)
    override fun <E: Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) cur = next
            else return next[key]
        }
    }
    override fun minusKey(key: Key<*>): CoroutineContext {
        // If this node holds the key, left is the result; if nothing was removed further in, this
        // is returned without building a new node.
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }
    override fun hashCode(): Int = left.hashCode() + element.hashCode()
    /**
     * After the sizes match, each element of this must be found in other by its key with an equal
     * value.
     */
    override fun equals(other: Any?): Boolean = (other === this) || ((other is CombinedContext) && other.size() == size() && other.containsAll(this))
    override fun toString(): String = "[${fold("") { acc, elem -> if (acc.isEmpty()) elem.toString() else "$acc, $elem" }}]"
}
