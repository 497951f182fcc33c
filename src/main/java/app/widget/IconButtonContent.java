/*
 * Draws one icon button inside a box, choosing mic or photo by variant. It takes its context,
 * colours, sizes and the frame's icon background from the fields. The low bits of the changed
 * flags decide whether it draws or lets the composer skip.
 */
package app.widget;

import theme.ThemeColors;
import androidx.compose.runtime.Composer;
import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import com.tordaria.penvo.R;

public final class IconButtonContent implements Function2 {
    public final int variant;
    public final ThemeFrame frame;
    public final Context context;
    public final float buttonSize;
    public final float iconSize;
    public final ThemeColors styles;

    public IconButtonContent(Context context, ThemeColors styles, float buttonSize, float iconSize, ThemeFrame frame, int variant) {
        this.variant = variant;
        this.context = context;
        this.styles = styles;
        this.buttonSize = buttonSize;
        this.iconSize = iconSize;
        this.frame = frame;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        // Variant 0 draws the mic button; every other value draws the photo button. Both pass
        // frame.icon as the background and a final 0, where SwitchableContent passes 0 and 64.
        switch (this.variant) {
            case 0:
                // The first argument is true unless the low two bits of changed equal 2. When
                // shouldExecute returns false, skipToGroupEnd keeps this group's earlier output
                // instead of drawing again.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    WidgetUiKt.iconButton(this.context, R.drawable.ic_dialog_mic, "mic", this.styles, this.buttonSize, this.iconSize, this.frame.icon, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    WidgetUiKt.iconButton(this.context, R.drawable.ic_dialog_photo, "photo", this.styles, this.buttonSize, this.iconSize, this.frame.icon, composer, 384, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
