/*
 * Holds the arguments of one WidgetUiKt.iconButton call so that the call can be replayed later
 * with a composer supplied at invoke time. invoke ignores the changed value it receives and
 * derives flags from the captured $changed. It then forwards every captured value in the
 * constructor's parameter order and returns Unit, and it never checks whether the composer may
 * skip.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final Context $context;
    public final int $backgroundRes;
    public final float $iconSize;
    public final int $iconRes;
    public final String $mode;
    public final int $changed;
    public final theme.ThemeColors $state;
    public final float $size;
    public final int $default;

    /**
     * Captures every iconButton argument. $default is passed through unchanged, and $changed only
     * gets its low bit forced on.
     */
    public ButtonContent(Context context, int iconRes, String mode, theme.ThemeColors themeColors, float size, float iconSize, int backgroundRes, int changed, int defaults) {
        this.$context = context;
        this.$iconRes = iconRes;
        this.$mode = mode;
        this.$state = themeColors;
        this.$size = size;
        this.$iconSize = iconSize;
        this.$backgroundRes = backgroundRes;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The low bit of $changed is always set before updateChangedFlags, e.g. 4 becomes 5.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        // Arguments go in the order context, icon, mode, colours, size, icon size, background,
        // then composer and the two flag ints, which differs from the field declaration order.
        WidgetUiKt.iconButton(this.$context, this.$iconRes, this.$mode, this.$state, this.$size, this.$iconSize, this.$backgroundRes, composer, updatedFlags, this.$default);
        return Unit.INSTANCE;
    }
}
