package app.widget;

import app.compose.unit.DensityUtils;

import androidx.glance.ImageProvider;

import android.content.Context;

import androidx.glance.layout.Alignment;
import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;

import androidx.glance.layout.BoxKt;
import androidx.glance.layout.ColumnKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.RowKt;
import androidx.glance.layout.SizeModifiersKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The constructor chooses the mode. The first constructor (switching_field 0) lays out the
 * content. The second (1) draws the masked background and nests a mode-0 instance inside it.
 */
public final class CardContentSwitch implements Function2 {
    public final boolean $enabled;
    public final boolean $expanded;
    public final boolean $highlighted;
    public final Context $this_NeedsGlance;
    public final long $this_withType;
    public final String $title;
    public final theme.ThemeColors $typeSwitch;
    public final int switching_field;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    GlanceModifier base = GlanceModifier.Companion;
                    // Each composer.N opens with its own key and is closed by a matching
                    // composer.o(false). The expanded branch uses one pair. The collapsed branch
                    // uses an outer pair around one inner pair from the icon-box check; keep them
                    // balanced.
                    if (this.$expanded) {
                        composer.startReplaceGroup(416354794);
                        long j = this.$this_withType;
                        Context context = this.$this_NeedsGlance;
                        RowKt.Row(PaddingKt.padding(SizeModifiersKt.fillMaxSize(base), 12, 0), 0, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(1033674925, true, new MicPhotoRow(context, this.$typeSwitch, this.$title, j), composer, 54), composer, 0, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(417409786);
                        // The same 120 threshold decides pad below. The centered icon box
                        // therefore appears exactly when the padding is 10; under 120 there is no
                        // box and the padding is 4.
                        if (Float.compare(DensityUtils.width(this.$this_withType), 120) >= 0) {
                            composer.startReplaceGroup(290560277);
                            GlanceModifier base2 = SizeModifiersKt.fillMaxSize(base);
                            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(236937291, true, new ProgressIconContent(this.$typeSwitch, this.$enabled, this.$this_withType), composer, 54);
                            BoxKt.Box(PaddingKt.padding(base2, 4), Alignment.Companion.getCenter(), (Function2) content, composer, 384, 0);
                        } else {
                            composer.startReplaceGroup(394400532);
                        }
                        composer.endReplaceGroup();
                        float pad = Float.compare(DensityUtils.width(this.$this_withType), 120) < 0 ? 4 : 10;
                        ColumnKt.Column(PaddingKt.padding(SizeModifiersKt.fillMaxSize(base), pad, 4), 1, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(1331220552, true, new ExpenseSummaryContent(this.$enabled, this.$typeSwitch, this.$highlighted, this.$this_withType, this.$title, pad, this.$this_NeedsGlance), composer, 54), composer, 0, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // A MaskIconPainter(0) is built only when composer.E returns j_2.a. It is then
                    // stored with composer.W, and later calls reuse the stored one.
                    Object rememberedValue = composer2.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new MaskIconPainter(0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    ImageProvider image = ShapeDrawing.renderBitmap(this.$this_NeedsGlance, this.$this_withType, (Function3) rememberedValue);
                    WidgetUiKt.actionButton(image, this.$typeSwitch.background, composer2, 0);
                    GlanceModifier base3 = SizeModifiersKt.fillMaxSize(GlanceModifier.Companion);
                    // These argument types match the first constructor, so the nested content
                    // always runs in mode 0 with the same captured values.
                    BoxKt.Box(PaddingKt.padding(base3, 6, 6), null, (Function2) ComposableLambdaKt.rememberComposableLambda(482983342, true, new CardContentSwitch(this.$expanded, this.$this_withType, this.$this_NeedsGlance, this.$typeSwitch, this.$title, this.$enabled, this.$highlighted), composer2, 54), composer2, 384, 2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    public CardContentSwitch(boolean z, long j, Context context, theme.ThemeColors themeColors, String str, boolean z3, boolean z4) {
        this.switching_field = 0;
        this.$expanded = z;
        this.$this_withType = j;
        this.$this_NeedsGlance = context;
        this.$typeSwitch = themeColors;
        this.$title = str;
        this.$enabled = z3;
        this.$highlighted = z4;
    }

    /**
     * The parameter order differs from the first constructor. Overload resolution by argument
     * types is what selects mode 1.
     */
    public CardContentSwitch(Context context, long j, theme.ThemeColors themeColors, boolean z, String str, boolean z3, boolean z4) {
        this.switching_field = 1;
        this.$this_NeedsGlance = context;
        this.$this_withType = j;
        this.$typeSwitch = themeColors;
        this.$expanded = z;
        this.$title = str;
        this.$enabled = z3;
        this.$highlighted = z4;
    }
}
