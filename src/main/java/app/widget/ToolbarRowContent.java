/*
 * Row content with two icon buttons followed by a title text whose width is derived from the card
 * size. It ignores the changed argument, checks the row receiver, and then emits the buttons,
 * their spacers and the label in a fixed order.
 */
package app.widget;

import app.compose.unit.DensityUtils;

import androidx.compose.runtime.Composer;

import android.content.Context;

import androidx.glance.layout.RowScope;

import androidx.glance.GlanceModifier;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarRowContent implements Function3 {
    public final Context $context;
    public final theme.ThemeColors $state;
    public final String $title;
    public final long $size;
    /**
     * The amount subtracted from the card width, together with 120, to get the title width.
     */
    public final float $bubbleWidth;

    public ToolbarRowContent(Context context, theme.ThemeColors state, String title, long size, float bubbleWidth) {
        this.$context = context;
        this.$state = state;
        this.$title = title;
        this.$size = size;
        this.$bubbleWidth = bubbleWidth;
    }

    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        RowScope rowReceiver = (RowScope) scope;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        Intrinsics.checkNotNullParameter(rowReceiver, "$this$Row");
        // The buttons and spacers match MicPhotoRow: each button is 34 with an 18 icon, followed
        // by spacers of 10 and 12.
        WidgetUiKt.iconButton(this.$context, 2131230890, "mic", this.$state, 34, 18, 0, composer, 221568, 64);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 10), composer, 0, 0);
        WidgetUiKt.iconButton(this.$context, 2131230889, "photo", this.$state, 34, 18, 0, composer, 221568, 64);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 12), composer, 0, 0);
        // DensityUtils.width reads the width out of the captured size value.
        float width = DensityUtils.width(this.$size);
        // The title width is the captured width minus bubbleWidth minus 120, e.g. 300 - 80 - 120 =
        // 100. It is passed on as computed.
        WidgetUiKt.labelText(this.$title, this.$state, 4, false, true, (width - this.$bubbleWidth) - 120, composer, 24576, 8);
        return Unit.INSTANCE;
    }
}
