package app.widget;

import androidx.compose.runtime.Composer;

import androidx.glance.layout.RowScope;

import androidx.glance.GlanceModifier;
import androidx.glance.layout.SizeModifiersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class IconPairRow implements Function3 {
    public final theme.ThemeColors $state;
    public final float $size;

    public IconPairRow(theme.ThemeColors themeColors, float f) {
        this.$state = themeColors;
        this.$size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowReceiver = (RowScope) obj;
        Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        Intrinsics.checkNotNullParameter(rowReceiver, "$this$Row");
        WidgetUiKt.iconImage(2131230917, this.$state.decor, SizeModifiersKt.size(GlanceModifier.Companion, this.$size * 0.7f), composer, 0);
        WidgetUiKt.iconImage(2131230918, this.$state.accent, SizeModifiersKt.size(GlanceModifier.Companion, this.$size), composer, 0);
        return Unit.INSTANCE;
    }
}
