/*
 * Paints a pill-shaped mask onto a canvas in four steps: a blurred shadow, a diagonal gradient
 * fill, a thin outline, and finally a bubble drawn through ShapeDrawing.drawBubble. The pill spans
 * from 55% of the captured width to the width passed to invoke less 6, so the bounds depend on
 * both the constructor values and the invoke arguments.
 */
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
    public final Object invoke(Object canvasObj, Object widthObj, Object heightObj) {
        Canvas canvas = (Canvas) canvasObj;
        float width = (Float) widthObj;
        float height = (Float) heightObj;
        Intrinsics.checkNotNullParameter(canvas, "$this$mask");
        // The left edge comes from the captured width, while the right and bottom edges come from
        // the width and height passed to invoke. For example, captured 200 and passed 200 give x
        // from 110 to 194.
        float left = this.$width * 0.55f;
        float right = width - 6.0f;
        float bottom = height - 8.0f;
        float canvasWidth = canvas.getWidth();
        float clipWidth = canvas.getClipBounds().width();
        // scale of the canvas against its clip, the clip counted as at least 1
        float scale = canvasWidth / (clipWidth < 1.0f ? 1.0f : clipWidth);
        // The radius is half the rect's height (bottom minus the top of 10), which makes the ends
        // fully round. For example, height 60 gives bottom 52 and radius 21.
        float radius = (bottom - 10.0f) / 2;
        RectF rect = new RectF(left, 10.0f, right, bottom);
        Path path = new Path();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The shadow is a copy of the path shifted down 2 and drawn first, so the fill and outline
        // are painted over it.
        Path shadowPath = new Path(path);
        shadowPath.offset(0.0f, 2.0f);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(-2138416592);
        // The blur radius scales with the canvas scale. For example, a canvas 200 wide clipped to 100
        // gives 2, so the radius is 10.
        shadowPaint.setMaskFilter(new BlurMaskFilter(scale * 5.0f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(shadowPath, shadowPaint);
        Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient runs from the rect's top-left corner to its bottom-right corner, and CLAMP
        // holds the end colours beyond them.
        gradientPaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, -6987206, -7710160, Shader.TileMode.CLAMP));
        canvas.drawPath(path, gradientPaint);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(-3105);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1.6f);
        canvas.drawPath(path, strokePaint);
        // The bubble is drawn last, over the pill, at offset 4 and 3, using the captured width and
        // height.
        ShapeDrawing.drawBubble(canvas, 4.0f, 3.0f, this.$width, this.$height);
        return Unit.INSTANCE;
    }
}
