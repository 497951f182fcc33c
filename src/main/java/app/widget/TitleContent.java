/*
 * Draws a title label at alignment 4, serif and single line, whose width is the widget width less
 * 160. For example, width 300 gives 140. The label is drawn only when the changed flags or the
 * composer require it.
 */
package app.widget;

import theme.ThemeColors;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import app.compose.unit.DensityUtils;
import kotlin.Unit;

/**
 * $text holds the text, and $size holds the size given to DensityUtils.width.
 */
public final class TitleContent implements Function2 {
    public final long $size;
    public final String $text;
    public final ThemeColors styles;

    public TitleContent(String text, ThemeColors styles, long size) {
        this.$text = text;
        this.styles = styles;
        this.$size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // If the low two bits of changed equal 2 and the composer allows it, skipToGroupEnd keeps
        // the title drawn last time.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            WidgetUiKt.labelText(this.$text, this.styles, 4, true, true, DensityUtils.width(this.$size) - 160, composer, 27648, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
