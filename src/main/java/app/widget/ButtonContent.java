package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final Context $context;
    public final int $flags;
    public final float $height;
    public final int $id;
    public final String $label;
    public final int $outerPx;
    public final theme.ThemeColors $state;
    public final float $topPadding;
    public final int $type;

    /**
     * Captures every iconButton argument. $type is passed through unchanged, and $outerPx only
     * gets its low bit forced on.
     */
    public ButtonContent(Context context, int i, String str, theme.ThemeColors themeColors, float f, float f2, int i4, int i5, int i6) {
        this.$context = context;
        this.$id = i;
        this.$label = str;
        this.$state = themeColors;
        this.$topPadding = f;
        this.$height = f2;
        this.$flags = i4;
        this.$outerPx = i5;
        this.$type = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The low bit of $outerPx is always set before b_2.i, e.g. 4 becomes 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$outerPx | 1);
        WidgetUiKt.iconButton(this.$context, this.$id, this.$label, this.$state, this.$topPadding, this.$height, this.$flags, composer, changed, this.$type);
        return Unit.INSTANCE;
    }
}
