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
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Canvas canvas = (Canvas) obj;
        float floatValue = (Float) obj2;
        float floatValue2 = (Float) obj3;
        Intrinsics.checkNotNullParameter(canvas, "$this$mask");
        // Strip height at the bottom: 18 when compact, else 28. This sets the row count: 4 rows
        // for 18, 6 for 28.
        float f = this.$compact ? 18.0f : 28.0f;
        // Matched by the restore before return, so both clips apply only within this call.
        canvas.save();
        float f2 = floatValue;
        float f3 = floatValue2;
        Path path = new Path();
        path.addRoundRect(new RectF(0.0f, 0.0f, f2, f3), 22.0f, 22.0f, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.clipRect(0.0f, f3 - f, f2, f3);
        Paint paint = new Paint(1);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0f);
        Paint paint2 = new Paint(1);
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // staggered rows of half-circle cut-outs with concentric outlines along the bottom strip
        int i = 0;
        // Rows start 10 below the strip top and step 5. The loop stops at height+10 because an
        // upper half-circle of radius 10 centered lower is wholly below the bitmap.
        for (float f4 = (f3 - f) + 10.0f; f4 < f3 + 10.0f; f4 += 5.0f) {
            // Odd rows shift right by 10, half the 20 spacing. Centers run to width+20 so the last
            // cut-out still reaches the right edge.
            for (float f5 = i % 2 == 0 ? 0.0f : 10.0f; f5 < f2 + 20.0f; f5 += 20.0f) {
                float f6 = f5 - 10.0f;
                float f7 = f4 - 10.0f;
                // The CLEAR fill erases an upper half-disc of radius 10. The outlines at 1.0, 0.7
                // and 0.4 of it have radii 10, 7 and 4.
                canvas.drawArc(new RectF(f6, f7, f5 + 10.0f, f4 + 10.0f), 180.0f, 180.0f, true, paint2);
                for (Number number : CollectionsKt.listOf(new Float[]{Float.valueOf(1.0f), Float.valueOf(0.7f), Float.valueOf(0.4f)})) {
                    float floatValue3 = number.floatValue() * 10.0f;
                    canvas.drawArc(new RectF(f5 - floatValue3, f4 - floatValue3, f5 + floatValue3, f4 + floatValue3), 180.0f, 180.0f, false, paint);
                }
            }
            i++;
        }
        canvas.restore();
        return Unit.INSTANCE;
    }
}
