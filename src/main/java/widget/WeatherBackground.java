package widget;

import app.compose.unit.DensityUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.unit.ColorProvider;
import app.widget.ThemeFrame;
import app.widget.MaskDrawFunction;
import app.widget.PerforatedMaskPainter;
import app.widget.ShapeDrawing;
import app.widget.ThemeContent;
import app.widget.WidgetUiKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.PaddingKt;
import androidx.glance.layout.SizeModifiersKt;

import android.content.Context;

import java.util.Map;

import theme.ThemeColors;

/**
 * Draws the widget for one theme: a background and layers chosen by themeName, then a title when
 * the size allows it, then the frame. All inputs are fixed when the object is constructed.
 */
public final class WeatherBackground implements Function2 {
    public final String themeName;
    public final Context context;
    public final long size;
    public final float cellSize;
    public final ThemeColors colors;
    public final boolean stacked;
    public final boolean large;
    public final ThemeFrame frame;
    public final String label;

    public WeatherBackground(String themeName, Context context, long size, float cellSize, ThemeColors colors, boolean stacked, boolean large, ThemeFrame frame, String label) {
        this.themeName = themeName;
        this.context = context;
        this.size = size;
        this.cellSize = cellSize;
        this.colors = colors;
        this.stacked = stacked;
        this.large = large;
        this.frame = frame;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        ThemeColors themeColors = this.colors;
        // The four colours the layers are tinted with are read once, before anything is drawn.
        ColorProvider accentColor = themeColors.accent;
        ColorProvider subTextColor = themeColors.subText;
        ColorProvider tempColor = themeColors.temp;
        ColorProvider screenColor = themeColors.screen;
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            String themeName = this.themeName;
            int nameHash = themeName.hashCode();
            GlanceModifier base = GlanceModifier.Companion;
            Context context = this.context;
            float cellSize = this.cellSize;
            long size = this.size;
            boolean stacked = this.stacked;
            boolean large = this.large;
            boolean largeDeco = true;
            background: {
                defaultBackground: {
                    matchTheme: {
                        // The switch goes by hashCode and then confirms with equals, so a name
                        // that only collides on the hash reaches the default block through break
                        // matchTheme. A plain break skips that block through break background. A
                        // null themeName throws at hashCode before any drawing.
                        switch (nameHash) {
                            case -1478538163:
                                if (themeName.equals("halloween")) {
                                    composer.startReplaceGroup(-1119550138);
                                    GlanceModifier halloweenBackground = SizeModifiersKt.fillMaxSize(base).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(halloweenBackground, null, (Function2) ShapeDrawing.halloweenArt, composer, 384, 2);
                                    GlanceModifier layerArea = SizeModifiersKt.fillMaxSize(base);
                                    float layerInset = 2;
                                    GlanceModifier layerPadding = PaddingKt.padding(GlanceModifier.Companion, layerInset);
                                    GlanceModifier layerModifier = layerArea.then(layerPadding);
                                    BoxKt.Box(layerModifier, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1480457123, true, new HalloweenLayer(stacked), composer, 54), composer, 384, 2);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break matchTheme;
                            case -1406316010:
                                if (themeName.equals("autumn")) {
                                    composer.startReplaceGroup(-1118745161);
                                    GlanceModifier autumnBackground = SizeModifiersKt.fillMaxSize(base).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(autumnBackground, null, (Function2) ShapeDrawing.autumnArt, composer, 384, 2);
                                    if (stacked) {
                                        composer.startReplaceGroup(-1127494477);
                                    } else {
                                        composer.startReplaceGroup(-1118630275);
                                        GlanceModifier leavesPadding = PaddingKt.padding(SizeModifiersKt.fillMaxSize(base), 8, 6, 0.0F, 0.0F);
                                        BoxKt.Box(leavesPadding, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1031650171, true, new AutumnLayer(this.colors), composer, 54), composer, 384, 2);
                                    }
                                    composer.endReplaceGroup();
                                    // Two closes are needed here: the first matches whichever
                                    // inner group was opened just above, the second matches
                                    // startReplaceGroup(-1118745161). Each startReplaceGroup in this
                                    // method must be paired with exactly one endReplaceGroup(), or
                                    // the groups after it go out of step.
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break matchTheme;
                            case -895679987:
                                if (themeName.equals("spring")) {
                                    composer.startReplaceGroup(-1118349167);
                                    GlanceModifier springBackground = SizeModifiersKt.fillMaxSize(base).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(springBackground, null, (Function2) ShapeDrawing.springArt, composer, 384, 2);
                                    // The factory is built and handed to updateRememberedValue only
                                    // when rememberedValue() returns the empty marker. Spring has no
                                    // key check, so the first instance is kept after that.
                                    Object blossoms = composer.rememberedValue();
                                    Object empty = Composer.Companion.getEmpty();
                                    if (blossoms == empty) {
                                        blossoms = new SpringBackgroundFactory(1);
                                        composer.updateRememberedValue(blossoms);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) blossoms), accentColor, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break matchTheme;
                            case 3641625:
                                if (themeName.equals("wafu")) {
                                    composer.startReplaceGroup(-1119074846);
                                    GlanceModifier wafuBackground = SizeModifiersKt.fillMaxSize(base).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(wafuBackground, null, (Function2) ShapeDrawing.wafuArt, composer, 384, 2);
                                    boolean stackedChanged = composer.changed(stacked);
                                    Object maskPainter = composer.rememberedValue();
                                    Object empty = Composer.Companion.getEmpty();
                                    // Wafu also rebuilds when the check on stacked reports true,
                                    // so the factory follows the stacked flag.
                                    if (stackedChanged || maskPainter == empty) {
                                        maskPainter = new PerforatedMaskPainter(stacked);
                                        composer.updateRememberedValue(maskPainter);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) maskPainter), WidgetUiKt.getMutedTint(), composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break matchTheme;
                            case 3682791:
                                if (themeName.equals("xmas")) {
                                    composer.startReplaceGroup(-1120239919);
                                    GlanceModifier xmasBackground = SizeModifiersKt.fillMaxSize(base).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(xmasBackground, null, (Function2) ShapeDrawing.xmasArt, composer, 384, 2);
                                    boolean contextChanged = composer.changed(context);
                                    Object snow = composer.rememberedValue();
                                    if (contextChanged || snow == Composer.Companion.getEmpty()) {
                                        snow = new XmasDecorFactory(0, context);
                                        composer.updateRememberedValue(snow);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) snow), null, composer, 48);
                                    // largeDeco starts true and is cleared only here, when
                                    // both stacked and large are false. So the first (full) deco
                                    // is used for stacked or large widgets, and the second (small)
                                    // only for wide, small ones.
                                    if (!stacked && !large) {
                                        largeDeco = false;
                                    }
                                    int decoRes = largeDeco ? 2131230947 : 2131230946;
                                    // Stacked widgets get a deco strip 22 high, others 28.
                                    int decoHeight = stacked ? 22 : 28;
                                    ImageKt.Image(ImageKt.ImageProvider(decoRes), null, SizeModifiersKt.height(SizeModifiersKt.fillMaxWidth(base), decoHeight), 2, null, composer, 0, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break matchTheme;
                            case 95130713:
                                if (themeName.equals("cyber")) {
                                    composer.startReplaceGroup(-1121133153);
                                    // Each cyber layer has its own rememberedValue() read and its own
                                    // check on cellSize, so a change in cell size rebuilds all four
                                    // factories.
                                    // The indices 2, 3, 4 and 5 go with screen, screen, subText
                                    // and accent colours, in that order.
                                    boolean gridChanged = composer.changed(cellSize);
                                    Object grid = composer.rememberedValue();
                                    Object empty = Composer.Companion.getEmpty();
                                    if (gridChanged || grid == empty) {
                                        grid = new CyberPixelFactory(cellSize, 2);
                                        composer.updateRememberedValue(grid);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) grid), screenColor, composer, 0);
                                    boolean frameChanged = composer.changed(cellSize);
                                    Object chamferedFrame = composer.rememberedValue();
                                    if (frameChanged || chamferedFrame == empty) {
                                        chamferedFrame = new CyberPixelFactory(cellSize, 3);
                                        composer.updateRememberedValue(chamferedFrame);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) chamferedFrame), screenColor, composer, 0);
                                    boolean scanChanged = composer.changed(cellSize);
                                    Object scanLines = composer.rememberedValue();
                                    if (scanChanged || scanLines == empty) {
                                        scanLines = new CyberPixelFactory(cellSize, 4);
                                        composer.updateRememberedValue(scanLines);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) scanLines), subTextColor, composer, 0);
                                    boolean cornersChanged = composer.changed(cellSize);
                                    Object cornerMarks = composer.rememberedValue();
                                    if (cornersChanged || cornerMarks == empty) {
                                        cornerMarks = new CyberPixelFactory(cellSize, 5);
                                        composer.updateRememberedValue(cornerMarks);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) cornerMarks), accentColor, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break matchTheme;
                            case 106680966:
                                if (themeName.equals("pixel")) {
                                    composer.startReplaceGroup(-1121662943);
                                    // Pixel uses indices 6, 0 and 1 with temp, temp and subText
                                    // colours. Each index stays paired with the colour passed
                                    // alongside it.
                                    boolean steppedChanged = composer.changed(cellSize);
                                    Object steppedFrame = composer.rememberedValue();
                                    Object empty = Composer.Companion.getEmpty();
                                    if (steppedChanged || steppedFrame == empty) {
                                        steppedFrame = new CyberPixelFactory(cellSize, 6);
                                        composer.updateRememberedValue(steppedFrame);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) steppedFrame), tempColor, composer, 0);
                                    boolean pixelsChanged = composer.changed(cellSize);
                                    Object pixels = composer.rememberedValue();
                                    if (pixelsChanged || pixels == empty) {
                                        pixels = new CyberPixelFactory(cellSize, 0);
                                        composer.updateRememberedValue(pixels);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) pixels), tempColor, composer, 0);
                                    boolean borderChanged = composer.changed(cellSize);
                                    Object dottedBorder = composer.rememberedValue();
                                    if (borderChanged || dottedBorder == empty) {
                                        dottedBorder = new CyberPixelFactory(cellSize, 1);
                                        composer.updateRememberedValue(dottedBorder);
                                    }
                                    WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) dottedBorder), subTextColor, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                // fall through
                            default:
                                break matchTheme;
                        }
                        break background;
                    }
                    // Themes without a dedicated layout get the default background and, if known, their icon layer
                    composer.startReplaceGroup(-1118129563);
                    GlanceModifier defaultBg = SizeModifiersKt.fillMaxSize(base).then(WidgetUiKt.themeBackground(this.colors));
                    BoxKt.Box(defaultBg, null, (Function2) ShapeDrawing.noArt, composer, 384, 2);
                    // A theme name missing from themeBackgrounds gives null and opens an empty group,
                    // so only the default background is drawn. A found entry must hold a Number
                    // first and a Boolean second, or the casts below throw ClassCastException.
                    Pair themeEntry = (Pair) ((Map) WidgetUiKt.themeBackgrounds).get(themeName);
                    if (themeEntry == null) {
                        composer.startReplaceGroup(-1117974316);
                    } else {
                        composer.startReplaceGroup(-1117974315);
                        int drawableRes = ((Number) themeEntry.getFirst()).intValue();
                        boolean animated = ((Boolean) themeEntry.getSecond()).booleanValue();
                        // Every key check is joined with a plain | rather than ||, so all four
                        // changed calls run on every pass even when an earlier one is already
                        // true. Switching to || would skip the later calls whenever an earlier one
                        // reports true.
                        boolean inputsChanged = composer.changed(context) | composer.changed(drawableRes) | composer.changed(themeName) | composer.changed(animated);
                        Object scribble = composer.rememberedValue();
                        if (inputsChanged || scribble == Composer.Companion.getEmpty()) {
                            scribble = new MaskDrawFunction(context, themeName, animated, drawableRes);
                            composer.updateRememberedValue(scribble);
                        }
                        WidgetUiKt.backgroundImage(ShapeDrawing.renderBitmap(context, size, (Function3) scribble), screenColor, composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                }
            }
            // The title block is added only when DensityUtils.width(size) is at least 110. Float.compare
            // ranks NaN above every number, so a NaN value also passes.
            boolean showTitle = Float.compare(DensityUtils.width(size), 110) >= 0;
            ThemeFrame frame = this.frame;
            if (showTitle) {
                composer.startReplaceGroup(656685804);
                GlanceModifier titleArea = SizeModifiersKt.fillMaxSize(base);
                float edgePadding = 8;
                // The four values are 8, then topInset + 8 - topOffset, then (10 if stacked, else
                // 8) + endInset, then bottomInset + 8. For example, topInset 4, topOffset 2,
                // endInset 6 and stacked true give 8, 10, 16 and 8 + bottomInset.
                GlanceModifier titlePadding = PaddingKt.padding(titleArea, edgePadding, frame.topInset + edgePadding - frame.topOffset, (stacked ? 10 : edgePadding) + frame.endInset, frame.bottomInset + edgePadding);
                BoxKt.Box(titlePadding, stacked ? Alignment.Companion.getTopEnd() : Alignment.Companion.getCenterEnd(), (Function2) ComposableLambdaKt.rememberComposableLambda(1056286440, true, new ThemeContent(large, stacked, size, themeName, frame, themeColors), composer, 54), composer, 384, 0);
            } else {
                // An empty group is opened with the same key autumn uses for its stacked case, so
                // the endReplaceGroup() below always has one group to close on both branches.
                composer.startReplaceGroup(-1127494477);
            }
            composer.endReplaceGroup();
            // The frame is drawn for every theme and every size, after the background and the
            // optional title.
            WidgetUiKt.drawFrame(context, themeColors, this.label, stacked, large, frame, size, composer, 0);
        } else {
            // Reached when composer.shouldExecute refuses the low bit of the argument together with
            // the check that its low two bits are not 2; then nothing is drawn.
            composer.skipToGroupEnd();
        }
        // The same Unit.INSTANCE is returned whether the body ran or was skipped.
        return kotlin.Unit.INSTANCE;
    }
}
