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
    public final String seed;
    public final boolean rotate;

    public MaskDrawFunction(Context context, String seed, boolean rotate, int iconRes) {
        this.context = context;
        this.iconRes = iconRes;
        this.seed = seed;
        this.rotate = rotate;
    }

    @Override
    public final Object invoke(Object canvasObj, Object widthObj, Object heightObj) {
        Canvas canvas = (Canvas) canvasObj;
        float width = (Float) widthObj;
        float height = (Float) heightObj;
        // Alpha 34 of 255 keeps the pattern faint, about 13% opaque. Because the seed fixes the
        // layout, the same seed redraws identical positions.
        ShapeDrawing.drawScribbleIcon(canvas, context, width, height, iconRes, seed, rotate, 34);
        return kotlin.Unit.INSTANCE;
    }
}
