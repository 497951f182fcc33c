package app.widget;

import app.theme.ThemeColors;
import app.compose.layout.ColumnKt;
import app.compose.layout.ModifierKt;
import app.compose.layout.SpacerKt;
import app.compose.material.TextKt;
import app.compose.ui.ModifierCompanion;
import androidx.compose.runtime.m_2;
import app.compose.core.ColumnScope;
import app.lang.function.Callback;
import app.lang.internal.Intrinsics;
import app.compose.graphics.Color;
import app.compose.text.FontFamily;
import app.compose.text.FontWeight;
import app.compose.text.TextStyle;
import app.compose.runtime.ComposableLambdaKt;
import app.lang.Unit;
import app.compose.unit.Dp;
import app.compose.unit.DensityUtils;
import app.compose.unit.TextUnit;
import app.compose.unit.TextUnitType;
import android.content.Context;
import com.tordaria.penvo.R;

public final class ExpenseSummaryContent implements Callback {
    public final Context context;
    public final boolean expanded;
    public final long searchQuery;
    public final float spacing;
    public final boolean showHeader;
    public final ThemeColors styles;
    public final String title;

    public ExpenseSummaryContent(boolean expanded, ThemeColors styles, boolean showHeader, long searchQuery, String title, float spacing, Context context) {
        this.expanded = expanded;
        this.styles = styles;
        this.showHeader = showHeader;
        this.searchQuery = searchQuery;
        this.title = title;
        this.spacing = spacing;
        this.context = context;
    }

    @Override // app.lang.function.Callback
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        ThemeColors themeColors = this.styles;
        Color contentColor = (Color) themeColors.contentColor;
        ColumnScope columnScope = (ColumnScope) scope;
        m_2 composer = (m_2) composerObj;
        ((Integer) changedObj).intValue();
        Intrinsics.checkNotNullParameter(columnScope, "$this$Column");
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        boolean expanded = this.expanded;
        boolean showHeader = this.showHeader;
        if (expanded) {
            composer.N(-1336499138);
            // font size 12 packed together with its unit type
            long fontSize = Float.floatToIntBits(12) & 0xffffffffL | 0x100000000L;
            TextUnitType[] unitTypes = TextUnit.types;
            TextKt.text("PENVO \u00b7 \u5feb\u901f\u8bb0\u8d26", null, new TextStyle(contentColor, new TextUnit(fontSize), new FontWeight(700), null, FontFamily.DEFAULT, 56), 1, composer, 3078, 2);
            SpacerKt.spacer(ModifierKt.height(modifierCompanion, 6), composer, 0);
            WidgetUiKt.divider(showHeader, themeColors, composer, 0);
            SpacerKt.spacer(ModifierKt.height(modifierCompanion, 8), composer, 0);
        } else {
            composer.N(-1360344710);
        }
        composer.o(false);
        Dp dp = new Dp(expanded ? 46 : 38);
        // searchQuery is used only as the size given to DensityUtils.width. It feeds both the
        // button size and the label width below.
        long size = this.searchQuery;
        // This is half the width left after 32 of padding, minus 6 between the two buttons. For
        // example, width 160 gives 58, which the check below caps to 46 when expanded. Width 100
        // gives 28, which stays.
        Dp dp2 = new Dp((DensityUtils.width(size) - 32) / 2.0f - 6);
        // the smaller of the preferred size and the space left per button
        if (dp.compareTo(dp2) <= 0) {
            dp2 = dp;
        }
        // Icons inside the row are drawn at 0.52 of the button size, so 46 gives about 23.9.
        ColumnKt.row(0, 3072, 6, ModifierKt.fillMaxWidth(modifierCompanion), composer, ComposableLambdaKt.rememberComposableLambda(-2088665172, new IconPairRowContent(this.context, themeColors, dp2.value, 0.52f * dp2.value), composer));
        SpacerKt.spacer(ModifierKt.height(modifierCompanion, 8), composer, 0);
        // When expanded, this is the second divider; the first sits under the header text.
        WidgetUiKt.divider(showHeader, themeColors, composer, 0);
        SpacerKt.spacer(ModifierKt.height(modifierCompanion, 6), composer, 0);
        // The label gets up to 3 lines within the width minus 12 and twice spacing. For example,
        // width 200 and spacing 10 leave 168.
        WidgetUiKt.labelText(this.title, themeColors, 3, true, false, (DensityUtils.width(size) - 12) - (this.spacing * 2), composer, 3072, 16);
        SpacerKt.spacer(ModifierKt.height(modifierCompanion, 5), composer, 0);
        // The arrow is 90 by 16 when expanded and 64 by 12 otherwise.
        WidgetUiKt.actionIcon(R.drawable.ic_arrow_right, contentColor, expanded ? ModifierKt.height(ModifierKt.width(90), 16) : ModifierKt.height(ModifierKt.width(64), 12), composer, 0);
        return Unit.INSTANCE;
    }
}
