/*
 * Drawing helpers for widget images. renderBitmap makes a density-scaled offscreen canvas and
 * hands it to a Function3 callback (MaskDrawFunction, for one, calls drawScribbleIcon). drawBubble
 * turns the normalized outline arrays into smooth paths through buildBlobPath, which maps each
 * point with scaledX and scaledY. The rest of the file builds polygon paths from point pairs,
 * reads day/night colors from SharedPreferences and builds a quick-capture launcher shortcut. The
 * shared state is all static final: the outline arrays, the two scaling constants and the
 * composable lambdas.
 */
package app.widget;

import app.compose.unit.DensityUtils;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.glance.ImageKt;
import androidx.glance.ImageProvider;
import androidx.glance.color.DayNightColorProviderKt;
import androidx.glance.unit.ColorProvider;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.math.MathKt;
import kotlin.random.RandomKt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import com.tordaria.penvo.QuickCaptureActivity;


/**
 * Declared abstract and holds only static members, so it is used without creating instances.
 */
public abstract class ShapeDrawing {

    /** Normalized (x, y) control points of the bubble body outline. */
    public static final float[] shadowOutline = {0.0811F, 0.0416F, 0.0378F, 0.0977F, 0.0216F, 0.1372F, 0.018F, 0.158F, 0.0144F,
            0.1622F, 0.0144F, 0.1788F, 0.0108F, 0.1809F, 0.0108F, 0.2495F, 0.0144F, 0.2557F, 0.0144F, 0.2723F, 0.018F,
            0.2744F, 0.0216F, 0.2952F, 0.0324F, 0.3202F, 0.0613F, 0.368F, 0.0414F, 0.4054F, 0.0216F, 0.4574F, 0.0072F,
            0.5114F, 0.0072F, 0.5218F, 0.0036F, 0.5239F, 0.0036F, 0.5489F, 0.0F, 0.5509F, 0.0F, 0.6362F, 0.0036F,
            0.6383F, 0.0036F, 0.6549F, 0.0108F, 0.6861F, 0.0252F, 0.7277F, 0.0288F, 0.7297F, 0.0378F, 0.7526F, 0.0757F,
            0.8087F, 0.1297F, 0.8628F, 0.1604F, 0.8836F, 0.1802F, 0.9044F, 0.191F, 0.9064F, 0.2108F, 0.9231F, 0.2198F,
            0.9231F, 0.2216F, 0.9272F, 0.2306F, 0.9272F, 0.2324F, 0.9314F, 0.2468F, 0.9356F, 0.2486F, 0.9397F, 0.2685F,
            0.9439F, 0.2775F, 0.9522F, 0.2991F, 0.9543F, 0.3009F, 0.9584F, 0.3225F, 0.9626F, 0.3261F, 0.9667F, 0.3333F,
            0.9667F, 0.3351F, 0.9709F, 0.3514F, 0.9709F, 0.3532F, 0.9751F, 0.3856F, 0.9792F, 0.3874F, 0.9834F, 0.4036F,
            0.9834F, 0.4054F, 0.9875F, 0.427F, 0.9875F, 0.4288F, 0.9917F, 0.4577F, 0.9917F, 0.4595F, 0.9958F, 0.5784F,
            0.9979F, 0.6126F, 0.9958F, 0.6144F, 0.9917F, 0.6396F, 0.9917F, 0.6414F, 0.9875F, 0.6541F, 0.9875F, 0.6559F,
            0.9834F, 0.6649F, 0.9834F, 0.6757F, 0.9751F, 0.6883F, 0.9751F, 0.6901F, 0.9709F, 0.6991F, 0.9709F, 0.7009F,
            0.9667F, 0.7189F, 0.9626F, 0.7243F, 0.9543F, 0.7441F, 0.9459F, 0.764F, 0.9314F, 0.7694F, 0.9314F, 0.8126F,
            0.8898F, 0.8396F, 0.8545F, 0.8685F, 0.8046F, 0.8685F, 0.7963F, 0.8811F, 0.763F, 0.8847F, 0.738F, 0.8883F,
            0.7339F, 0.8883F, 0.7214F, 0.8919F, 0.7173F, 0.8919F, 0.6965F, 0.8955F, 0.684F, 0.8955F, 0.5988F, 0.8919F,
            0.5863F, 0.8937F, 0.5655F, 0.8883F, 0.5593F, 0.8883F, 0.5385F, 0.9207F, 0.5177F, 0.955F, 0.4823F, 0.982F,
            0.4304F, 0.9964F, 0.3742F, 0.9982F, 0.3222F, 0.9928F, 0.2786F, 0.9892F, 0.2765F, 0.9892F, 0.2682F, 0.9748F,
            0.237F, 0.9748F, 0.2308F, 0.9477F, 0.1892F, 0.9189F, 0.1601F, 0.9135F, 0.1601F, 0.8937F, 0.1455F, 0.8486F,
            0.1331F, 0.8162F, 0.1331F, 0.7712F, 0.1455F, 0.7495F, 0.1559F, 0.7153F, 0.1871F, 0.7027F, 0.2037F, 0.6973F,
            0.2037F, 0.6919F, 0.1954F, 0.6829F, 0.1933F, 0.6811F, 0.1871F, 0.6721F, 0.185F, 0.6396F, 0.1601F, 0.5946F,
            0.1414F, 0.5928F, 0.1372F, 0.573F, 0.1289F, 0.564F, 0.1289F, 0.5622F, 0.1247F, 0.5514F, 0.1247F, 0.5099F,
            0.1123F, 0.4937F, 0.1123F, 0.4919F, 0.1081F, 0.4144F, 0.1081F, 0.4126F, 0.1123F, 0.3928F, 0.1123F, 0.3892F,
            0.1164F, 0.3423F, 0.1268F, 0.3369F, 0.1227F, 0.3153F, 0.0769F, 0.2811F, 0.0353F, 0.2523F, 0.0166F, 0.2126F,
            0.0042F, 0.2108F, 0.0F, 0.1586F, 0.0021F, 0.1315F, 0.0125F, 0.1225F, 0.0125F};
    /**
     * Flat normalized (x, y) pairs in the same space as shadowOutline, drawn by drawBubble as an
     * inner shape clipped to the body.
     */
    public static final float[] innerOutline = {0.2595F, 0.131F, 0.2541F, 0.1289F, 0.2342F, 0.104F, 0.2216F, 0.0956F, 0.2018F,
            0.0915F, 0.2F, 0.0873F, 0.1676F, 0.0873F, 0.164F, 0.0915F, 0.155F, 0.0915F, 0.1514F, 0.0956F, 0.1405F,
            0.0977F, 0.1297F, 0.1102F, 0.1243F, 0.1102F, 0.0991F, 0.1414F, 0.0991F, 0.1476F, 0.0919F, 0.1559F, 0.0919F,
            0.1642F, 0.0883F, 0.1663F, 0.0883F, 0.1767F, 0.0811F, 0.1871F, 0.0811F, 0.237F, 0.0847F, 0.2412F, 0.0847F,
            0.2536F, 0.0919F, 0.2703F, 0.0991F, 0.2765F, 0.0991F, 0.2869F, 0.1099F, 0.2869F, 0.1441F, 0.2474F, 0.1477F,
            0.2474F, 0.1676F, 0.2245F, 0.1712F, 0.2245F, 0.182F, 0.2121F, 0.1856F, 0.2121F, 0.191F, 0.2037F, 0.2F,
            0.1996F, 0.2234F, 0.1788F, 0.2288F, 0.1788F, 0.2306F, 0.1746F, 0.2468F, 0.1684F, 0.2541F, 0.1601F, 0.2649F,
            0.1559F, 0.2667F, 0.1497F};
    /**
     * A second inner shape in the same normalized space, also clipped to the body and filled with
     * the same paint as innerOutline.
     */
    public static final float[] highlightOutline = {0.8036F, 0.2225F, 0.7928F, 0.2308F, 0.7766F, 0.237F, 0.7694F, 0.2495F, 0.7622F,
            0.2516F, 0.7622F, 0.262F, 0.7712F, 0.2786F, 0.7856F, 0.2931F, 0.7856F, 0.2973F, 0.7964F, 0.3056F, 0.7964F,
            0.3098F, 0.8036F, 0.3181F, 0.818F, 0.3472F, 0.8234F, 0.3493F, 0.8234F, 0.3576F, 0.8306F, 0.3659F, 0.8378F,
            0.3867F, 0.845F, 0.395F, 0.8486F, 0.4075F, 0.8523F, 0.4096F, 0.8523F, 0.4179F, 0.8595F, 0.4262F, 0.8595F,
            0.4345F, 0.8667F, 0.4511F, 0.8739F, 0.4511F, 0.9009F, 0.4262F, 0.9009F, 0.422F, 0.9117F, 0.4096F, 0.9189F,
            0.3929F, 0.9279F, 0.3555F, 0.9279F, 0.3264F, 0.9243F, 0.3222F, 0.9225F, 0.2973F, 0.9081F, 0.2661F, 0.8847F,
            0.2391F, 0.8739F, 0.2308F, 0.8667F, 0.2308F, 0.8559F, 0.2225F, 0.836F, 0.2225F, 0.8342F, 0.2183F, 0.818F,
            0.2183F, 0.8144F, 0.2225F};

