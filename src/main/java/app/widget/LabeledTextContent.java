/*
 * Holds every argument of a labelText call and replays them when invoked with a composer, so the
 * same label can be drawn again later.
 */
package app.widget;

import theme.ThemeColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabeledTextContent implements Function2 {
    /**
     * $default is passed through unchanged as labelText's last argument.
     */
    public final int $default;
    /**
     * $maxWidth becomes labelText's width limit as stored, and nothing here changes it.
     */
    public final float $maxWidth;
    public final int $changed;
    public final String $text;
    public final boolean serif;
    public final boolean singleLine;
    public final int $textAlign;
    public final ThemeColors styles;

    public LabeledTextContent(String text, ThemeColors styles, int textAlign, boolean serif, boolean singleLine, float maxWidth, int changed, int defaults) {
        this.$text = text;
        this.styles = styles;
        this.$textAlign = textAlign;
        this.serif = serif;
        this.singleLine = singleLine;
        this.$maxWidth = maxWidth;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // $textAlign carries the text alignment. The booleans serif and singleLine fill labelText's
        // fourth and fifth arguments. $changed, with its low bit set, goes through
        // updateChangedFlags ahead of $default.
        WidgetUiKt.labelText(this.$text, this.styles, this.$textAlign, this.serif, this.singleLine, this.$maxWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
