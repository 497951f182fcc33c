/*
 * Replays one icon draw with fixed flags from updateChangedFlags(1). It calls iconImage for mode 0
 * and iconBox for any other mode, both with the captured id, tint and modifier.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.GlanceModifier;
import androidx.glance.unit.ColorProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRowContent implements Function2 {
    public final ColorProvider $tint;
    public final int $id;
    public final GlanceModifier $modifier;
    public final int mode;

    /**
     * The fourth argument is not stored. mode is kept as given, so any value other than 0 selects
     * iconBox.
     */
    public IconRowContent(int id, ColorProvider tint, GlanceModifier modifier, int unused, int mode) {
        this.mode = mode;
        this.$id = id;
        this.$tint = tint;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (this.mode) {
            case 0:
                // The incoming changed value is ignored, and both branches pass the same forced
                // flags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WidgetUiKt.iconImage(this.$id, this.$tint, this.$modifier, composer, changed);
                break;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                WidgetUiKt.iconBox(this.$id, this.$tint, this.$modifier, composer, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
