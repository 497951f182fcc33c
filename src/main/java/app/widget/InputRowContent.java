/*
 * Fills a row from left to right: a mic button, a gap of 10, a photo button, a gap of 12, then a
 * single-line label. The label's width comes from the packed size and the frame's insets, and the
 * frame also supplies the serif flag and the icon background.
 */
package app.widget;

import theme.ThemeColors;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import app.compose.unit.DensityUtils;
import android.content.Context;
import com.tordaria.penvo.R;

public final class InputRowContent implements Function3 {
    public final long $size;
    public final Context $context;
    public final ThemeFrame frame;
    public final String label;
    public final ThemeColors styles;

    public InputRowContent(Context context, ThemeColors styles, ThemeFrame frame, String label, long size) {
        this.$context = context;
        this.styles = styles;
        this.frame = frame;
        this.label = label;
        this.$size = size;
    }

    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        Intrinsics.checkNotNullParameter((RowScope) scope, "$this$Row");
        // Both buttons are 34 with an 18 icon inside, and both use frame.icon as background.
        float buttonSize = 34;
        float iconSize = 18;
        WidgetUiKt.iconButton(this.$context, R.drawable.ic_dialog_mic, "mic", this.styles, buttonSize, iconSize, this.frame.icon, composer, 221568, 0);
        // The gap between the two buttons is fixed at 10, whatever the widget width.
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 10), composer, 0, 0);
        WidgetUiKt.iconButton(this.$context, R.drawable.ic_dialog_photo, "photo", this.styles, buttonSize, iconSize, this.frame.icon, composer, 221568, 0);
        // The gap before the label is 12.
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 12), composer, 0, 0);
        // The label (text align 4) gets the width less 150 and the frame's start and end insets. For
        // example, width 300 with insets 8 and 12 leaves 130.
        WidgetUiKt.labelText(this.label, this.styles, 4, this.frame.serif, true, (DensityUtils.width(this.$size) - 150) - this.frame.startInset - this.frame.endInset, composer, 24576, 0);
        return Unit.INSTANCE;
    }
}
