// Stand-in for Jetpack Glance's Alignment and ContentScale (androidx.glance.layout).
package androidx.glance.layout

class Alignment(val horizontal: Horizontal, val vertical: Vertical) {
    @JvmInline
    value class Horizontal(val value: Int) {
        override fun toString() = listOf("Start", "CenterHorizontally", "End")[value]
        companion object {
            val Start = Horizontal(0)
            val CenterHorizontally = Horizontal(1)
            val End = Horizontal(2)
        }
    }

    @JvmInline
    value class Vertical(val value: Int) {
        override fun toString() = listOf("Top", "CenterVertically", "Bottom")[value]
        /**
         * Unlike Glance, no Bottom constant here.
         */
        companion object {
            val Top = Vertical(0)
            val CenterVertically = Vertical(1)
        }
    }

    override fun toString() = "$horizontal|$vertical"

    /**
     * Glance defines nine combined alignments; this stub defines four.
     */
    companion object {
        val TopStart = Alignment(Horizontal.Start, Vertical.Top)
        val TopEnd = Alignment(Horizontal.End, Vertical.Top)
        val CenterEnd = Alignment(Horizontal.End, Vertical.CenterVertically)
        val Center = Alignment(Horizontal.CenterHorizontally, Vertical.CenterVertically)
        val CenterHorizontally = Horizontal.CenterHorizontally
        val CenterVertically = Vertical.CenterVertically
    }
}

@JvmInline
value class ContentScale(val value: Int) {
    override fun toString() = listOf("Crop", "Fit", "FillBounds")[value]
    /**
     * Unlike Glance, no Crop constant.
     */
    companion object {
        val Fit = ContentScale(1)
        val FillBounds = ContentScale(2)
    }
}
