package app.widget;

import android.content.Context;

import app.compose.core.Alignment;
import app.compose.core.RoundedShape;
import app.compose.core.Shape;

import components.BoxKt;
import components.Columns;
import components.ModifierKt;
import components.Rows;
import components.SizeKt;

import composition.ContentLambda;
import composition.ContentLambdas;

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
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = ((Integer) obj2).intValue();
                if (composer.G(changed & 1, (changed & 3) != 2)) {
                    ui.ModifierCompanion base = ui.ModifierCompanion.INSTANCE;
                    // Each composer.N opens with its own key and is closed by a matching
                    // composer.o(false). The expanded branch uses one pair. The collapsed branch
                    // uses an outer pair around one inner pair from the icon-box check; keep them
                    // balanced.
                    if (this.$expanded) {
                        composer.N(416354794);
                        long j = this.$this_withType;
                        Context context = this.$this_NeedsGlance;
                        Rows.row(1, 3072, 2, SizeKt.padding(ModifierKt.fill(base), 12, 0), composer, ContentLambdas.create(1033674925, new MicPhotoRow(context, this.$typeSwitch, this.$title, j), composer));
                        composer.o(false);
                    } else {
                        composer.N(417409786);
                        // The same 120 threshold decides pad below. The centered icon box
                        // therefore appears exactly when the padding is 10; under 120 there is no
                        // box and the padding is 4.
                        if (Float.compare(units.DensityUtils.width(this.$this_withType), 120) >= 0) {
                            composer.N(290560277);
                            ui.Modifier base2 = ModifierKt.fill(base);
                            Shape shape = SizeKt.shape(4);
                            ContentLambda content = ContentLambdas.create(236937291, new ProgressIconContent(this.$typeSwitch, this.$enabled, this.$this_withType), composer);
                            BoxKt.box(base2.then(new RoundedShape(shape, shape, shape, shape)), Alignment.CENTER, content, composer, 384, 0);
                        } else {
                            composer.N(394400532);
                        }
                        composer.o(false);
                        float pad = Float.compare(units.DensityUtils.width(this.$this_withType), 120) < 0 ? 4 : 10;
                        Columns.column(1, 1, 3072, SizeKt.padding(ModifierKt.fill(base), pad, 4), composer, ContentLambdas.create(1331220552, new ExpenseSummaryContent(this.$enabled, this.$typeSwitch, this.$highlighted, this.$this_withType, this.$title, pad, this.$this_NeedsGlance), composer));
                        composer.o(false);
                    }
                } else {
                    composer.J();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.G(changed2 & 1, (changed2 & 3) != 2)) {
                    // A MaskIconPainter(0) is built only when composer.E returns j_2.a. It is then
                    // stored with composer.W, and later calls reuse the stored one.
                    Object rememberedValue = composer2.E();
                    if (rememberedValue == androidx.compose.runtime.j_2.a) {
                        rememberedValue = new MaskIconPainter(0);
                        composer2.W(rememberedValue);
                    }
                    ui.MaskImage image = ShapeDrawing.renderBitmap(this.$this_NeedsGlance, this.$this_withType, (Function3) rememberedValue);
                    WidgetUiKt.maskedImage(image, (color.Color) this.$typeSwitch.textColor, composer2, 0);
                    ui.Modifier base3 = ModifierKt.fill(ui.ModifierCompanion.INSTANCE);
                    // These argument types match the first constructor, so the nested content
                    // always runs in mode 0 with the same captured values.
                    BoxKt.box(SizeKt.padding(base3, 6, 6), null, ContentLambdas.create(482983342, new CardContentSwitch(this.$expanded, this.$this_withType, this.$this_NeedsGlance, this.$typeSwitch, this.$title, this.$enabled, this.$highlighted), composer2), composer2, 384, 2);
                } else {
                    composer2.J();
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
