package widget;

import app.compose.unit.DensityUtils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.unit.ColorProvider;
import app.widget.EyeSpecDefaults;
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
    public final float labelSizeDp;
    public final ThemeColors colors;
    public final boolean isDark;
    public final boolean isWideWidget;
    public final EyeSpecDefaults layout;
    public final String weatherText;

    public WeatherBackground(String themeName, Context context, long size, float labelSizeDp, ThemeColors colors, boolean isDark, boolean isWideWidget, EyeSpecDefaults layout, String weatherText) {
        this.themeName = themeName;
        this.context = context;
        this.size = size;
        this.labelSizeDp = labelSizeDp;
        this.colors = colors;
        this.isDark = isDark;
        this.isWideWidget = isWideWidget;
        this.layout = layout;
        this.weatherText = weatherText;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThemeColors setColors = this.colors;
        // These casts throw ClassCastException if a ThemeColors field holds some other type,
        // before anything is drawn.
        ColorProvider accentColor = setColors.accent;
        ColorProvider subTextColor = setColors.subText;
        ColorProvider tempColor = setColors.temp;
        ColorProvider screenColor = setColors.screen;
        Composer composer = (Composer) obj;
        int newWidget = (Integer) obj2;
        if (composer.shouldExecute((newWidget & 3) != 2, newWidget & 1)) {
            String str1 = this.themeName;
            int baseColor = str1.hashCode();
            GlanceModifier colorProvider = GlanceModifier.Companion;
            Context cursorPaint = this.context;
            float nx = this.labelSizeDp;
            long size = this.size;
            boolean isFolded = this.isDark;
            boolean transitionJob = this.isWideWidget;
            boolean useAlternateIcon = true;
            o1: {
                o2: {
                    o3: {
                        // The switch goes by hashCode and then confirms with equals, so a name
                        // that only collides on the hash reaches the default block through break
                        // o3. A plain break skips that block through break o1. A null themeName
                        // throws at hashCode before any drawing.
                        switch (baseColor) {
                            case -1478538163:
                                if (str1.equals("halloween")) {
                                    composer.startReplaceGroup(-1119550138);
                                    GlanceModifier p = SizeModifiersKt.fillMaxSize(colorProvider).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(p, null, (Function2) ShapeDrawing.keyFirst, composer, 384, 2);
                                    GlanceModifier iconTint = SizeModifiersKt.fillMaxSize(colorProvider);
                                    float tintColor = 2;
                                    GlanceModifier pulse = PaddingKt.padding(GlanceModifier.Companion, tintColor);
                                    GlanceModifier p2 = iconTint.then(pulse);
                                    BoxKt.Box(p2, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1480457123, true, new HalloweenLayer(isFolded), composer, 54), composer, 384, 2);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break o3;
                            case -1406316010:
                                if (str1.equals("autumn")) {
                                    composer.startReplaceGroup(-1118745161);
                                    GlanceModifier p3 = SizeModifiersKt.fillMaxSize(colorProvider).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(p3, null, (Function2) ShapeDrawing.keySecond, composer, 384, 2);
                                    if (isFolded) {
                                        composer.startReplaceGroup(-1127494477);
                                    } else {
                                        composer.startReplaceGroup(-1118630275);
                                        GlanceModifier padding = PaddingKt.padding(SizeModifiersKt.fillMaxSize(colorProvider), 8, 6, 0.0F, 0.0F);
                                        BoxKt.Box(padding, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1031650171, true, new AutumnLayer(this.colors), composer, 54), composer, 384, 2);
                                    }
                                    composer.endReplaceGroup();
                                    // Two closes are needed here: the first matches whichever
                                    // inner N was opened just above, the second matches
                                    // N(-1118745161). Each N in this method must be paired with
                                    // exactly one o(false), or the groups after it go out of step.
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break o3;
                            case -895679987:
                                if (str1.equals("spring")) {
                                    composer.startReplaceGroup(-1118349167);
                                    GlanceModifier p4 = SizeModifiersKt.fillMaxSize(colorProvider).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(p4, null, (Function2) ShapeDrawing.keyThird, composer, 384, 2);
                                    // The factory is built and handed to W only when E() returns
                                    // the j_2.a marker. Spring has no key check, so the first
                                    // instance is kept after that.
                                    Object rememberClickCount = composer.rememberedValue();
                                    Object selectTab = Composer.Companion.getEmpty();
                                    if (rememberClickCount == selectTab) {
                                        rememberClickCount = new SpringBackgroundFactory(1);
                                        composer.updateRememberedValue(rememberClickCount);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount), accentColor, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break o3;
                            case 3641625:
                                if (str1.equals("wafu")) {
                                    composer.startReplaceGroup(-1119074846);
                                    GlanceModifier p5 = SizeModifiersKt.fillMaxSize(colorProvider).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(p5, null, (Function2) ShapeDrawing.keyFourth, composer, 384, 2);
                                    boolean dialogDay = composer.changed(isFolded);
                                    Object rememberClickCount2 = composer.rememberedValue();
                                    Object selectTabIndex = Composer.Companion.getEmpty();
                                    // Wafu also rebuilds when the check on isFolded reports true,
                                    // so the factory follows the dark flag.
                                    if (dialogDay || rememberClickCount2 == selectTabIndex) {
                                        rememberClickCount2 = new PerforatedMaskPainter(isFolded);
                                        composer.updateRememberedValue(rememberClickCount2);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount2), WidgetUiKt.getMutedTint(), composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break o3;
                            case 3682791:
                                if (str1.equals("xmas")) {
                                    composer.startReplaceGroup(-1120239919);
                                    GlanceModifier p6 = SizeModifiersKt.fillMaxSize(colorProvider).then(WidgetUiKt.themeBackground(this.colors));
                                    BoxKt.Box(p6, null, (Function2) ShapeDrawing.keyFifth, composer, 384, 2);
                                    boolean startOffset = composer.changed(cursorPaint);
                                    Object rememberClickCount3 = composer.rememberedValue();
                                    if (startOffset || rememberClickCount3 == Composer.Companion.getEmpty()) {
                                        rememberClickCount3 = new XmasDecorFactory(0, cursorPaint);
                                        composer.updateRememberedValue(rememberClickCount3);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount3), null, composer, 48);
                                    // useAlternateIcon starts true and is cleared only here, when
                                    // both isFolded and transitionJob are false. So the first
                                    // resource id is used for dark or wide widgets, and the second
                                    // only for light narrow ones.
                                    if (!isFolded && !transitionJob) {
                                        useAlternateIcon = false;
                                    }
                                    int backgroundColor = useAlternateIcon ? 2131230947 : 2131230946;
                                    // With isFolded the size value is 22, otherwise it is 28.
                                    int backgroundDrawableId = isFolded ? 22 : 28;
                                    ImageKt.Image(ImageKt.ImageProvider(backgroundColor), null, SizeModifiersKt.height(SizeModifiersKt.fillMaxWidth(colorProvider), backgroundDrawableId), 2, null, composer, 0, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break o3;
                            case 95130713:
                                if (str1.equals("cyber")) {
                                    composer.startReplaceGroup(-1121133153);
                                    // Each cyber layer has its own E() read and its own check on
                                    // nx, so a change in label size rebuilds all four factories.
                                    // The indices 2, 3, 4 and 5 go with screen, screen, subText
                                    // and accent colours, in that order.
                                    boolean nx1 = composer.changed(nx);
                                    Object rememberClickCount4 = composer.rememberedValue();
                                    Object startGroup = Composer.Companion.getEmpty();
                                    if (nx1 || rememberClickCount4 == startGroup) {
                                        rememberClickCount4 = new CyberPixelFactory(nx, 2);
                                        composer.updateRememberedValue(rememberClickCount4);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount4), screenColor, composer, 0);
                                    boolean nx2 = composer.changed(nx);
                                    Object rememberClickCount5 = composer.rememberedValue();
                                    if (nx2 || rememberClickCount5 == startGroup) {
                                        rememberClickCount5 = new CyberPixelFactory(nx, 3);
                                        composer.updateRememberedValue(rememberClickCount5);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount5), screenColor, composer, 0);
                                    boolean nx3 = composer.changed(nx);
                                    Object rememberClickCount6 = composer.rememberedValue();
                                    if (nx3 || rememberClickCount6 == startGroup) {
                                        rememberClickCount6 = new CyberPixelFactory(nx, 4);
                                        composer.updateRememberedValue(rememberClickCount6);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount6), subTextColor, composer, 0);
                                    boolean nx4 = composer.changed(nx);
                                    Object rememberClickCount7 = composer.rememberedValue();
                                    if (nx4 || rememberClickCount7 == startGroup) {
                                        rememberClickCount7 = new CyberPixelFactory(nx, 5);
                                        composer.updateRememberedValue(rememberClickCount7);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount7), accentColor, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                break o3;
                            case 106680966:
                                if (str1.equals("pixel")) {
                                    composer.startReplaceGroup(-1121662943);
                                    // Pixel uses indices 6, 0 and 1 with temp, temp and subText
                                    // colours. Each index stays paired with the colour passed
                                    // alongside it.
                                    boolean nxPixel = composer.changed(nx);
                                    Object rememberClickCount8 = composer.rememberedValue();
                                    Object startGroup2 = Composer.Companion.getEmpty();
                                    if (nxPixel || rememberClickCount8 == startGroup2) {
                                        rememberClickCount8 = new CyberPixelFactory(nx, 6);
                                        composer.updateRememberedValue(rememberClickCount8);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount8), tempColor, composer, 0);
                                    boolean accentColor2 = composer.changed(nx);
                                    Object rememberClickCount9 = composer.rememberedValue();
                                    if (accentColor2 || rememberClickCount9 == startGroup2) {
                                        rememberClickCount9 = new CyberPixelFactory(nx, 0);
                                        composer.updateRememberedValue(rememberClickCount9);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount9), tempColor, composer, 0);
                                    boolean nx5 = composer.changed(nx);
                                    Object rememberClickCount10 = composer.rememberedValue();
                                    if (nx5 || rememberClickCount10 == startGroup2) {
                                        rememberClickCount10 = new CyberPixelFactory(nx, 1);
                                        composer.updateRememberedValue(rememberClickCount10);
                                    }
                                    WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount10), subTextColor, composer, 0);
                                    composer.endReplaceGroup();
                                    break;
                                }
                                // fall through
                            default:
                                break o3;
                        }
                        break o1;
                    }
                    // Themes without a dedicated layout get the default background and, if known, their icon layer
                    composer.startReplaceGroup(-1118129563);
                    GlanceModifier p7 = SizeModifiersKt.fillMaxSize(colorProvider).then(WidgetUiKt.themeBackground(this.colors));
                    BoxKt.Box(p7, null, (Function2) ShapeDrawing.keySixth, composer, 384, 2);
                    // A theme name missing from themeIcons gives null and opens an empty group, so
                    // only the default background is drawn. A found entry must hold a Number in a
                    // and a Boolean in b, or the casts below throw ClassCastException.
                    Pair drawer = (Pair) ((Map) WidgetUiKt.themeBackgrounds).get(str1);
                    if (drawer == null) {
                        composer.startReplaceGroup(-1117974316);
                    } else {
                        composer.startReplaceGroup(-1117974315);
                        int actualCursorX = ((Number) drawer.getFirst()).intValue();
                        boolean useNumberInput = ((Boolean) drawer.getSecond()).booleanValue();
                        // Every key check is joined with a plain | rather than ||, so all four of
                        // h, d, f and g run on every pass even when an earlier one is already
                        // true. Switching to || would skip the later calls whenever an earlier one
                        // reports true.
                        boolean numberInputChanged = composer.changed(cursorPaint) | composer.changed(actualCursorX) | composer.changed(str1) | composer.changed(useNumberInput);
                        Object rememberClickCount11 = composer.rememberedValue();
                        if (numberInputChanged || rememberClickCount11 == Composer.Companion.getEmpty()) {
                            rememberClickCount11 = new MaskDrawFunction(cursorPaint, str1, useNumberInput, actualCursorX);
                            composer.updateRememberedValue(rememberClickCount11);
                        }
                        WidgetUiKt.actionButton(ShapeDrawing.renderBitmap(cursorPaint, size, (Function3) rememberClickCount11), screenColor, composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                }
            }
            // The title block is added only when s0.b_2.b(size) is at least 110. Float.compare
            // ranks NaN above every number, so a NaN value also passes.
            boolean m = Float.compare(DensityUtils.width(size), 110) >= 0;
            EyeSpecDefaults bounds = this.layout;
            if (m) {
                composer.startReplaceGroup(656685804);
                GlanceModifier padding2 = SizeModifiersKt.fillMaxSize(colorProvider);
                float edgePadding = 8;
                // The four values are 8, then topInset + 8 - topOffset, then (10 if isFolded, else
                // 8) + endInset, then bottomInset + 8. For example, topInset 4, topOffset 2,
                // endInset 6 and isFolded true give 8, 10, 16 and 8 + bottomInset.
                GlanceModifier padding3 = PaddingKt.padding(padding2, edgePadding, bounds.y1 + edgePadding - bounds.offset, (isFolded ? 10 : edgePadding) + bounds.x2, bounds.y2 + edgePadding);
                BoxKt.Box(padding3, isFolded ? Alignment.Companion.getTopEnd() : Alignment.Companion.getCenterEnd(), (Function2) ComposableLambdaKt.rememberComposableLambda(1056286440, true, new ThemeContent(transitionJob, isFolded, size, str1, bounds, setColors), composer, 54), composer, 384, 0);
            } else {
                // An empty group is opened with the same key autumn uses for its dark case, so the
                // o(false) below always has one group to close on both branches.
                composer.startReplaceGroup(-1127494477);
            }
            composer.endReplaceGroup();
            // The frame is drawn for every theme and every size, after the background and the
            // optional title.
            WidgetUiKt.drawFrame(cursorPaint, setColors, this.weatherText, isFolded, transitionJob, bounds, size, composer, 0);
        } else {
            // Reached when composer.G refuses the low bit of the argument together with the check
            // that its low two bits are not 2; then nothing is drawn.
            composer.skipToGroupEnd();
        }
        // The same N4.n_2.a value is returned whether the body ran or was skipped.
        return kotlin.Unit.INSTANCE;
    }
}
