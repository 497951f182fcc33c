package app.widget;

import android.content.Context;

import app.compose.core.RowReceiver;

import components.BoxKt;
import components.ModifierKt;
import components.Spacers;

import composition.ContentLambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class MicPhotoRow implements Function3 {
    public final Context $context;
    public final String $label;
    public final long $this_withType;
    public final theme.ThemeColors $state;

    /**
     * Row order: mic, a 10 spacer, photo, a 12 spacer, the title box, an 8 spacer, then a 44 by 22
     * icon tinted with actionColor.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowReceiver rowReceiver = (RowReceiver) obj;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj2;
        ((Integer) obj3).getClass();
        Intrinsics.checkNotNullParameter(rowReceiver, "$this$Row");
        WidgetUiKt.iconButton(this.$context, 2131230890, "mic", this.$state, 34, 18, 0, composer, 221568, 64);
        Spacers.spacer(ModifierKt.width(10), composer, 0);
        WidgetUiKt.iconButton(this.$context, 2131230889, "photo", this.$state, 34, 18, 0, composer, 221568, 64);
        Spacers.spacer(ModifierKt.width(12), composer, 0);
        // Unlike ToolbarRowContent, no title width is computed here. The box takes its modifier
        // from rowReceiver.weight().
        BoxKt.box(rowReceiver.weight(), null, ContentLambdas.create(-1476825717, new TitleContent(this.$label, this.$state, this.$this_withType), composer), composer, 384, 2);
        Spacers.spacer(ModifierKt.width(8), composer, 0);
        WidgetUiKt.iconBox(2131230941, (color.Color) this.$state.actionColor, ModifierKt.height(ModifierKt.width(44), 22), composer, 0);
        return Unit.INSTANCE;
    }

    public MicPhotoRow(Context context, theme.ThemeColors themeColors, String str, long j) {
        this.$context = context;
        this.$state = themeColors;
        this.$label = str;
        this.$this_withType = j;
    }
}
