/*
 * Splits a row into two centred boxes of equal weight, holding SwitchableContent variant 0 (mic)
 * and variant 1 (photo). Both get the same context, colours and sizes. Unlike CategoryRowContent,
 * it takes no frame, so SwitchableContent draws both buttons with a background of 0.
 */
package app.widget;

import kotlin.jvm.functions.Function2;

import theme.ThemeColors;
import androidx.glance.layout.BoxKt;
import androidx.compose.runtime.Composer;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.RowScope;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import android.content.Context;
import androidx.glance.GlanceModifier;

public final class IconPairRowContent implements Function3 {
    public final Context context;
    public final float buttonSize;
    public final float iconSize;
    public final ThemeColors styles;

    public IconPairRowContent(Context context, ThemeColors styles, float buttonSize, float iconSize) {
        this.context = context;
        this.styles = styles;
        this.buttonSize = buttonSize;
        // iconSize lands in iconButton's icon-size argument, where InputRowContent passes 18.
        // ExpenseSummaryContent sets it to 0.52 of buttonSize.
        this.iconSize = iconSize;
    }

    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        RowScope rowScope = (RowScope) scope;
        Intrinsics.checkNotNullParameter(rowScope, "$this$Row");
        GlanceModifier weightModifier = rowScope.defaultWeight(GlanceModifier.Companion);
        // The context goes into SwitchableContent's Object source. Variants 0 and 1 cast it back
        // to Context, so only a Context may be passed here.
        BoxKt.Box(weightModifier, Alignment.Companion.getCenter(), (Function2) ComposableLambdaKt.rememberComposableLambda(-1925768950, true, new SwitchableContent(this.context, this.styles, this.buttonSize, this.iconSize, 0), composer, 54), composer, 384, 0);
        // This box gets its own weighted modifier and a separate remember key, so the two lambdas
        // are remembered apart.
        BoxKt.Box(rowScope.defaultWeight(GlanceModifier.Companion), Alignment.Companion.getCenter(), (Function2) ComposableLambdaKt.rememberComposableLambda(1647629377, true, new SwitchableContent(this.context, this.styles, this.buttonSize, this.iconSize, 1), composer, 54), composer, 384, 0);
        return Unit.INSTANCE;
    }
}
