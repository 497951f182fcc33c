/*
 * Cuts staggered half-circle holes, each with stroked rings, into the bottom strip of a rounded
 * rectangle. It serves as a mask callback taking a canvas, width and height. The strip is 18 tall
 * when compact and 28 otherwise. All drawing is clipped to that strip inside the rounded outline,
 * between save and restore.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PerforatedMaskPainter implements Function3 {
    public final boolean $compact;

    public PerforatedMaskPainter(boolean compact) {
        this.$compact = compact;
    }

    @Override
    public final Object invoke(Object canvasObj, Object widthObj, Object heightObj) {
        Canvas canvas = (Canvas) canvasObj;
        float width = (Float) widthObj;
        float height = (Float) heightObj;
        Intrinsics.checkNotNullParameter(canvas, "$this$mask");
        float stripHeight = this.$compact ? 18.0f : 28.0f;
        // save is paired with the restore at the end, so both clips are removed before the caller
        // draws again.
        canvas.save();
        Path path = new Path();
        path.addRoundRect(new RectF(0.0f, 0.0f, width, height), 22.0f, 22.0f, Path.Direction.CW);
        canvas.clipPath(path);
        // This clip intersects the rounded clip, so drawing is limited to the part of the strip
        // inside the corners of radius 22.
        canvas.clipRect(0.0f, height - stripHeight, width, height);
        Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(-1);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1.0f);
        Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // staggered rows of half-circle cut-outs with concentric outlines along the bottom strip
        int row = 0;
        // Rows are 5 apart, starting 10 below the strip top and stopping before 10 below the
        // bottom. For example, a strip of 28 on height 100 gives centres 82, 87 and so on up to
        // 107, which is six rows.
        for (float centerY = (height - stripHeight) + 10.0f; centerY < height + 10.0f; centerY += 5.0f) {
            // Odd rows start at 10 instead of 0, offsetting their holes by half of the 20 step.
            // Running up to width plus 20 covers the right edge.
            for (float centerX = row % 2 == 0 ? 0.0f : 10.0f; centerX < width + 20.0f; centerX += 20.0f) {
                // Starting at 180 and sweeping 180 covers the upper half. The CLEAR paint erases
                // those pixels, and outlines at radii 10, 7 and 4 are then stroked on top.
                canvas.drawArc(new RectF(centerX - 10.0f, centerY - 10.0f, centerX + 10.0f, centerY + 10.0f), 180.0f, 180.0f, true, clearPaint);
                for (Number scale : CollectionsKt.listOf(new Float[]{Float.valueOf(1.0f), Float.valueOf(0.7f), Float.valueOf(0.4f)})) {
                    float radius = scale.floatValue() * 10.0f;
                    canvas.drawArc(new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), 180.0f, 180.0f, false, outlinePaint);
                }
            }
            row++;
        }
        canvas.restore();
        return Unit.INSTANCE;
    }
}
