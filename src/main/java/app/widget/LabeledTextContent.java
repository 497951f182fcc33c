package app.widget;

import app.theme.ThemeColors;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.b_2;
import app.lang.function.Content;
import app.lang.Unit;

public final class LabeledTextContent implements Content {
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
        m_2 composer = (m_2) composerObj;
        ((Integer) changedObj).getClass();
        // $maxLines carries the line count. The booleans dp and maxLines fill labelText's fourth
        // and fifth arguments. $padding, with its low bit set, goes through b_2.i ahead of
        // $changed$field.
        WidgetUiKt.labelText(this.$text, this.styles, this.$maxLines, this.dp, this.maxLines, this.$maxWidth, composer, b_2.i(this.$padding | 1), this.$changed$field);
        return Unit.INSTANCE;
    }
}
