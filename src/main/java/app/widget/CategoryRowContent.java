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
 * This is the same two-box row as IconPairRowContent, but its buttons come from IconButtonContent.
 * So they show category.iconRes, where SwitchableContent passes 0.
 */
public final class CategoryRowContent implements Callback {
    public final EyeSpecDefaults category;
    public final Context context;
    public final float iconSize;
    public final float spacing;
    public final ThemeColors styles;

    public CategoryRowContent(Context context, ThemeColors styles, float iconSize, float spacing, EyeSpecDefaults category) {
        this.context = context;
        this.styles = styles;
        this.iconSize = iconSize;
        this.spacing = spacing;
        this.category = category;
    }

    @Override // app.lang.function.Callback
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        m_2 composer = (m_2) composerObj;
        ((Integer) changedObj).intValue();
        RowScope rowScope = (RowScope) scope;
        Intrinsics.checkNotNullParameter(rowScope, "$this$Row");
        Modifier weightModifier = rowScope.weightModifier();
        // Each box gets its own lambda key. The first box holds the mic button, the second the
        // photo button.
        BoxKt.box(weightModifier, Alignment.CENTER, ComposableLambdaKt.rememberComposableLambda(-333623302, new IconButtonContent(this.context, this.styles, this.iconSize, this.spacing, this.category, 0), composer), composer, 384, 0);
        BoxKt.box(rowScope.weightModifier(), Alignment.CENTER, ComposableLambdaKt.rememberComposableLambda(351508963, new IconButtonContent(this.context, this.styles, this.iconSize, this.spacing, this.category, 1), composer), composer, 384, 0);
        return Unit.INSTANCE;
    }
}
