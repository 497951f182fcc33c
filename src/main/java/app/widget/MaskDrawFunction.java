package app.widget;

import kotlin.jvm.functions.Function3;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Draws the scribble icon pattern over the canvas with a fixed alpha.
 */
public final class MaskDrawFunction implements Function3 {
    public final Context context;
    public final int iconRes;
    public final String key;
    public final boolean animated;

    public MaskDrawFunction(Context context, String key, boolean animated, int iconRes) {
        this.context = context;
        this.iconRes = iconRes;
        this.key = key;
        this.animated = animated;
    }

    @Override
    public final Object invoke(Object canvas, Object w, Object h) {
        Canvas canvasObj = (Canvas) canvas;
        float w1 = (Float) w;
        float h1 = (Float) h;
        // Alpha 34 of 255 keeps the pattern faint, about 13% opaque. Because the key seeds the
        // layout, the same key redraws identical positions.
        ShapeDrawing.drawScribbleIcon(canvasObj, context, w1, h1, iconRes, key, animated, 34);
        return kotlin.Unit.INSTANCE;
    }
}
