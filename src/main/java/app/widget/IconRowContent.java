package app.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.GlanceModifier;
import androidx.glance.unit.ColorProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRowContent implements Function2 {
    public final ColorProvider $background;
    public final int $id;
    public final GlanceModifier $modifier;
    public final int switching_field;

    /**
     * The last argument picks the mode: 0 draws iconImage, any other value draws iconBox. The
     * fourth argument is not stored.
     */
    public IconRowContent(int i, ColorProvider colorSource, GlanceModifier modifier, int i2, int i4) {
        this.switching_field = i4;
        this.$id = i;
        this.$background = colorSource;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WidgetUiKt.iconImage(this.$id, this.$background, this.$modifier, composer, changed);
                break;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                WidgetUiKt.iconBox(this.$id, this.$background, this.$modifier, composer, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
