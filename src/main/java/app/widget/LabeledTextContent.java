package app.widget;

import theme.ThemeColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LabeledTextContent implements Function2 {
    public final int $changed$field;
    public final float $maxWidth;
    public final int $padding;
    public final String $text;
    public final boolean dp;
    public final boolean maxLines;
    public final int $maxLines;
    public final ThemeColors styles;

    public LabeledTextContent(String text, ThemeColors styles, int lineCount, boolean dp, boolean maxLines, float maxWidth, int padding, int changedField) {
        this.$text = text;
        this.styles = styles;
        this.$maxLines = lineCount;
        this.dp = dp;
        this.maxLines = maxLines;
        this.$maxWidth = maxWidth;
        this.$padding = padding;
        this.$changed$field = changedField;
    }

    @Override // app.lang.function.Content
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // $maxLines carries the line count. The booleans dp and maxLines fill labelText's fourth
        // and fifth arguments. $padding, with its low bit set, goes through b_2.i ahead of
        // $changed$field.
        WidgetUiKt.labelText(this.$text, this.styles, this.$maxLines, this.dp, this.maxLines, this.$maxWidth, composer, RecomposeScopeImplKt.updateChangedFlags(this.$padding | 1), this.$changed$field);
        return Unit.INSTANCE;
    }
}
