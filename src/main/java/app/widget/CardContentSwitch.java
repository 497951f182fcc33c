/*
 * Builds the body of a card in a Glance widget as a two-argument composable function. Mode 1
 * paints a remembered zigzag mask bitmap as the background, then places a padded full-size Box
 * whose content is a mode-0 instance of this class built from the same captured values. Mode 0
 * chooses between an expanded row of mic, photo and title, and a collapsed column that has a
 * progress icon box only when the card is at least 120 wide. In both modes all work is skipped
 * when the composer's shouldExecute check declines.
 */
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
 * The constructor chooses the mode. The first constructor (mode 0) lays out the
 * content. The second (1) draws the masked background and nests a mode-0 instance inside it.
 */
public final class CardContentSwitch implements Function2 {
    public final boolean $enabled;
    public final boolean $expanded;
    public final boolean $highlighted;
    public final Context $context;
    /**
     * Size value read through DensityUtils.width for the 120 width threshold and forwarded
     * unchanged to the child content.
     */
    public final long $size;
    public final String $title;
    public final theme.ThemeColors $colors;
    /**
     * Set to 0 or 1 by the two constructors; invoke treats every value other than 0 as the
     * background path.
     */
    public final int mode;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changed = ((Integer) changedObj).intValue();
                // When the two low bits equal 2 and the composer allows skipping, nothing is
                // emitted and skipToGroupEnd below keeps the group structure intact.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    GlanceModifier base = GlanceModifier.Companion;
                    // Each startReplaceGroup opens with its own key and is closed by a matching
                    // endReplaceGroup(). The expanded branch uses one pair. The collapsed branch
                    // uses an outer pair around one inner pair from the icon-box check; keep them
                    // balanced.
                    if (this.$expanded) {
                        composer.startReplaceGroup(416354794);
                        // The expanded card is a single full-size row padded 12 horizontally and 0
                        // vertically, with MicPhotoRow as its content.
                        RowKt.Row(PaddingKt.padding(SizeModifiersKt.fillMaxSize(base), 12, 0), 0, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(1033674925, true, new MicPhotoRow(this.$context, this.$colors, this.$title, this.$size), composer, 54), composer, 0, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(417409786);
                        // The icon box appears only when the width is 120 or more. Float.compare
                        // ranks NaN above every number, so a NaN width also takes this branch.
                        if (Float.compare(DensityUtils.width(this.$size), 120) >= 0) {
                            // The shown and hidden icon box open groups with different keys so the
                            // composer can tell the two apart; the shared endReplaceGroup below
                            // closes whichever was opened.
                            composer.startReplaceGroup(290560277);
                            GlanceModifier base2 = SizeModifiersKt.fillMaxSize(base);
                            ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(236937291, true, new ProgressIconContent(this.$colors, this.$enabled, this.$size), composer, 54);
                            // The progress icon is centred in a full-size box padded 4 on every
                            // side.
                            BoxKt.Box(PaddingKt.padding(base2, 4), Alignment.Companion.getCenter(), (Function2) content, composer, 384, 0);
                        } else {
                            composer.startReplaceGroup(394400532);
                        }
                        composer.endReplaceGroup();
                        // Uses the same 120 threshold as above: width 100 gives padding 4 and
                        // width 120 gives 10. A NaN width gives 10, matching the branch above.
                        float pad = Float.compare(DensityUtils.width(this.$size), 120) < 0 ? 4 : 10;
                        // The padding chosen above is applied to the column and is also passed
                        // into ExpenseSummaryContent.
                        ColumnKt.Column(PaddingKt.padding(SizeModifiersKt.fillMaxSize(base), pad, 4), 1, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(1331220552, true, new ExpenseSummaryContent(this.$enabled, this.$colors, this.$highlighted, this.$size, this.$title, pad, this.$context), composer, 54), composer, 0, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                int changed2 = ((Integer) changedObj).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    // A MaskIconPainter(0) is built only when rememberedValue() returns the empty
                    // marker. It is then stored with updateRememberedValue, and later calls reuse
                    // the stored one.
                    Object rememberedValue = composer2.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new MaskIconPainter(0);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // renderBitmap draws the card's mask at the captured size using the remembered
                    // painter. The resulting image and the theme background colour are then passed
                    // to backgroundImage.
                    ImageProvider image = ShapeDrawing.renderBitmap(this.$context, this.$size, (Function3) rememberedValue);
                    WidgetUiKt.backgroundImage(image, this.$colors.background, composer2, 0);
                    GlanceModifier base3 = SizeModifiersKt.fillMaxSize(GlanceModifier.Companion);
                    // The nested instance is built with the mode-0 constructor, so the inner
                    // content lays out the card rather than drawing another background.
                    BoxKt.Box(PaddingKt.padding(base3, 6, 6), null, (Function2) ComposableLambdaKt.rememberComposableLambda(482983342, true, new CardContentSwitch(this.$expanded, this.$size, this.$context, this.$colors, this.$title, this.$enabled, this.$highlighted), composer2, 54), composer2, 384, 2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The parameter order expanded, size, context is what separates this overload from the mode-1
     * constructor, whose order starts with context.
     */
    public CardContentSwitch(boolean expanded, long size, Context context, theme.ThemeColors colors, String title, boolean enabled, boolean highlighted) {
        this.mode = 0;
        this.$expanded = expanded;
        this.$size = size;
        this.$context = context;
        this.$colors = colors;
        this.$title = title;
        this.$enabled = enabled;
        this.$highlighted = highlighted;
    }

    public CardContentSwitch(Context context, long size, theme.ThemeColors colors, boolean expanded, String title, boolean enabled, boolean highlighted) {
        this.mode = 1;
        this.$context = context;
        this.$size = size;
        this.$colors = colors;
        this.$expanded = expanded;
        this.$title = title;
        this.$enabled = enabled;
        this.$highlighted = highlighted;
    }
}
