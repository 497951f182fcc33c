/*
 * Mask callback that delegates to ShapeDrawing.drawBubble with bubble bounds captured at
 * construction. The width and height passed by the caller are ignored.
 */
package app.widget;

import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedMaskPainter implements Function3 {
    public final float $left;
    public final float $top;
    public final float $width;
    public final float $height;

    public RoundedMaskPainter(float left, float top, float width, float height) {
        this.$left = left;
        this.$top = top;
        this.$width = width;
        this.$height = height;
    }

    @Override
    public final Object invoke(Object canvasObj, Object widthObj, Object heightObj) {
        Canvas canvas = (Canvas) canvasObj;
        ((Float) widthObj).getClass();
        ((Float) heightObj).getClass();
        // Throws before drawing if the canvas is null.
        Intrinsics.checkNotNullParameter(canvas, "$this$mask");
        // Left and top are passed first, then width and height, the same order
        // GradientShadowPainter uses when it passes 4 and 3.
        ShapeDrawing.drawBubble(canvas, this.$left, this.$top, this.$width, this.$height);
        return Unit.INSTANCE;
    }
}
