/*
 * Canvas painters for themed card layers, each a function of canvas, width and height, so a caller
 * can hand any of them to code that draws a background. They build their Paints on every call.
 * They take all sizes from the arguments and constructor, except the snow flake radius, which also
 * reads the display density. Colours are white at set alphas. 0x66FFFFFF fits in a Kotlin Int,
 * while the 0xCC and 0xFF literals are Longs and need toInt.
 */
package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import app.widget.ShapeDrawing

/**
 * A stroke of 0 keeps the default fill style; only a positive width switches to outline.
 */
private fun paint(color: Int, stroke: Float = 0f) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
    this.color = color
    if (stroke > 0f) {
        style = Paint.Style.STROKE
        strokeWidth = stroke
    }
}

/** Spring: five-petal blossoms in rows across the card, `size` times the base petal size. */
class SpringBackgroundFactory(private val size: Int) : (Canvas, Float, Float) -> Unit {
    override fun invoke(canvas: Canvas, w: Float, h: Float) {
        val petalPaint = paint(0x66FFFFFF)
        val petalRadius = 3f * size
        var y = 14f
        while (y < h) {
            // Alternate rows shift right. At y = 14, 14 / 28 = 0 is even, so x starts at 12. At y
            // = 42 the row index is 1, so x starts at 26.
            var x = if ((y / 28f).toInt() % 2 == 0) 12f else 26f
            while (x < w) {
                for (i in 0 until 5) {
                    val angle = Math.toRadians(72.0 * i)
                    // Five circles at 72 degree steps around (x, y), each as wide as its distance
                    // from the centre. With size 2 the radius is 6.
                    canvas.drawCircle(x + petalRadius * Math.cos(angle).toFloat(), y + petalRadius * Math.sin(angle).toFloat(), petalRadius, petalPaint)
                }
                x += 28f
            }
            y += 28f
        }
    }
}

/** Xmas: falling snow, flake size from the display density, every `seed`-shifted column. */
class XmasDecorFactory(private val seed: Int, private val context: Context) : (Canvas, Float, Float) -> Unit {
    override fun invoke(canvas: Canvas, w: Float, h: Float) {
        val flakePaint = paint(0xCCFFFFFF.toInt())
        // Density is capped at 2, so the flake radius never exceeds 2.4.
        val flakeRadius = 1.2f * context.resources.displayMetrics.density.coerceAtMost(2f)
        val random = kotlin.random.Random(seed)
        // One flake per 300 square units, at least one. Example: 300 × 150 gives 150 flakes. The
        // same seed always gives the same positions.
        repeat((w * h / 300f).toInt().coerceAtLeast(1)) { canvas.drawCircle(random.nextFloat() * w, random.nextFloat() * h, flakeRadius, flakePaint) }
    }
}

/**
 * Cyber and pixel layers on a grid of cell size `cell`: 2 grid lines, 3 a chamfered frame, 4 scan
 * lines, 5 corner marks (cyber); 6 a stepped frame, 0 scattered pixels, 1 a dotted border (pixel).
 */
class CyberPixelFactory(private val cell: Float, private val variant: Int) : (Canvas, Float, Float) -> Unit {
    override fun invoke(canvas: Canvas, w: Float, h: Float) {
        // Cells smaller than 2 are raised to 2.
        val cellSize = cell.coerceAtLeast(2f)
        val fill = paint(0xFFFFFFFF.toInt())
        val line = paint(0xFFFFFFFF.toInt(), 1f)
        when (variant) {
            2 -> {
                var x = 0f
                while (x < w) { canvas.drawLine(x, 0f, x, h, line); x += cellSize * 4 }
                var y = 0f
                while (y < h) { canvas.drawLine(0f, y, w, y, line); y += cellSize * 4 }
            }
            // Inset 2 on each side, with corners cut 3 cells deep.
            3 -> canvas.drawPath(ShapeDrawing.chamferedHexPath(2f, 2f, w - 2f, h - 2f, cellSize * 3), line)
            4 -> {
                var y = 0f
                while (y < h) { canvas.drawRect(0f, y, w, y + 1f, fill); y += cellSize }
            }
            // Four bars 3 cells wide and 1 tall, placed one cell in from the left and top, and
            // four cells in from the right.
            5 -> for ((x, y) in listOf(cellSize to cellSize, w - 4 * cellSize to cellSize, cellSize to h - 2 * cellSize, w - 4 * cellSize to h - 2 * cellSize)) canvas.drawRect(x, y, x + 3 * cellSize, y + cellSize, fill)
            6 -> canvas.drawPath(ShapeDrawing.buildRoundedFramePath(1f, 1f, w - 1f, h - 1f, cellSize), line)
            0 -> {
                val random = kotlin.random.Random(variant)
                // Count is area / (cell² × 24). Example: 240 × 120 with cell 4 gives 28800 / 384 =
                // 75 squares. Each square snaps to the cell grid. Random(variant) here is always
                // seeded with 0, so a given size always gets the same pattern.
                repeat((w * h / (cellSize * cellSize * 24)).toInt()) {
                    val x = (random.nextFloat() * w / cellSize).toInt() * cellSize
                    val y = (random.nextFloat() * h / cellSize).toInt() * cellSize
                    canvas.drawRect(x, y, x + cellSize, y + cellSize, fill)
                }
            }
            else -> {
                var x = 0f
                // Covers variant 1 and every value not listed. Squares go on every other cell
                // along the top and bottom edges. Example: w = 10, cell 2 gives x = 0, 4, 8, so
                // three squares per edge.
                while (x < w) { canvas.drawRect(x, 0f, x + cellSize, cellSize, fill); canvas.drawRect(x, h - cellSize, x + cellSize, h, fill); x += cellSize * 2 }
            }
        }
    }
}
