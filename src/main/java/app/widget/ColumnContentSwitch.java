package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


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
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    WidgetUiKt.fortuneBadge(this.$enabled, this.$state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                WidgetUiKt.fortuneBadge(this.$enabled, this.$state, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    public ColumnContentSwitch(boolean z, theme.ThemeColors themeColors, int i) {
        this.switching_field = 1;
        this.$enabled = z;
        this.$state = themeColors;
    }
}
