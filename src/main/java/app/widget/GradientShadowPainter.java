package app.widget;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class GradientShadowPainter implements Function3 {
    public final float $width;
    public final float $height;

    public GradientShadowPainter(float width, float height) {
        this.$width = width;
        this.$height = height;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Canvas canvas = (Canvas) obj;
        float floatValue = (Float) obj2;
        float floatValue2 = (Float) obj3;
        Intrinsics.checkNotNullParameter(canvas, "$this$mask");
        // The left edge is 55% of the captured $width. The right and bottom edges come from the
        // drawn size: right = w-6, bottom = h-8, top fixed at 10.
        float f = this.$width * 0.55f;
        float f2 = floatValue - 6.0f;
        float f3 = floatValue2 - 8.0f;
        float canvasWidth = canvas.getWidth();
        float clipWidth = canvas.getClipBounds().width();
        // scale of the canvas against its clip, the clip counted as at least 1
        float width = canvasWidth / (clipWidth < 1.0f ? 1.0f : clipWidth);
        // The corner radius is half the rectangle's height, so the ends are semicircles. For
        // example, h=48 gives bottom 40, height 30 and radius 15.
        float f4 = (f3 - 10.0f) / 2;
        RectF rectF = new RectF(f, 10.0f, f2, f3);
        Path path = new Path();
        path.addRoundRect(rectF, f4, f4, Path.Direction.CW);
        RectF rectF2 = rectF;
        // Draw order: the blurred copy 2 lower comes first, the gradient fill covers it, the
        // stroke goes on top, and the bubble is drawn last.
        Path path2 = new Path(path);
        path2.offset(0.0f, 2.0f);
        Paint paint = new Paint(1);
        paint.setColor(-2138416592);
        // The blur radius scales with the ratio. For example, a canvas 200 wide clipped to 100
        // gives 2, so the radius is 10.
        paint.setMaskFilter(new BlurMaskFilter(width * 5.0f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(path2, paint);
        Paint gradientPaint = new Paint(1);
        gradientPaint.setShader(new LinearGradient(rectF2.left, rectF2.top, rectF2.right, rectF2.bottom, -6987206, -7710160, Shader.TileMode.CLAMP));
        canvas.drawPath(path, gradientPaint);
        Paint paint2 = new Paint(1);
        paint2.setColor(-3105);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(1.6f);
        canvas.drawPath(path, paint2);
        ShapeDrawing.drawBubble(canvas, 4.0f, 3.0f, this.$width, this.$height);
        return Unit.INSTANCE;
    }
}
