package app.widget;

import app.theme.ThemeColors;
import androidx.compose.runtime.m_2;
import app.lang.function.Content;
import app.compose.unit.DensityUtils;
import app.lang.Unit;

/**
 * $width holds the text, and $title holds the size given to DensityUtils.width.
 */
public final class TitleContent implements Content {
    public final long $title;
    public final String $width;
    public final ThemeColors styles;

    public TitleContent(String text, ThemeColors styles, long size) {
        this.$width = text;
        this.styles = styles;
        this.$title = size;
    }

    @Override // app.lang.function.Content
    public final Object invoke(Object composerObj, Object changedObj) {
        m_2 composer = (m_2) composerObj;
        int changed = ((Integer) changedObj).intValue();
        if (composer.G(changed & 1, (changed & 3) != 2)) {
            // Up to 4 lines within the width less 160; 300 gives 140, and under 160 the value is
            // negative.
            WidgetUiKt.labelText(this.$width, this.styles, 4, true, true, DensityUtils.width(this.$title) - 160, composer, 27648, 0);
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }
}
