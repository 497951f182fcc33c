package app.widget;

import app.theme.ThemeColors;
import androidx.compose.runtime.m_2;
import android.content.Context;
import app.lang.function.Content;
import app.lang.Unit;
import com.tordaria.penvo.R;

/**
 * source must be a Context for variants 0 and 1 and a String for any other variant. A mismatch
 * fails with ClassCastException when invoked.
 */
public final class SwitchableContent implements Content {
    public final int variant;
    public final Object source;
    public final float iconSize;
    public final float spacing;
    public final ThemeColors styles;

    public SwitchableContent(Object source, ThemeColors styles, float iconSize, float spacing, int variant) {
        this.variant = variant;
        this.source = source;
        this.styles = styles;
        this.iconSize = iconSize;
        this.spacing = spacing;
    }

    @Override // app.lang.function.Content
    public final Object invoke(Object composerObj, Object changedObj) {
        m_2 composer = (m_2) composerObj;
        int changed = ((Integer) changedObj).intValue();
        switch (this.variant) {
            case 0:
                Context context = (Context) this.source;
                if (composer.G(changed & 1, (changed & 3) != 2)) {
                    WidgetUiKt.iconButton(context, R.drawable.ic_dialog_mic, "mic", this.styles, this.iconSize, this.spacing, 0, composer, 384, 64);
                } else {
                    composer.J();
                }
                return Unit.INSTANCE;
            case 1:
                Context context2 = (Context) this.source;
                if (composer.G(changed & 1, (changed & 3) != 2)) {
                    WidgetUiKt.iconButton(context2, R.drawable.ic_dialog_photo, "photo", this.styles, this.iconSize, this.spacing, 0, composer, 384, 64);
                } else {
                    composer.J();
                }
                return Unit.INSTANCE;
            default:
                String str = (String) this.source;
                if (composer.G(changed & 1, (changed & 3) != 2)) {
                    float width = this.spacing;
                    // In the text variant, iconSize only picks labelText's fifth argument, true
                    // below 100. The width is 80 percent of spacing, so spacing 150 gives 120.
                    WidgetUiKt.labelText(str, this.styles, 3, false, this.iconSize < 100.0f, width * 0.8f, composer, 0, 8);
                } else {
                    composer.J();
                }
                return Unit.INSTANCE;
        }
    }
}
