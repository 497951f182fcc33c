package app.widget;

import androidx.compose.runtime.Composer;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconBadgeContent implements Function2 {
    public final Context $context;
    public final int $iconRes;
    public final String $mode;
    public final theme.ThemeColors $state;
    public final float $size;

    public IconBadgeContent(Context context, int iconRes, String mode, theme.ThemeColors themeColors, float size) {
        this.$context = context;
        this.$iconRes = iconRes;
        this.$mode = mode;
        this.$state = themeColors;
        this.$size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // Content is emitted only when composer.shouldExecute returns true for the low bit of
        // changed and for whether its two low bits differ from 2. Otherwise composer.skipToGroupEnd
        // runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            float size = this.$size;
            // The inner size is half the outer, e.g. 40 gives 20.
            WidgetUiKt.iconButton(this.$context, this.$iconRes, this.$mode, this.$state, size, size * 0.5f, 0, composer, 0, 64);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
