package app.widget;

import app.compose.core.RowReceiver;

import components.ModifierKt;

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
        RowReceiver rowReceiver = (RowReceiver) obj;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj2;
        ((Integer) obj3).getClass();
        Intrinsics.checkNotNullParameter(rowReceiver, "$this$Row");
        WidgetUiKt.iconImage(2131230917, (color.Color) this.$state.decorColor, ModifierKt.size(this.$size * 0.7f), composer, 0);
        WidgetUiKt.iconImage(2131230918, (color.Color) this.$state.accentColor, ModifierKt.size(this.$size), composer, 0);
        return Unit.INSTANCE;
    }
}