    /**
     * Each constant is created once when the class loads. It wraps a BackgroundLayer built with
     * its own integer argument, under a fixed key.
     */
    public static final ComposableLambda halloweenArt = ComposableLambdaKt.composableLambdaInstance(1666391757, false, new BackgroundLayer(2));
    public static final ComposableLambda autumnArt = ComposableLambdaKt.composableLambdaInstance(1273392812, false, new BackgroundLayer(3));
    public static final ComposableLambda springArt = ComposableLambdaKt.composableLambdaInstance(880393867, false, new BackgroundLayer(4));
    public static final ComposableLambda wafuArt = ComposableLambdaKt.composableLambdaInstance(487394922, false, new BackgroundLayer(5));
    public static final ComposableLambda xmasArt = ComposableLambdaKt.composableLambdaInstance(94395977, false, new BackgroundLayer(6));
    public static final ComposableLambda noArt = ComposableLambdaKt.composableLambdaInstance(-1730834162, false, new BackgroundLayer(7));

    /**
     * Builds a day/night ColorProvider from two preference entries, each falling back to its given
     * default.
     */
    public static final ColorProvider readWidgetColors(
            SharedPreferences prefs, String name,
            long dayDefault, long nightDefault
    ) {
        // With name "bg", the keys read are "flutter.widget_bg_day" and "flutter.widget_bg_night".
        String dayKey = name.concat("_day");
        try {
            // If the stored entry is not a long, getLong throws; the exception is swallowed and
            // the default stays in use.
            dayDefault = prefs.getLong("flutter.widget_" + dayKey, dayDefault);
        } catch (Exception ignored) {
        }
        // ARGB value packed into the upper 32 bits of a color long
        long dayColor = (long) (int) dayDefault << 32;
        String nightKey = name.concat("_night");
        try {
            nightDefault = prefs.getLong("flutter.widget_" + nightKey, nightDefault);
        } catch (Exception ignored) {
        }
        long nightColor = (long) (int) nightDefault << 32;
        // Which of the two colors is used is chosen by the system day/night mode at display time.
        return DayNightColorProviderKt.ColorProvider(dayColor, nightColor);
    }

