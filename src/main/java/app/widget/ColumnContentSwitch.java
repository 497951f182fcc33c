/*
 * Composable content that draws WidgetUiKt.fortuneBadge from a captured size flag and theme
 * colours, in one of two modes chosen by the constructor. Mode 0 respects the composer's skip
 * check and passes flags 0. Mode 1 ignores the incoming flags, never skips, and passes
 * updateChangedFlags(1).
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColumnContentSwitch implements Function2 {
    public final boolean $large;
    public final theme.ThemeColors $state;
    /**
     * Set to 0 by the two-argument constructor and to 1 by the three-argument one; invoke treats
     * any non-zero value as mode 1.
     */
    public final int mode;

    public ColumnContentSwitch(theme.ThemeColors colors, boolean large) {
        this.mode = 0;
        this.$state = colors;
        this.$large = large;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    WidgetUiKt.fortuneBadge(this.$large, this.$state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                WidgetUiKt.fortuneBadge(this.$large, this.$state, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The changed argument is not stored; passing it only selects this overload and therefore mode
     * 1.
     */
    public ColumnContentSwitch(boolean large, theme.ThemeColors colors, int changed) {
        this.mode = 1;
        this.$large = large;
        this.$state = colors;
    }
}
