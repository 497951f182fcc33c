/*
 * Paints a white mask onto a canvas for a given width and height, with the shape fixed by the
 * variant chosen at construction. It serves as a Function3 drawing callback: the caller supplies
 * the canvas and the float width and height, and the painter returns Unit after drawing.
 * CardContentSwitch remembers a variant 0 instance and hands it to ShapeDrawing.renderBitmap.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import kotlin.math.MathKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MaskIconPainter implements Function3 {
    public final int variant;

    public MaskIconPainter(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object canvasObj, Object widthObj, Object heightObj) {
        Canvas canvas = (Canvas) canvasObj;
        float width = (Float) widthObj;
        float height = (Float) heightObj;
        // variant 0 draws a zigzag-edged shape. Every other value draws two inset rounded
        // outlines.
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(canvas, "$this$mask");
                float right = width - 6.0f;
                float bottom = height - 1.0f;
                float span = right - 6.0f;
                // Teeth come out about 9 wide. For example, width 100 gives right 94 and span 88;
                // 88/9 rounds to 10 segments, so toothWidth is 8.8.
                int rounded = MathKt.roundToInt(span / 9.0f);
                // There are at least 2 teeth. A width of 20 gives span 8, which rounds to 1
                // segment, so it is raised to 2 teeth of width 4.
                int segments = Math.max(2, rounded);
                float toothWidth = span / segments;
                // zigzag edge along the top, then back along the bottom
                Path path = new Path();
                path.moveTo(6.0f, 5.5f);
                int topTooth = 0;
                while (topTooth < segments) {
                    // Each tooth peaks at y 1, halfway across its segment, then returns to the
                    // base line at 5.5.
                    path.lineTo((topTooth * toothWidth) + 6.0f + (toothWidth / 2), 1.0f);
                    topTooth++;
                    // After the last tooth, x equals 6 + segments*toothWidth, which is exactly the
                    // right edge.
                    path.lineTo((topTooth * toothWidth) + 6.0f, 5.5f);
                }
                // Bottom teeth point down to bottom (height minus 1) from a base 4.5 above it,
                // matching the 4.5 depth of the top teeth.
                float bottomBase = bottom - 4.5f;
                path.lineTo(right, bottomBase);
                // Counting down from the last segment walks the bottom edge from right to left, so
                // the path stays one closed outline.
                for (int bottomTooth = segments - 1; -1 < bottomTooth; bottomTooth--) {
                    float toothLeft = (bottomTooth * toothWidth) + 6.0f;
                    path.lineTo(toothLeft + (toothWidth / 2), bottom);
                    // The final point is (6, bottomBase), and close joins it straight up to the
                    // start point at (6, 5.5).
                    path.lineTo(toothLeft, bottomBase);
                }
                path.close();
                ShapeDrawing.fillWhite(canvas, path);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(canvas, "$this$mask");
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(-1);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.4f);
                canvas.drawRoundRect(new RectF(6.0f, 6.0f, width - 6.0f, height - 6.0f), 16.0f, 16.0f, paint);
                paint.setStrokeWidth(0.6f);
                paint.setAlpha(150);
                // The inner outline is inset 3 further with a corner radius 3 smaller, so the two
                // corners stay concentric. It is also thinner and drawn at alpha 150 of 255.
                canvas.drawRoundRect(new RectF(9.0f, 9.0f, width - 9.0f, height - 9.0f), 13.0f, 13.0f, paint);
                return Unit.INSTANCE;
        }
    }
}
