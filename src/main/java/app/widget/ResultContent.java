package app.widget;

import android.content.Context;

import java.util.List;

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
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // When the low two flag bits equal 2, the else branch runs instead of the body.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            GlanceModifier modifier = GlanceModifier.Companion;
            boolean z = this.wide;
            float f = this.width;
            Context context = this.context;
            long j = this.timestamp;
            ThemeColors item = this.item;
            String mode = this.mode;
            Object key1 = Composer.Companion.getEmpty();
            if (z) {
                composer.startReplaceGroup(-1888479904);
                // The width loses 8, then is scaled by 1.1538: width 60 gives 52 and about 60.0.
                float f2 = f - 8.0f;
                float f3 = f2 * 1.1538f;
                boolean z2 = composer.changed(f3) | composer.changed(f2);
                Object value = composer.rememberedValue();
                // The painter is rebuilt only when either size changed or nothing is cached yet.
                if (z2 || value == key1) {
                    value = new GradientShadowPainter(f3, f2);
                    composer.updateRememberedValue(value);
                }
                WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(context, j, (Function3) value), null, composer, 48);
                RowKt.Row(PaddingKt.padding(SizeModifiersKt.fillMaxSize(modifier), 10.0f + f3, 0.0f, 16, 0.0f), 0, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(1642197131, true, new ToolbarRowContent(context, item, mode, j, f3), composer, 54), composer, 0, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1907090506);
                composer.endReplaceGroup();
                float height = this.height;
                // Capped at height-4 and at the wide path's value. With height 100 and width 60:
                // min is about 60.0, f4 is 52, f6 is about 20 and f7 is 4, which centres the
                // shape.
                float min = Math.min(height - 4.0f, (f - 8.0f) * 1.1538f);
                float f4 = min / 1.1538f;
                float f5 = 2;
                float f6 = (height - min) / f5;
                float f7 = (f - f4) / f5;
                boolean z3 = composer.changed(f6) | composer.changed(f7) | composer.changed(min) | composer.changed(f4);
                Object cached = composer.rememberedValue();
                if (z3 || cached == key1) {
                    cached = new RoundedMaskPainter(f6, f7, min, f4);
                    composer.updateRememberedValue(cached);
                }
                WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(context, j, (Function3) cached), null, composer, 48);
                // The badge is 21% of min, but never above 44.
                float min2 = Math.min(44.0f, 0.21f * min);
                float f8 = 0.53f * f4 + f7;
                composer.startReplaceGroup(631867660);
                // Two badges: mic at 30% across raised by 2, photo at 59% across.
                for (EyeSpec eyeSpec : (List<EyeSpec>) CollectionsKt.listOf(new EyeSpec[]{new EyeSpec(0.3f, -2.0f, "mic", 2131230890), new EyeSpec(0.59f, 0.0f, "photo", 2131230889)})) {
                    float offsetX = eyeSpec.offsetX;
                    float offsetY = eyeSpec.offsetY;
                    String iconMode = eyeSpec.mode;
                    int icon = eyeSpec.icon;
                    GlanceModifier fill = SizeModifiersKt.fillMaxSize(modifier);
                    float half = min2 / f5;
                    // Subtracting half the badge size centres each badge on its anchor point.
                    BoxKt.Box(PaddingKt.padding(fill, offsetX * min + f6 - half, offsetY + f8 - half, 0.0f, 0.0f), null, (Function2) ComposableLambdaKt.rememberComposableLambda(1502294588, true, new IconBadgeContent(context, icon, iconMode, item, min2), composer, 54), composer, 384, 2);
                }
                composer.endReplaceGroup();
                GlanceModifier d2 = PaddingKt.padding(SizeModifiersKt.fillMaxSize(modifier), 0.045f * min + f6, 0.06f * f4 + (min2 / f5 + f8), height - f6 - 0.845f * min, 0.0f);
                ComposableLambda result = ComposableLambdaKt.rememberComposableLambda(-723589526, true, new SwitchableContent(mode, item, f4, min, 2), composer, 54);
                BoxKt.Box(d2, Alignment.Companion.getTopStart(), (Function2) result, composer, 384, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
