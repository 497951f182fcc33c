/*
 * Draws one widget result area as a Compose body taking a Composer and change flags, in one of two
 * layouts chosen by wide. The wide layout paints a gradient-shadow shape as the background and
 * lays a toolbar row to its right. The narrow layout centres a rounded mask shape in the given
 * width and places two icon badges and a text box at fractions of that shape. Each painter is held
 * in the composer's remembered slot and rebuilt only when its dimensions change or nothing is
 * stored yet.
 */
package app.widget;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.Alignment;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.GlanceModifier;
import theme.ThemeColors;

public final class ResultContent implements Function2 {
    public final boolean wide;
    public final float height;
    public final Context context;
    public final long size;
    public final float width;
    public final ThemeColors colors;
    public final String text;

    public ResultContent(boolean wide, float height, Context context, long size, float width, ThemeColors colors, String text) {
        this.wide = wide;
        this.height = height;
        this.context = context;
        this.size = size;
        this.width = width;
        this.colors = colors;
        this.text = text;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // Compose skip check: when the low two bits equal 2 and the composer allows skipping, the
        // body is skipped through skipToGroupEnd and nothing is redrawn.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            GlanceModifier modifier = GlanceModifier.Companion;
            float height = this.height;
            Context context = this.context;
            long size = this.size;
            ThemeColors colors = this.colors;
            String text = this.text;
            Object empty = Composer.Companion.getEmpty();
            if (this.wide) {
                // Distinct group keys for the two layouts keep their remembered painters in
                // separate slots, so switching wide does not hand one layout the other's painter.
                composer.startReplaceGroup(-1888479904);
                // The height loses 8, then is scaled by 1.1538: height 60 gives 52 and about 60.0.
                float shapeHeight = height - 8.0f;
                float shapeWidth = shapeHeight * 1.1538f;
                // A plain | rather than || makes both changed calls run, so each records its
                // current value for the next comparison.
                boolean shapeChanged = composer.changed(shapeWidth) | composer.changed(shapeHeight);
                Object shadowPainter = composer.rememberedValue();
                if (shapeChanged || shadowPainter == empty) {
                    shadowPainter = new GradientShadowPainter(shapeWidth, shapeHeight);
                    composer.updateRememberedValue(shadowPainter);
                }
                WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) shadowPainter), null, composer, 48);
                // Start padding moves the row past the shape plus 10, with 16 at the end; a
                // shapeWidth of 60 gives a start of 70.
                RowKt.Row(PaddingKt.padding(SizeModifiersKt.fillMaxSize(modifier), 10.0f + shapeWidth, 0.0f, 16, 0.0f), 0, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(1642197131, true, new ToolbarRowContent(context, colors, text, size, shapeWidth), composer, 54), composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1907090506);
                composer.endReplaceGroup();
                float width = this.width;
                // Capped at width-4 and at the wide path's value. With width 100 and height 60:
                // shapeWidth is about 60.0, shapeHeight is 52, left is about 20 and top is 4, which
                // centres the shape.
                float shapeWidth = Math.min(width - 4.0f, (height - 8.0f) * 1.1538f);
                // Dividing back recovers the height when the width cap applied: width 40 and
                // height 60 give shapeWidth 36, shapeHeight about 31.2, left 2 and top about 14.4.
                float shapeHeight = shapeWidth / 1.1538f;
                float left = (width - shapeWidth) / 2;
                float top = (height - shapeHeight) / 2;
                boolean shapeChanged = composer.changed(left) | composer.changed(top) | composer.changed(shapeWidth) | composer.changed(shapeHeight);
                Object maskPainter = composer.rememberedValue();
                if (shapeChanged || maskPainter == empty) {
                    maskPainter = new RoundedMaskPainter(left, top, shapeWidth, shapeHeight);
                    composer.updateRememberedValue(maskPainter);
                }
                WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) maskPainter), null, composer, 48);
                // The badge is 21% of shapeWidth, but never above 44.
                float badgeSize = Math.min(44.0f, 0.21f * shapeWidth);
                // Badge centres sit 53% of the way down the shape: with shapeHeight 52 and top 4,
                // badgeY is about 31.56.
                float badgeY = 0.53f * shapeHeight + top;
                composer.startReplaceGroup(631867660);
                // offsetX is a fraction of shapeWidth and offsetY a fixed shift. At width 100,
                // height 60 the badge is about 12.6, so the first badge pads about 31.7 from the
                // left and about 23.3 from the top.
                for (EyeSpec eyeSpec : CollectionsKt.listOf(new EyeSpec[]{new EyeSpec(0.3f, -2.0f, "mic", 2131230890), new EyeSpec(0.59f, 0.0f, "photo", 2131230889)})) {
                    float offsetX = eyeSpec.offsetX;
                    float offsetY = eyeSpec.offsetY;
                    String iconMode = eyeSpec.mode;
                    int icon = eyeSpec.icon;
                    GlanceModifier fill = SizeModifiersKt.fillMaxSize(modifier);
                    float half = badgeSize / 2;
                    BoxKt.Box(PaddingKt.padding(fill, offsetX * shapeWidth + left - half, offsetY + badgeY - half, 0.0f, 0.0f), null, (Function2) ComposableLambdaKt.rememberComposableLambda(1502294588, true, new IconBadgeContent(context, icon, iconMode, colors, badgeSize), composer, 54), composer, 384, 2);
                }
                composer.endReplaceGroup();
                // Text starts 4.5% into the shape, just below the badges plus 6% of the shape
                // height, and its end padding puts the right edge at 84.5% across. At width 100
                // and height 60 that is about 22.7 start, 41.0 top and 29.3 end.
                GlanceModifier textPadding = PaddingKt.padding(SizeModifiersKt.fillMaxSize(modifier), 0.045f * shapeWidth + left, 0.06f * shapeHeight + (badgeSize / 2 + badgeY), width - left - 0.845f * shapeWidth, 0.0f);
                ComposableLambda textContent = ComposableLambdaKt.rememberComposableLambda(-723589526, true, new SwitchableContent(text, colors, shapeHeight, shapeWidth, 2), composer, 54);
                BoxKt.Box(textPadding, Alignment.Companion.getTopStart(), (Function2) textContent, composer, 384, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
