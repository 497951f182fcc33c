/*
 * Fills the widget's column. When expanded, it first adds a header block, then draws a row of mic
 * and photo buttons, a divider, a title label and an arrow icon. The packed size sets both the
 * button size and the title width, and expanded also switches the preferred button size and the
 * arrow size. The colours in styles tint the header, the buttons, the label and the arrow.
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
import androidx.glance.unit.ColorProvider;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import app.compose.unit.DensityUtils;
import android.content.Context;
import com.tordaria.penvo.R;

public final class ExpenseSummaryContent implements Function3 {
    public final Context context;
    public final boolean expanded;
    public final long size;
    public final float spacing;
    public final boolean showHeader;
    public final ThemeColors styles;
    public final String title;

    public ExpenseSummaryContent(boolean expanded, ThemeColors styles, boolean showHeader, long size, String title, float spacing, Context context) {
        this.expanded = expanded;
        this.styles = styles;
        this.showHeader = showHeader;
        this.size = size;
        this.title = title;
        this.spacing = spacing;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        ThemeColors themeColors = this.styles;
        // The theme's text colour tints both the header text and the closing arrow icon.
        ColorProvider contentColor = themeColors.text;
        ColumnScope columnScope = (ColumnScope) scope;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$Column");
        GlanceModifier modifierCompanion = GlanceModifier.Companion;
        boolean expanded = this.expanded;
        boolean showHeader = this.showHeader;
        // Each branch opens a replace group under its own key, and the single endReplaceGroup
        // after the if closes whichever one was opened. This keeps the header's composition slots
        // apart from the collapsed case, so switching expanded replaces the group.
        if (expanded) {
            composer.startReplaceGroup(-1336499138);
            // When expanded, a fixed header string in bold at size 12 comes before a divider, with
            // 6 above it and 8 below.
            WidgetUiKt.boldText("PENVO \u00b7 \u5feb\u901f\u8bb0\u8d26", contentColor, 12, composer, 0);
            SpacerKt.Spacer(SizeModifiersKt.height(modifierCompanion, 6), composer, 0, 0);
            WidgetUiKt.divider(showHeader, themeColors, composer, 0);
            SpacerKt.Spacer(SizeModifiersKt.height(modifierCompanion, 8), composer, 0, 0);
        } else {
            composer.startReplaceGroup(-1360344710);
        }
        composer.endReplaceGroup();
        // The preferred button size is 46 when expanded and 38 otherwise. The check below applies
        // it as a cap.
        float preferredSize = expanded ? 46 : 38;
        // The packed size is used only through DensityUtils.width. It feeds both the button size
        // and the label width below.
        // This is half the width left after 32 of padding, minus 6 between the two buttons. For
        // example, width 160 gives 58, which the check below caps to 46 when expanded. Width 100
        // gives 28, which stays.
        float buttonSize = (DensityUtils.width(this.size) - 32) / 2.0f - 6;
        // the smaller of the preferred size and the space left per button
        if (preferredSize <= buttonSize) {
            buttonSize = preferredSize;
        }
        // The icon is 0.52 of the button, so a button of 46 holds an icon of 23.92.
        // IconPairRowContent places the two buttons in equal-weight boxes.
        RowKt.Row(SizeModifiersKt.fillMaxWidth(modifierCompanion), 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(-2088665172, true, new IconPairRowContent(this.context, themeColors, buttonSize, 0.52f * buttonSize), composer, 54), composer, 0, 0);
        SpacerKt.Spacer(SizeModifiersKt.height(modifierCompanion, 8), composer, 0, 0);
        // This divider is drawn in both layouts. When expanded it is the second one, after the
        // header's.
        WidgetUiKt.divider(showHeader, themeColors, composer, 0);
        SpacerKt.Spacer(SizeModifiersKt.height(modifierCompanion, 6), composer, 0, 0);
        // The title width is the widget width less 12 and twice spacing. For example, width 160
        // with spacing 8 gives 132. The label uses alignment 3, serif true and singleLine false.
        WidgetUiKt.labelText(this.title, themeColors, 3, true, false, (DensityUtils.width(this.size) - 12) - (this.spacing * 2), composer, 3072, 16);
        SpacerKt.Spacer(SizeModifiersKt.height(modifierCompanion, 5), composer, 0, 0);
        // The arrow is 90 by 16 when expanded and 64 by 12 otherwise.
        WidgetUiKt.iconBox(R.drawable.ic_arrow_right, contentColor, expanded ? SizeModifiersKt.size(modifierCompanion, 90, 16) : SizeModifiersKt.size(modifierCompanion, 64, 12), composer, 0);
        return Unit.INSTANCE;
    }
}
