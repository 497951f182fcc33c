/*
 * Replays a drawThemedBackground call with the captured context, colours, label, wide flag and
 * size. It always passes flags from updateChangedFlags(1) and never skips.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressRowContent implements Function2 {
    public final Context $context;
    public final theme.ThemeColors $state;
    public final String $label;
    public final boolean $isWide;
    public final long $size;

    /**
     * The final int is not stored and has no effect on invoke.
     */
    public ProgressRowContent(Context context, theme.ThemeColors themeColors, String label, boolean isWide, long size, int unused) {
        this.$context = context;
        this.$state = themeColors;
        this.$label = label;
        this.$isWide = isWide;
        this.$size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The incoming changed value is discarded in favour of the forced 1, so every invoke
        // composes the background again.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Forwards the captured values unchanged to drawThemedBackground.
        WidgetUiKt.drawThemedBackground(this.$context, this.$state, this.$label, this.$isWide, this.$size, composer, changed);
        return Unit.INSTANCE;
    }
}