    /**
     * Paints in a fixed order, so each layer covers the one before: blurred shadow, gradient body,
     * the two clipped inner shapes, then the stroked outline.
     */
    public static final void drawBubble(Canvas canvas, float l, float t, float w, float h) {
        float canvasWidth = canvas.getWidth();
        float clipWidth = canvas.getClipBounds().width();
        // Scale the blur radius with the canvas's current zoom
        float blurScale = canvasWidth / (clipWidth < 1.0F ? 1.0F : clipWidth);
        // The body is inset by the 1.6 stroke width, half on each side, so the outline stroke
        // stays within the w by h box.
        float bw = w - 1.6F;
        float bh = h - 1.6F;
        Path clip = buildBlobPath(shadowOutline, l + 1.6F / 2, t + 1.6F / 2, bw, bh);
        Path shadowPath = new Path(clip);
        // The shadow is a copy of the body shifted 2 units down, so it peeks out below the body.
        shadowPath.offset(0f, 2f);
        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setColor(0x808A5A30);
        shadowPaint.setMaskFilter(new BlurMaskFilter(blurScale * 5f, BlurMaskFilter.Blur.NORMAL));
        canvas.drawPath(shadowPath, shadowPaint);
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The two colors run as a diagonal gradient from the top-left to the bottom-right corner
        // of the box, clamped beyond those ends.
        Shader shader = new LinearGradient(l, t, l + w, t + h, -6987206, -7710160, Shader.TileMode.CLAMP);
        fillPaint.setShader(shader);
        canvas.drawPath(clip, fillPaint);
        Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        innerPaint.setColor(0xFFC5A993);
        float[][] innerOutlines = {
                innerOutline,
                highlightOutline
        };
        // Both inner outlines use the same inset box as the body, so they line up with it.
        for (float[] pts : CollectionsKt.listOf(innerOutlines)) {
            Path inner = buildBlobPath(pts, l + 1.6F / 2, t + 1.6F / 2, bw, bh);
            // Intersecting with the body keeps an inner shape from spilling past the body edge.
            inner.op(clip, Path.Op.INTERSECT);
            canvas.drawPath(inner, innerPaint);
        }
        Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setColor(0xFFFFF3DF);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1.6F);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is drawn on the body path last, so it lies over the fill and the inner
        // shapes.
        canvas.drawPath(clip, outlinePaint);
    }

    /**
     * Tiles the icon over a grid of roughly 44-unit cells, giving each cell a seeded jitter, scale
     * and optional rotation.
     */
    public static final void drawScribbleIcon(
            Canvas canvas, Context ctx, float w, float h,
            int iconRes, String seed, boolean rotate, int alpha
    ) {
        // Returns early without drawing if no drawable is produced.
        Drawable source = ctx.getDrawable(iconRes);
        if (source == null) return;
        // mutate() gives this drawable its own state, so the setAlpha below does not reach other
        // users of the same resource.
        Drawable drawable = source.mutate();
        if (drawable == null) return;
        // The icon is drawn in a 24 by 24 box. Together with the translate(-12, -12) below, this
        // centers it on the cell point.
        drawable.setBounds(0, 0, 24, 24);
        drawable.setAlpha(alpha);
        // Random generator seeded from the string's hash, so the layout is stable per seed
        int hash = seed.hashCode();
        int high = hash >> 31;
        int inverted = ~hash;
        kotlin.random.Random rng = RandomKt.Random(hash);
        if ((hash | high | inverted) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }
        float step = 44f;
        // For w = 300: 300 / 44 = 6.8, which rounds to 7 columns of about 42.86 units each. Any
        // positive size still gets at least one row and one column.
        int cols = Math.max(1, MathKt.roundToInt(w / step));
        int rows = Math.max(1, MathKt.roundToInt(h / step));
        // rng.nextFloat() is drawn in a fixed order per cell: x jitter, y jitter, scale, then rotation
        // only when rotate is set. Reordering these draws or toggling rotate changes every later
        // cell.
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // Cell centers: column 0 of 7 at w = 300 lies at 0.5 * 300 / 7 = 21.43.
                float baseX = (col + 0.5f) * w / cols;
                float baseY = (row + 0.5f) * h / rows;
                float jx = rng.nextFloat() * 16f;
                // Even rows shift 6 left and odd rows 6 right, offsetting the pattern row to row
                // on top of the ±8 x jitter.
                float stagger = (row % 2 == 0) ? -6.0f : 6.0f;
                float x = jx + baseX - 8 + stagger;
                float y = rng.nextFloat() * 14f + baseY - 7;
                // The scale falls in [0.62, 0.85), so the 24-unit icon ends up about 14.9 to 20.4
                // units wide.
                float scale = rng.nextFloat() * 0.23f + 0.62f;
                // Each cell's transforms sit between save and restore, so they do not build up
                // from one cell to the next.
                canvas.save();
                canvas.translate(x, y);
                // The rotation falls in [-35, 35) degrees.
                if (rotate) canvas.rotate(rng.nextFloat() * 70f - 35);
                canvas.scale(scale, scale);
                canvas.translate(-12f, -12f);
                drawable.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Fills the path with opaque white, using the paint's default fill style.
     */
    public static void fillWhite(Canvas canvas, Path clip) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setAlpha(255);
        canvas.drawPath(clip, paint);
    }

    /**
     * Traces a closed 20-point polygon. Each corner is cut as two square steps of size r instead
     * of an arc. With t = 0, right = 100 and r = 4, the top edge runs from x = 8 to 92, then steps
     * down to (92, 4), across to (96, 4), and so on. The box must be at least 4r wide and tall, or
     * the edges cross.
     */
    public static Path buildRoundedFramePath(float l, float t, float right, float bottom, float r) {
        return pointsToPath(
                new Pair(l + 2 * r, t), new Pair(right - 2 * r, t), new Pair(right - 2 * r, t + r),
                new Pair(right - r, t + r), new Pair(right - r, t + 2 * r),
                new Pair(right, t + 2 * r), new Pair(right, bottom - 2 * r),
                new Pair(right - r, bottom - 2 * r), new Pair(right - r, bottom - r),
                new Pair(right - 2 * r, bottom - r), new Pair(right - 2 * r, bottom),
                new Pair(l + 2 * r, bottom), new Pair(l + 2 * r, bottom - r),
                new Pair(l + r, bottom - r), new Pair(l + r, bottom - 2 * r),
                new Pair(l, bottom - 2 * r), new Pair(l, t + 2 * r),
                new Pair(l + r, t + 2 * r), new Pair(l + r, t + r),
                new Pair(l + 2 * r, t + r)
        );
    }

    /**
     * Six-point polygon with the top-left and bottom-right corners cut diagonally by c. The other
     * two corners stay square.
     */
    public static Path chamferedHexPath(float l, float t, float right, float bottom, float c) {
            return pointsToPath(
                    new Pair(l + c, t), new Pair(right, t),
                    new Pair(right, bottom - c), new Pair(right - c, bottom),
                    new Pair(l, bottom), new Pair(l, t + c)
            );
    }

    /**
     * Smooths the points with quadratic curves: each point is a control point, and each segment
     * ends halfway to the next point. The path therefore passes through the midpoints, not the
     * points. It starts at the midpoint of the last and first points, which closes the loop
     * without a corner. An odd trailing value is ignored, and an empty array throws
     * ArithmeticException from the modulo by zero.
     */
    public static Path buildBlobPath(float[] pts, float offX, float offY, float w, float h) {
        int n = pts.length / 2;
        Path p = new Path();
        float midLeftX = (scaledX(offX, pts, n, w, n - 1) + scaledX(offX, pts, n, w, 0)) / 2;
        float midLeftY = (scaledY(offY, pts, n, w, h, n - 1) + scaledY(offY, pts, n, w, h, 0)) / 2;
        p.moveTo(midLeftX, midLeftY);
        for (int i = 0; i < n; i++) {
            float cpX = scaledX(offX, pts, n, w, i);
            float cpY = scaledY(offY, pts, n, w, h, i);
            // For i = n - 1 the index i + 1 wraps to 0 through the modulo in scaledX and scaledY.
            float endX = (scaledX(offX, pts, n, w, i) + scaledX(offX, pts, n, w, i + 1)) / 2;
            float endY = (scaledY(offY, pts, n, w, h, i) + scaledY(offY, pts, n, w, h, i + 1)) / 2;
            p.quadTo(cpX, cpY, endX, endY);
        }
        p.close();
        return p;
    }

    /**
     * Maps the x of point {@code i} (wrapping around) from normalized to pixel space.
     */
    public static final float scaledX(float offX, float[] pts, int n, float w, int i) {
        // With offX = 0.8, w = 98.4 and x = 0.5, the result is 0.8 + 49.2 = 50.
        return offX + w * pts[(i % n) * 2];
    }

    /**
     * Maps the y of point {@code i} (wrapping around) from normalized to pixel space.
     * If {@code h} fits within {@code w / aspectRef_}, y scales by {@code h}. Otherwise
     * points above {@code decorFrac_} keep the scale {@code w / aspectRef_} and the rest
     * are stretched over the remaining height.
     */
    public static final float scaledY(float offY, float[] pts, int n, float w, float h, int i) {
        float el = pts[(i % n) * 2 + 1];
        float raw;
        // Worked case with w = 100, so w / aspectRef_ is about 86.67. For h = 80, y = 80 * el. For
        // h = 150, el = 0.3 gives 26. el = 0.45 gives the joint topH = 39. el = 0.725 gives t =
        // 0.5 and 39 + 0.5 * 111 = 94.5, and el = 1 reaches 150. The mapping is continuous at the
        // joint.
        if (h <= w / aspectRef_) {
            raw = h * el;
        } else if (el <= decorFrac_) {
            raw = w / aspectRef_ * el;
        } else {
            float topH = w / aspectRef_ * decorFrac_;
            float t = (el - decorFrac_) / (1f - decorFrac_);
            raw = topH + t * (h - topH);
        }
        return offY + raw;
    }

    /**
     * Width-to-height ratio at or above which (w / h >= 1.1538) scaledY scales y by h alone.
     */
    private static final float aspectRef_ = 1.1538F;

    /**
     * Normalized y up to which points keep a uniform scale when the height is stretched.
     */
    private static final float decorFrac_ = 0.45F;

    /**
     * Closed straight-line polygon through the given points. Each Pair component must be a Number,
     * such as the boxed floats the callers pass, or the cast throws. An empty argument list throws
     * at pts[0].
     */
    public static Path pointsToPath(Pair... pts) {
        Path p = new Path();
        p.moveTo(((Number) pts[0].getFirst()).floatValue(), ((Number) pts[0].getSecond()).floatValue());
        for (int i = 1; i < pts.length; i++)
            p.lineTo(((Number) pts[i].getFirst()).floatValue(), ((Number) pts[i].getSecond()).floatValue());
        p.close();
        return p;
    }

    /**
     * The label is resolved from labelRes when the shortcut is built, so it follows the locale in
     * effect at that moment.
     */
    public static ShortcutInfoCompat createQuickCaptureShortcut(
            Context ctx, String mode, int labelRes, int bgRes
    ) {
        // A single-element intent array, so launching the shortcut opens QuickCaptureActivity
        // alone.
        Intent[] intents = new Intent[]{
                new Intent(ctx, QuickCaptureActivity.class)
                        .setAction(Intent.ACTION_VIEW)
                        .setData(Uri.parse("penvo://quickcapture/".concat(mode)))
                        .putExtra("mode", mode)
        };
        // The id is derived from mode, so each mode maps to one shortcut id. The mode also travels
        // in both the URI path and the "mode" extra. The builder refuses an empty label and no intent.
        return new ShortcutInfoCompat.Builder(ctx, "quick_".concat(mode))
                .setShortLabel(ctx.getString(labelRes))
                .setIcon(IconCompat.createWithResource(ctx, bgRes))
                .setIntents(intents)
                .build();
    }

    /**
     * Renders into an offscreen bitmap scaled by the display density (capped at 2)
     * and wraps the result.
     *
     * @param ctx     used only to read display metrics
     * @param size    packed width/height of the drawing area
     * @param draw    receives the Canvas and the unscaled width/height
     */
    public static ImageProvider renderBitmap(
            Context ctx,
            long size,
            Function3 draw
    ) {
        // The density cap means a 2.75x screen still renders at 2x. A 100 by 50 area then becomes
        // a 200 by 100 px bitmap.
        float scale = Math.min(ctx.getResources().getDisplayMetrics().density, 2.0f);
        // Raising each side to at least 1 keeps the rounded bitmap size non-zero, which
        // createBitmap requires.
        float w = Math.max(DensityUtils.width(size), 1f);
        float h = Math.max(DensityUtils.height(size), 1f);
        // ARGB_8888 keeps an alpha channel, so the faint icons and the blurred shadow stay
        // translucent over the widget background.
        Bitmap bmp = Bitmap.createBitmap(MathKt.roundToInt(w * scale), MathKt.roundToInt(h * scale), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        // Scaling the canvas first lets the callback draw in unscaled units. It also makes canvas
        // width divided by clip width equal this scale, which drawBubble uses for its blur.
        canvas.scale(scale, scale);
        // w and h are boxed as Float, which is what MaskDrawFunction casts its arguments to.
        draw.invoke(canvas, w, h);
        return ImageKt.ImageProvider(bmp);
    }
}
