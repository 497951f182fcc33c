package app.widget;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRowContent implements Function2 {
    public final values.ColorSource $background;
    public final int $id;
    public final ui.Modifier $modifier;
    public final int switching_field;

    /**
     * The last argument picks the mode: 0 draws iconImage, any other value draws iconBox. The
     * fourth argument is not stored.
     */
    public IconRowContent(int i, values.ColorSource colorSource, ui.Modifier modifier, int i2, int i4) {
        this.switching_field = i4;
        this.$id = i;
        this.$background = colorSource;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int changed = androidx.compose.runtime.b_2.i(1);
                WidgetUiKt.iconImage(this.$id, this.$background, this.$modifier, composer, changed);
                break;
            default:
                int changed2 = androidx.compose.runtime.b_2.i(1);
                WidgetUiKt.iconBox(this.$id, this.$background, this.$modifier, composer, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
