/*
 * Chooses one of three bodies by variant: 0 draws a mic button, 1 draws a photo button, and any
 * other value draws a text label. source is an Object, and its required type depends on the
 * variant: a Context for 0 and 1, a String otherwise. A mismatch throws ClassCastException when
 * invoked. In the button variants, buttonSize and iconSize are sizes, but in the text variant they
 * take other roles.
 */
package app.widget;

import theme.ThemeColors;
import androidx.compose.runtime.Composer;
import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.tordaria.penvo.R;

public final class SwitchableContent implements Function2 {
    public final int variant;
    public final Object source;
    public final float buttonSize;
    public final float iconSize;
    public final ThemeColors styles;

    public SwitchableContent(Object source, ThemeColors styles, float buttonSize, float iconSize, int variant) {
        this.variant = variant;
        this.source = source;
        this.styles = styles;
        this.buttonSize = buttonSize;
        this.iconSize = iconSize;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        switch (this.variant) {
            case 0:
                // The cast happens before shouldExecute, so a wrong source type throws even when
                // the call would be skipped.
                Context context = (Context) this.source;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The background argument is 0 and the last argument is 64.
                    WidgetUiKt.iconButton(context, R.drawable.ic_dialog_mic, "mic", this.styles, this.buttonSize, this.iconSize, 0, composer, 384, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Context context2 = (Context) this.source;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    WidgetUiKt.iconButton(context2, R.drawable.ic_dialog_photo, "photo", this.styles, this.buttonSize, this.iconSize, 0, composer, 384, 64);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // For any variant other than 0 or 1, source must be a String. It is cast before
                // the skip check.
                String label = (String) this.source;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // In the text variant, buttonSize only picks labelText's fifth argument, true
                    // below 100. The width is 80 percent of iconSize, so iconSize 150 gives 120.
                    WidgetUiKt.labelText(label, this.styles, 3, false, this.buttonSize < 100.0f, this.iconSize * 0.8f, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
