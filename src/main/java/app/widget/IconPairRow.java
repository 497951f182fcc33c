/*
 * Row content that draws two icon images side by side. The first is tinted with the theme decor
 * colour and sized to 70% of the captured size; the second is tinted with the accent colour at
 * full size. The changed argument is ignored and the row is never skipped.
 */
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

    public IconPairRow(theme.ThemeColors themeColors, float size) {
        this.$state = themeColors;
        this.$size = size;
    }

    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        RowScope rowReceiver = (RowScope) scope;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Throws if the row receiver is null, before any icon is drawn.
        Intrinsics.checkNotNullParameter(rowReceiver, "$this$Row");
        // For example, size 20 gives a first icon 14 square and a second icon 20 square.
        WidgetUiKt.iconImage(2131230917, this.$state.decor, SizeModifiersKt.size(GlanceModifier.Companion, this.$size * 0.7f), composer, 0);
        WidgetUiKt.iconImage(2131230918, this.$state.accent, SizeModifiersKt.size(GlanceModifier.Companion, this.$size), composer, 0);
        return Unit.INSTANCE;
    }
}
