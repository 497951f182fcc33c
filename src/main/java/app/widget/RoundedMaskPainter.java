package app.widget;

import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class RoundedMaskPainter implements Function3 {
    public final float $left;
    public final float $top;
    public final float $right;
    public final float $bottom;

    public RoundedMaskPainter(float left, float top, float right, float bottom) {
        this.$left = left;
        this.$top = top;
        this.$right = right;
        this.$bottom = bottom;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Canvas canvas = (Canvas) obj;
        ((Float) obj2).getClass();
        ((Float) obj3).getClass();
        Intrinsics.checkNotNullParameter(canvas, "$this$mask");
        ShapeDrawing.drawBubble(canvas, this.$left, this.$top, this.$right, this.$bottom);
        return Unit.INSTANCE;
    }
}
