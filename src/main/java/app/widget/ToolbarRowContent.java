package app.widget;

import app.compose.unit.DensityUtils;

import androidx.compose.runtime.Composer;

import android.content.Context;

import androidx.glance.layout.RowScope;

import androidx.glance.GlanceModifier;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarRowContent implements Function3 {
    public final Context $context;
    public final theme.ThemeColors $state;
    public final String $title;
    public final long $animated;
    public final float $canvasWidth;

    public ToolbarRowContent(Context context, theme.ThemeColors themeColors, String str, long j, float f) {
        this.$context = context;
        this.$state = themeColors;
        this.$title = str;
        this.$animated = j;
        this.$canvasWidth = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowReceiver = (RowScope) obj;
        Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        Intrinsics.checkNotNullParameter(rowReceiver, "$this$Row");
        // Same mic and photo buttons and spacers as MicPhotoRow, but here the title is given an
        // explicit width.
        WidgetUiKt.iconButton(this.$context, 2131230890, "mic", this.$state, 34, 18, 0, composer, 221568, 64);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 10), composer, 0, 0);
        Context context = this.$context;
        theme.ThemeColors state = this.$state;
        WidgetUiKt.iconButton(context, 2131230889, "photo", state, 34, 18, 0, composer, 221568, 64);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 12), composer, 0, 0);
        float b2 = DensityUtils.width(this.$animated);
        theme.ThemeColors state2 = this.$state;
        // The title width is the captured width minus canvasWidth minus 120, e.g. 300 - 80 - 120 =
        // 100. It is passed on as computed.
        WidgetUiKt.labelText(this.$title, state2, 4, false, true, (b2 - this.$canvasWidth) - 120, composer, 24576, 8);
        return Unit.INSTANCE;
    }
}
