/*
 * Holds everything a drawFrame call needs: context, theme colours, label, the stacked and large
 * flags, the frame and the packed size. When invoked as a two-argument composable body, it hands
 * all of them unchanged to WidgetUiKt.drawFrame together with the given composer, then returns
 * Unit.
 */
package app.widget;

import theme.ThemeColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ActionRowContent implements Function2 {
    public final long $size;
    public final Context $context;
    public final ThemeFrame frame;
    public final boolean stacked;
    public final String label;
    public final boolean large;
    public final ThemeColors styles;

    public ActionRowContent(Context context, ThemeColors styles, String label, boolean stacked, boolean large, ThemeFrame frame, long size, int flags) {
        this.$context = context;
        this.styles = styles;
        this.label = label;
        this.stacked = stacked;
        this.large = large;
        this.frame = frame;
        this.$size = size;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // The composer is the only argument that is used. It is cast straight to Composer, so
        // passing any other type throws ClassCastException.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // drawFrame receives updateChangedFlags(1) on every call. The changed argument is only cast,
        // so a null one throws NullPointerException and its value has no effect.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        WidgetUiKt.drawFrame(this.$context, this.styles, this.label, this.stacked, this.large, this.frame, this.$size, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
