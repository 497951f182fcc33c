/*
 * Row content for the expanded card: two icon buttons, a title box that takes the remaining width,
 * and a fixed trailing icon, separated by spacers. CardContentSwitch's expanded branch builds it
 * from the card's context, colours, title and size. The changed argument is ignored, so the whole
 * row is emitted on every invocation.
 */
package app.widget;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.layout.BoxKt;

import android.content.Context;

import androidx.glance.layout.RowScope;

import androidx.glance.GlanceModifier;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MicPhotoRow implements Function3 {
    public final Context $context;
    public final String $label;
    public final long $size;
    public final theme.ThemeColors $state;

    /**
     * Row order: mic, a 10 spacer, photo, a 12 spacer, the title box, an 8 spacer, then a 44 by 22
     * icon tinted with the theme's action colour.
     */
    @Override
    public final Object invoke(Object scope, Object composerObj, Object changedObj) {
        RowScope rowReceiver = (RowScope) scope;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Throws if the row receiver is null, before any child is emitted.
        Intrinsics.checkNotNullParameter(rowReceiver, "$this$Row");
        // Both buttons share size 34, icon size 18, background 0 and the same flags, so they
        // differ only in icon resource and mode string.
        WidgetUiKt.iconButton(this.$context, 2131230890, "mic", this.$state, 34, 18, 0, composer, 221568, 64);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 10), composer, 0, 0);
        WidgetUiKt.iconButton(this.$context, 2131230889, "photo", this.$state, 34, 18, 0, composer, 221568, 64);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 12), composer, 0, 0);
        // Unlike ToolbarRowContent, no title width is computed here. The box takes its modifier
        // from rowReceiver.defaultWeight().
        BoxKt.Box(rowReceiver.defaultWeight(GlanceModifier.Companion), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1476825717, true, new TitleContent(this.$label, this.$state, this.$size), composer, 54), composer, 384, 2);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 8), composer, 0, 0);
        // The trailing icon has a fixed size, so width changes fall on the weighted title box
        // alone.
        WidgetUiKt.iconBox(2131230941, this.$state.action, SizeModifiersKt.size(GlanceModifier.Companion, 44, 22), composer, 0);
        return Unit.INSTANCE;
    }

    /**
     * label and size are used only by the TitleContent placed inside the weighted box.
     */
    public MicPhotoRow(Context context, theme.ThemeColors themeColors, String label, long size) {
        this.$context = context;
        this.$state = themeColors;
        this.$label = label;
        this.$size = size;
    }
}
