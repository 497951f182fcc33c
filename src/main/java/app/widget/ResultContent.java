package app.widget;

import android.content.Context;

import java.util.List;

import androidx.compose.runtime.m_2;
import app.compose.core.Alignment;
import base.Unit;
import collections.Lists;
import function.Callback;
import function.Content;
import lambda.ComposableLambda;
import lambda.ComposableLambdas;
import layout.BoxKt;
import layout.ModifierKt;
import layout.RowKt;
import layout.SizeKt;
import modifier.Modifier;
import modifier.ModifierCompanion;
import theme.ThemeColors;

public final class ResultContent implements Content {
    public final boolean wide;
    public final float width;
    public final Context context;
    public final long timestamp;
    public final float height;
    public final ThemeColors item;
    public final String mode;

    public ResultContent(boolean z, float f, Context context, long j, float f2, ThemeColors themeColors, String str) {
        this.wide = z;
        this.width = f;
        this.context = context;
        this.timestamp = j;
        this.height = f2;
        this.item = themeColors;
        this.mode = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        int intValue = (Integer) obj2;
        // When the low two flag bits equal 2, the else branch runs instead of the body.
        if (composer.G(intValue & 1, (intValue & 3) != 2)) {
            ModifierCompanion modifier = ModifierCompanion.INSTANCE;
            boolean z = this.wide;
            float f = this.width;
            Context context = this.context;
            long j = this.timestamp;
            ThemeColors item = this.item;
            String mode = this.mode;
            androidx.compose.runtime.F_2 key1 = androidx.compose.runtime.j_2.a;
            if (z) {
                composer.N(-1888479904);
                // The width loses 8, then is scaled by 1.1538: width 60 gives 52 and about 60.0.
                float f2 = f - 8.0f;
                float f3 = f2 * 1.1538f;
                boolean z2 = composer.c(f3) | composer.c(f2);
                Object value = composer.E();
                // The painter is rebuilt only when either size changed or nothing is cached yet.
                if (z2 || value == key1) {
                    value = new RoundedMaskPainter(f3, f2);
                    composer.W(value);
                }
                WidgetScreens.actionButton(ShapeDrawing.renderBitmap(context, j, (Callback) value), null, composer, 48);
                RowKt.row(1, 3072, 2, SizeKt.padding(ModifierKt.fillMaxSize(modifier), 10.0f + f3, 0.0f, 16, 10), composer, ComposableLambdas.composableLambda(1642197131, new ToolbarRowContent(context, item, mode, j, f3), composer));
                composer.o(false);
            } else {
                composer.N(-1907090506);
                composer.o(false);
                float height = this.height;
                // Capped at height-4 and at the wide path's value. With height 100 and width 60:
                // min is about 60.0, f4 is 52, f6 is about 20 and f7 is 4, which centres the
                // shape.
                float min = Math.min(height - 4.0f, (f - 8.0f) * 1.1538f);
                float f4 = min / 1.1538f;
                float f5 = 2;
                float f6 = (height - min) / f5;
                float f7 = (f - f4) / f5;
                boolean z3 = composer.c(f6) | composer.c(f7) | composer.c(min) | composer.c(f4);
                Object cached = composer.E();
                if (z3 || cached == key1) {
                    cached = new GradientShadowPainter(f6, f7, min, f4);
                    composer.W(cached);
                }
                WidgetScreens.actionButton(ShapeDrawing.renderBitmap(context, j, (Callback) cached), null, composer, 48);
                // The badge is 21% of min, but never above 44.
                float min2 = Math.min(44.0f, 0.21f * min);
                float f8 = 0.53f * f4 + f7;
                composer.N(631867660);
                // Two badges: mic at 30% across raised by 2, photo at 59% across.
                for (EyeSpec eyeSpec : (List<EyeSpec>) Lists.of(new EyeSpec[]{new EyeSpec(0.3f, -2.0f, "mic", 2131230890), new EyeSpec(0.59f, 0.0f, "photo", 2131230889)})) {
                    float offsetX = eyeSpec.offsetX;
                    float offsetY = eyeSpec.offsetY;
                    String iconMode = eyeSpec.mode;
                    int icon = eyeSpec.icon;
                    Modifier fill = ModifierKt.fillMaxSize(modifier);
                    float half = min2 / f5;
                    // Subtracting half the badge size centres each badge on its anchor point.
                    BoxKt.box(SizeKt.padding(fill, offsetX * min + f6 - half, offsetY + f8 - half, 0.0f, 12), null, ComposableLambdas.composableLambda(1502294588, new IconBadgeContent(context, icon, iconMode, item, min2), composer), composer, 384, 2);
                }
                composer.o(false);
                Modifier d2 = SizeKt.padding(ModifierKt.fillMaxSize(modifier), 0.045f * min + f6, 0.06f * f4 + (min2 / f5 + f8), height - f6 - 0.845f * min, 8);
                ComposableLambda result = ComposableLambdas.composableLambda(-723589526, new SwitchableContent(mode, item, f4, min, 2), composer);
                BoxKt.box(d2, Alignment.topStart, result, composer, 384, 0);
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }
}
