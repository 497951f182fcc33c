package app.widget;

import app.theme.ThemeColors;
import app.lang.Unit;
import app.compose.layout.ModifierKt;
import androidx.compose.runtime.m_2;
import app.lang.function.Content;
import app.compose.graphics.Color;
import app.compose.unit.DensityUtils;
import com.tordaria.penvo.R;

/**
 * Draws the progress icon at a size chosen from compact and width. The icon is tinted with the
 * theme's accent colour.
 */
public final class ProgressIconContent implements Content {
    public final boolean compact;
    public final ThemeColors theme;
    public final long width;

    public ProgressIconContent(ThemeColors theme, boolean compact, long width) {
        this.theme = theme;
        this.compact = compact;
        this.width = width;
    }

    @Override // app.lang.function.Content
    public final Object invoke(Object composerObj, Object changedObj) {
        m_2 composer = (m_2) composerObj;
        Integer changed = (Integer) changedObj;
        if (composer.G(changed.intValue() & 1, (changed.intValue() & 3) != 2)) {
            // Size is 40 when compact. Otherwise it is 22 if DensityUtils.width of width is under
            // 150, and 28 from 150 up. For example, width 120 without compact gives 22.
            WidgetUiKt.actionIcon(R.drawable.icon_progress_calculate, (Color) this.theme.accentColor, ModifierKt.size(this.compact ? 40 : ((double) DensityUtils.width(this.width)) < 150.0d ? 22 : 28), composer, 0);
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }
}
