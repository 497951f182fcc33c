package app.widget;

import androidx.compose.runtime.Composer;

import theme.ThemeColors;
import kotlin.Unit;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.SizeModifiersKt;
import kotlin.jvm.functions.Function2;
import app.compose.unit.DensityUtils;
import com.tordaria.penvo.R;

/**
 * Draws the progress icon at a size chosen from compact and the widget width. The icon is tinted
 * with the theme's accent colour.
 */
public final class ProgressIconContent implements Function2 {
    public final boolean compact;
    public final ThemeColors theme;
    public final long size;

    public ProgressIconContent(ThemeColors theme, boolean compact, long size) {
        this.theme = theme;
        this.compact = compact;
        this.size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        Integer changed = (Integer) changedObj;
        if (composer.shouldExecute((changed.intValue() & 3) != 2, changed.intValue() & 1)) {
            // Size is 40 when compact. Otherwise it is 22 if DensityUtils.width of size is under
            // 150, and 28 from 150 up. For example, width 120 without compact gives 22.
            WidgetUiKt.iconBox(R.drawable.icon_progress_calculate, this.theme.accent, SizeModifiersKt.size(GlanceModifier.Companion, this.compact ? 40 : ((double) DensityUtils.width(this.size)) < 150.0d ? 22 : 28), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
