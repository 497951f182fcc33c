// Stand-in for Jetpack Glance's GlanceModifier (androidx.glance), which is not served here.
package androidx.glance

/**
 * Glance's GlanceModifier also has foldOut, any and all; this stub has only foldIn and then.
 */
interface GlanceModifier {
    fun <R> foldIn(initial: R, operation: (R, Element) -> R): R
    infix fun then(other: GlanceModifier): GlanceModifier =
        if (other === GlanceModifier) this else CombinedGlanceModifier(this, other)

    interface Element : GlanceModifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = operation(initial, this)
    }

    companion object : GlanceModifier {
        override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R = initial
        override infix fun then(other: GlanceModifier): GlanceModifier = other
    }
}

class CombinedGlanceModifier(private val outer: GlanceModifier, private val inner: GlanceModifier) : GlanceModifier {
    override fun <R> foldIn(initial: R, operation: (R, GlanceModifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)
}
