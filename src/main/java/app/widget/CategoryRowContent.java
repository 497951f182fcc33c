/*
 * Splits a row into two boxes of equal weight, each centring one IconButtonContent. Variant 0 in
 * the first box draws the mic button and variant 1 in the second draws the photo button. Both
 * boxes get the same context, colours, button size, icon size and frame, so the two buttons always
 * match.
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

/**
 * This is the same two-box row as IconPairRowContent, but its buttons come from IconButtonContent.
 * So they pass frame.icon as the button background, where SwitchableContent passes 0.
 */
public final class CategoryRowContent implements Function3 {
    public final ThemeFrame frame;
    public final Context context;
    public final float buttonSize;
    public final float iconSize;
    public final ThemeColors styles;

    public CategoryRowContent(Context context, ThemeColors styles, float buttonSize, float iconSize, ThemeFrame frame) {
        this.context = context;
        this.styles = styles;
        this.buttonSize = buttonSize;
        this.iconSize = iconSize;
        this.frame = frame;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        RowScope rowScope = (RowScope) scope;
        Intrinsics.checkNotNullParameter(rowScope, "$this$Row");
        // defaultWeight gives each box an equal share of the row's width, which centres each
        // button in its half.
        GlanceModifier weightModifier = rowScope.defaultWeight(GlanceModifier.Companion);
        BoxKt.Box(weightModifier, Alignment.Companion.getCenter(), (Function2) ComposableLambdaKt.rememberComposableLambda(-333623302, true, new IconButtonContent(this.context, this.styles, this.buttonSize, this.iconSize, this.frame, 0), composer, 54), composer, 384, 0);
        // This call builds its own weighted modifier and uses a different remember key from the
        // first box, so each box's lambda is remembered separately.
        BoxKt.Box(rowScope.defaultWeight(GlanceModifier.Companion), Alignment.Companion.getCenter(), (Function2) ComposableLambdaKt.rememberComposableLambda(351508963, true, new IconButtonContent(this.context, this.styles, this.buttonSize, this.iconSize, this.frame, 1), composer, 54), composer, 384, 0);
        return Unit.INSTANCE;
    }
}
