package app.widget;

import app.theme.ThemeColors;
import app.compose.layout.BoxKt;
import androidx.compose.runtime.m_2;
import app.compose.core.Alignment;
import app.compose.core.RowScope;
import app.lang.function.Callback;
import app.lang.internal.Intrinsics;
import app.compose.runtime.ComposableLambdaKt;
import app.lang.Unit;
import android.content.Context;
import app.compose.ui.Modifier;

/**
 * A row of two boxes, both given a weight modifier from the same row scope. The first holds the
 * mic button (variant 0) and the second the photo button (variant 1).
 */
public final class IconPairRowContent implements Callback {
    public final Context context;
    public final float iconSize;
    public final float spacing;
    public final ThemeColors styles;

    public IconPairRowContent(Context context, ThemeColors styles, float iconSize, float spacing) {
        this.context = context;
        this.styles = styles;
        this.iconSize = iconSize;
        // spacing lands in iconButton's icon-size argument, where InputRowContent passes 18.
        // ExpenseSummaryContent sets it to 0.52 of iconSize.
        this.spacing = spacing;
    }

    @Override // app.lang.function.Callback
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        m_2 composer = (m_2) composerObj;
        ((Integer) changedObj).intValue();
        RowScope rowScope = (RowScope) scope;
        Intrinsics.checkNotNullParameter(rowScope, "$this$Row");
        Modifier weightModifier = rowScope.weightModifier();
        BoxKt.box(weightModifier, Alignment.CENTER, ComposableLambdaKt.rememberComposableLambda(-1925768950, new SwitchableContent(this.context, this.styles, this.iconSize, this.spacing, 0), composer), composer, 384, 0);
        BoxKt.box(rowScope.weightModifier(), Alignment.CENTER, ComposableLambdaKt.rememberComposableLambda(1647629377, new SwitchableContent(this.context, this.styles, this.iconSize, this.spacing, 1), composer), composer, 384, 0);
        return Unit.INSTANCE;
    }
}
