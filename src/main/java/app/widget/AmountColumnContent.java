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
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        Intrinsics.checkNotNullParameter((ColumnScope) scope, "$this$Column");
        float available = (DensityUtils.width(this.amount) - 16) - this.category.x1;
        EyeSpecDefaults eyeSpecDefaults = this.category;
        // This is the width left for the row and the label: width minus 16, padding and top. For
        // example, width 200, padding 8 and top 12 give 164.
        float top = available - eyeSpecDefaults.x2;
        float buttonSize = 46;
        if (!this.expanded) {
            buttonSize = 38;
        }
        float dp = buttonSize;
        // Half of that, less 6 between the two buttons; 164 gives 76, so the preferred 46 or 38 is
        // used.
        float dp2 = top / 2 - 6;
        // the smaller of the preferred size and the space left per button
        if (dp <= dp2) {
            dp2 = dp;
        }
        float iconSize = dp2;
        // The icon inside each button is 0.52 of the button size.
        RowKt.Row(SizeModifiersKt.fillMaxWidth(GlanceModifier.Companion), 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(83000600, true, new CategoryRowContent(this.context, this.styles, iconSize, iconSize * 0.52f, this.category), composer, 54), composer, 0, 0);
        float gap = 6;
        // The gap under the row is 14 when expanded. Otherwise it is 10 from width 110 up and 6
        // below that.
        if (this.expanded) {
            gap = 14;
        } else if (Float.compare(DensityUtils.width(this.amount), 110) >= 0) {
            gap = 10;
        }
        SpacerKt.Spacer(SizeModifiersKt.height(GlanceModifier.Companion, gap), composer, 0, 0);
        // The label uses the same remaining width as the row, up to 3 lines.
        WidgetUiKt.labelText(this.label, this.styles, 3, eyeSpecDefaults.enabled, false, top, composer, 0, 16);
        return Unit.INSTANCE;
    }
}
