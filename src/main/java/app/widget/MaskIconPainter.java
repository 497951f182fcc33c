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
    public final int classId;

    public MaskIconPainter(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Canvas canvas = (Canvas) obj;
        float floatValue = (Float) obj2;
        float floatValue2 = (Float) obj3;
        // classId 0 draws a zigzag-edged shape. Every other value draws two inset rounded
        // outlines.
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(canvas, "$this$mask");
                float f = floatValue - 6.0f;
                float f2 = floatValue2 - 1.0f;
                float f3 = f - 6.0f;
                int rounded = MathKt.roundToInt(f3 / 9.0f);
                // There are always at least two teeth, however narrow the width. For example,
                // width 100 gives a span of 88, 88/9 is about 9.78, so 10 segments of 8.8.
                int segments = Math.max(2, rounded);
                float f4 = f3 / segments;
                // zigzag edge along the top, then back along the bottom
                Path path = new Path();
                path.moveTo(6.0f, 5.5f);
                int i4 = 0;
                while (i4 < segments) {
                    float f5 = i4;
                    path.lineTo((f5 * f4) + 6.0f + (f4 / 2), 1.0f);
                    i4++;
                    // After the last tooth, x equals 6 + segments*f4, which is exactly the right
                    // edge f.
                    path.lineTo((i4 * f4) + 6.0f, 5.5f);
                }
                float f6 = f2 - 4.5f;
                path.lineTo(f, f6);
                // The bottom edge walks the segments back from right to left, so the closed path
                // traces the outline without crossing itself.
                for (int i5 = segments - 1; -1 < i5; i5--) {
                    float f7 = (i5 * f4) + 6.0f;
                    path.lineTo(f7 + (f4 / 2), f2);
                    path.lineTo(f7, f6);
                }
                path.close();
                ShapeDrawing.fillWhite(canvas, path);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(canvas, "$this$mask");
                Paint paint = new Paint(1);
                paint.setColor(-1);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1.4f);
                canvas.drawRoundRect(new RectF(6.0f, 6.0f, floatValue - 6.0f, floatValue2 - 6.0f), 16.0f, 16.0f, paint);
                paint.setStrokeWidth(0.6f);
                paint.setAlpha(150);
                // The inner outline sits 3 further in with a radius 3 smaller, keeping its corners
                // concentric. Alpha 150 of 255 dims it.
                canvas.drawRoundRect(new RectF(9.0f, 9.0f, floatValue - 9.0f, floatValue2 - 9.0f), 13.0f, 13.0f, paint);
                return Unit.INSTANCE;
        }
    }
}
