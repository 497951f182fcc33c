package app.widget;

import app.theme.ThemeColors;
import app.compose.layout.ColumnKt;
import app.compose.layout.ModifierKt;
import app.compose.layout.SpacerKt;
import app.compose.ui.ModifierCompanion;
import androidx.compose.runtime.m_2;
import app.compose.core.ColumnScope;
import app.lang.function.Callback;
import app.lang.internal.Intrinsics;
import app.compose.runtime.ComposableLambdaKt;
import app.lang.Unit;
import app.compose.unit.Dp;
import app.compose.unit.DensityUtils;
import android.content.Context;

public final class AmountColumnContent implements Callback {
    public final long amount;
    public final EyeSpecDefaults category;
    public final Context context;
    public final boolean expanded;
    public final String label;
    public final ThemeColors styles;

    public AmountColumnContent(long amount, EyeSpecDefaults category, boolean expanded, String label, ThemeColors styles, Context context) {
        this.amount = amount;
        this.category = category;
        this.expanded = expanded;
        this.label = label;
        this.styles = styles;
        this.context = context;
    }

    @Override // app.lang.function.Callback
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        m_2 composer = (m_2) composerObj;
        ((Integer) changedObj).intValue();
        Intrinsics.checkNotNullParameter((ColumnScope) scope, "$this$Column");
        float available = (DensityUtils.width(this.amount) - 16) - this.category.padding;
        EyeSpecDefaults eyeSpecDefaults = this.category;
        // This is the width left for the row and the label: width minus 16, padding and top. For
        // example, width 200, padding 8 and top 12 give 164.
        float top = available - eyeSpecDefaults.top;
        float buttonSize = 46;
        if (!this.expanded) {
            buttonSize = 38;
        }
        Dp dp = new Dp(buttonSize);
        // Half of that, less 6 between the two buttons; 164 gives 76, so the preferred 46 or 38 is
        // used.
        Dp dp2 = new Dp(top / 2 - 6);
        // the smaller of the preferred size and the space left per button
        if (dp.compareTo(dp2) <= 0) {
            dp2 = dp;
        }
        float iconSize = dp2.value;
        // The icon inside each button is 0.52 of the button size.
        ColumnKt.row(0, 3072, 6, ModifierKt.fillMaxWidth(ModifierCompanion.INSTANCE), composer, ComposableLambdaKt.rememberComposableLambda(83000600, new CategoryRowContent(this.context, this.styles, iconSize, iconSize * 0.52f, this.category), composer));
        float gap = 6;
        // The gap under the row is 14 when expanded. Otherwise it is 10 from width 110 up and 6
        // below that.
        if (this.expanded) {
            gap = 14;
        } else if (Float.compare(DensityUtils.width(this.amount), 110) >= 0) {
            gap = 10;
        }
        SpacerKt.spacer(ModifierKt.height(ModifierCompanion.INSTANCE, gap), composer, 0);
        // The label uses the same remaining width as the row, up to 3 lines.
        WidgetUiKt.labelText(this.label, this.styles, 3, eyeSpecDefaults.enabled, false, top, composer, 0, 16);
        return Unit.INSTANCE;
    }
}
