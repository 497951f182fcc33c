package app.widget;

import androidx.compose.runtime.Composer;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconBadgeContent implements Function2 {
    public final Context $context;
    public final int $count;
    public final String $label;
    public final theme.ThemeColors $state;
    public final float $size;

    public IconBadgeContent(Context context, int i, String str, theme.ThemeColors themeColors, float f) {
        this.$context = context;
        this.$count = i;
        this.$label = str;
        this.$state = themeColors;
        this.$size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Integer) obj2).intValue();
        // Content is emitted only when composer.G returns true for the low bit of changed and for
        // whether its two low bits differ from 2. Otherwise composer.J runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            float f = this.$size;
            // The inner size is half the outer, e.g. 40 gives 20.
            WidgetUiKt.iconButton(this.$context, this.$count, this.$label, this.$state, f, f * 0.5f, 0, composer, 0, 64);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
