package app.widget;

import app.coroutines.channels.TextLabel;

import components.ModifierKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColumnContentSwitch implements Function2 {
    public final boolean $enabled;
    public final theme.ThemeColors $state;
    public final int switching_field;

    /**
     * Mode 0 draws the icon and a bold label. The three-argument constructor selects mode 1, which
     * only delegates to fortuneBadge and ignores its int argument.
     */
    public ColumnContentSwitch(theme.ThemeColors themeColors, boolean z) {
        this.switching_field = 0;
        this.$state = themeColors;
        this.$enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.G(changed & 1, (changed & 3) != 2)) {
                    WidgetUiKt.iconImage(2131230945, (color.Color) this.$state.decorColor, ModifierKt.fill(ui.ModifierCompanion.INSTANCE), composer, 0);
                    // packed font size: float bits in the low word, unit flag above them
                    long l = 0xffffffffL & Float.floatToIntBits(this.$enabled ? 20 : 14) | 0x100000000L;
                    units.FontSizeUnit[] fontSizeUnits = units.FontSize.UNITS;
                    color.Color textColor = (color.Color) this.$state.textColor;
                    TextLabel.show("\u798f", null, new style.TextStyling(textColor, new units.FontSize(l), new style.Weight(700), null, null, 120), 0, composer, 6, 10);
                } else {
                    composer.J();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj;
                ((Integer) obj2).getClass();
                WidgetUiKt.fortuneBadge(this.$enabled, this.$state, composer2, androidx.compose.runtime.b_2.i(1));
                return Unit.INSTANCE;
        }
    }

    public ColumnContentSwitch(boolean z, theme.ThemeColors themeColors, int i) {
        this.switching_field = 1;
        this.$enabled = z;
        this.$state = themeColors;
    }
}
