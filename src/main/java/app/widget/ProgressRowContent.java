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
    public final boolean $highlighted;
    public final long $animated;

    /**
     * The final int argument is not stored.
     */
    public ProgressRowContent(Context context, theme.ThemeColors themeColors, String str, boolean z, long j, int i) {
        this.$context = context;
        this.$state = themeColors;
        this.$label = str;
        this.$highlighted = z;
        this.$animated = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // Forwards the captured values unchanged to inputBar.
        WidgetUiKt.drawThemedBackground(this.$context, this.$state, this.$label, this.$highlighted, this.$animated, composer, changed);
        return Unit.INSTANCE;
    }
}
