/*
 * Fills a column with a full-width row of two icon buttons, a spacer and a label, all sized from
 * the packed widget size and the frame's insets. The width left after padding and insets
 * (contentWidth) sets both the per-button size and the label's maximum width, so the buttons and
 * the label shrink together. The button size goes to CategoryRowContent, with an icon at 0.52 of
 * it.
 */
package app.widget;

import theme.ThemeColors;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;
import androidx.glance.GlanceModifier;
import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import app.compose.unit.DensityUtils;
import android.content.Context;

public final class AmountColumnContent implements Function3 {
    public final long size;
    public final ThemeFrame frame;
    public final Context context;
    public final boolean expanded;
    public final String label;
    public final ThemeColors styles;

    public AmountColumnContent(long size, ThemeFrame frame, boolean expanded, String label, ThemeColors styles, Context context) {
        this.size = size;
        this.frame = frame;
        this.expanded = expanded;
        this.label = label;
        this.styles = styles;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        Intrinsics.checkNotNullParameter((ColumnScope) scope, "$this$Column");
        float available = (DensityUtils.width(this.size) - 16) - this.frame.startInset;
        // This is the width left for the row and the label: width minus 16 and the frame's start
        // and end insets. For example, width 200, start 8 and end 12 give 164.
        float contentWidth = available - this.frame.endInset;
        // The preferred button size is 46 when expanded and 38 otherwise.
        float preferredSize = 46;
        if (!this.expanded) {
            preferredSize = 38;
        }
        // Half of contentWidth, less 6 between the buttons. For example, contentWidth 164 gives
        // 76, which the check below caps to 46 or 38. contentWidth 60 gives 24, which stays.
        float buttonSize = contentWidth / 2 - 6;
        // the smaller of the preferred size and the space left per button
        if (preferredSize <= buttonSize) {
            buttonSize = preferredSize;
        }
        // The icon is 0.52 of the button, so a button of 38 holds an icon of 19.76.
        RowKt.Row(SizeModifiersKt.fillMaxWidth(GlanceModifier.Companion), 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(83000600, true, new CategoryRowContent(this.context, this.styles, buttonSize, buttonSize * 0.52f, this.frame), composer, 54), composer, 0, 0);
        // The gap above the label is 14 when expanded. Otherwise it is 10 if the width is at least
        // 110, and 6 below that. For example, width 100 and not expanded gives 6.
        float gap = 6;
        if (this.expanded) {
            gap = 14;
        } else if (Float.compare(DensityUtils.width(this.size), 110) >= 0) {
            gap = 10;
        }
        SpacerKt.Spacer(SizeModifiersKt.height(GlanceModifier.Companion, gap), composer, 0, 0);
        // The label uses alignment 3, the frame's serif flag and singleLine false, and is capped
        // at the same contentWidth the buttons were sized from.
        WidgetUiKt.labelText(this.label, this.styles, 3, this.frame.serif, false, contentWidth, composer, 0, 16);
        return Unit.INSTANCE;
    }
}
