package app.widget;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.layout.BoxKt;

import android.content.Context;

import androidx.glance.layout.RowScope;

import androidx.glance.layout.BoxKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.SpacerKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;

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
        RowScope rowReceiver = (RowScope) obj;
        Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        Intrinsics.checkNotNullParameter(rowReceiver, "$this$Row");
        WidgetUiKt.iconButton(this.$context, 2131230890, "mic", this.$state, 34, 18, 0, composer, 221568, 64);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 10), composer, 0, 0);
        WidgetUiKt.iconButton(this.$context, 2131230889, "photo", this.$state, 34, 18, 0, composer, 221568, 64);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 12), composer, 0, 0);
        // Unlike ToolbarRowContent, no title width is computed here. The box takes its modifier
        // from rowReceiver.weight().
        BoxKt.Box(rowReceiver.defaultWeight(GlanceModifier.Companion), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1476825717, true, new TitleContent(this.$label, this.$state, this.$this_withType), composer, 54), composer, 384, 2);
        SpacerKt.Spacer(SizeModifiersKt.width(GlanceModifier.Companion, 8), composer, 0, 0);
        WidgetUiKt.iconBox(2131230941, this.$state.action, SizeModifiersKt.size(GlanceModifier.Companion, 44, 22), composer, 0);
        return Unit.INSTANCE;
    }

    public MicPhotoRow(Context context, theme.ThemeColors themeColors, String str, long j) {
        this.$context = context;
        this.$state = themeColors;
        this.$label = str;
        this.$this_withType = j;
    }
}
