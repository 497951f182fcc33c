package widget;

import R2.T5;
import R2.b7;
import R2.d7;
import R2.f7;

import android.content.Context;

import java.util.Map;

import theme.ThemeColors;

/**
 * Draws the widget for one theme: a background and layers chosen by themeName, then a title when
 * the size allows it, then the frame. All inputs are fixed when the object is constructed.
 */
public final class WeatherBackground implements b5.e_2 {
    public final String themeName;
    public final Context context;
    public final long size;
    public final float labelSizeDp;
    public final ThemeColors colors;
    public final boolean isDark;
    public final boolean isWideWidget;
    public final LayoutMetrics layout;
    public final String weatherText;

    public WeatherBackground(String themeName, Context context, long size, float labelSizeDp, ThemeColors colors, boolean isDark, boolean isWideWidget, LayoutMetrics layout, String weatherText) {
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
    public final Object e(Object obj, Object obj2) {
        ThemeColors setColors = this.colors;
        // These casts throw ClassCastException if a ThemeColors field holds some other type,
        // before anything is drawn.
        g1.a_2 accentColor = (g1.a_2) setColors.accentColor;
        g1.a_2 subTextColor = (g1.a_2) setColors.subTextColor;
        g1.a_2 tempColor = (g1.a_2) setColors.tempColor;
        g1.a_2 screenColor = (g1.a_2) setColors.screenColor;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        int newWidget = (Integer) obj2;
        if (composer.G(newWidget & 1, (newWidget & 3) != 2)) {
            String str1 = this.themeName;
            int baseColor = str1.hashCode();
            Z0.n_2 colorProvider = Z0.n_2.a;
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
                                    composer.N(-1119550138);
                                    Z0.p_2 p = f7.a(colorProvider).d(WidgetUiKt.themeBackground(this.colors));
                                    b7.a(p, null, BackgroundLambdasKt.halloweenBackground, composer, 384, 2);
                                    Z0.p_2 iconTint = f7.a(colorProvider);
                                    h1.p_2 tintColor = d7.e(2);
                                    h1.q pulse = new h1.q(tintColor, tintColor, tintColor, tintColor);
                                    Z0.p_2 p2 = iconTint.d(pulse);
                                    b7.a(p2, null, n0.e_2.d(1480457123, new HalloweenLayer(isFolded), composer), composer, 384, 2);
                                    composer.o(false);
                                    break;
                                }
                                break o3;
                            case -1406316010:
                                if (str1.equals("autumn")) {
                                    composer.N(-1118745161);
                                    Z0.p_2 p3 = f7.a(colorProvider).d(WidgetUiKt.themeBackground(this.colors));
                                    b7.a(p3, null, BackgroundLambdasKt.autumnBackground, composer, 384, 2);
                                    if (isFolded) {
                                        composer.N(-1127494477);
                                    } else {
                                        composer.N(-1118630275);
                                        Z0.p_2 padding = d7.d(f7.a(colorProvider), 8, 6, 0.0F, 12);
                                        b7.a(padding, null, n0.e_2.d(-1031650171, new androidx.compose.runtime.Y_2(1, this.colors), composer), composer, 384, 2);
                                    }
                                    composer.o(false);
                                    // Two closes are needed here: the first matches whichever
                                    // inner N was opened just above, the second matches
                                    // N(-1118745161). Each N in this method must be paired with
                                    // exactly one o(false), or the groups after it go out of step.
                                    composer.o(false);
                                    break;
                                }
                                break o3;
                            case -895679987:
                                if (str1.equals("spring")) {
                                    composer.N(-1118349167);
                                    Z0.p_2 p4 = f7.a(colorProvider).d(WidgetUiKt.themeBackground(this.colors));
                                    b7.a(p4, null, BackgroundLambdasKt.springBackground, composer, 384, 2);
                                    // The factory is built and handed to W only when E() returns
                                    // the j_2.a marker. Spring has no key check, so the first
                                    // instance is kept after that.
                                    Object rememberClickCount = composer.E();
                                    androidx.compose.runtime.F_2 selectTab = androidx.compose.runtime.j_2.a;
                                    if (rememberClickCount == selectTab) {
                                        rememberClickCount = new SpringBackgroundFactory(1);
                                        composer.W(rememberClickCount);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount), accentColor, composer, 0);
                                    composer.o(false);
                                    break;
                                }
                                break o3;
                            case 3641625:
                                if (str1.equals("wafu")) {
                                    composer.N(-1119074846);
                                    Z0.p_2 p5 = f7.a(colorProvider).d(WidgetUiKt.themeBackground(this.colors));
                                    b7.a(p5, null, BackgroundLambdasKt.wafuBackground, composer, 384, 2);
                                    boolean dialogDay = composer.g(isFolded);
                                    Object rememberClickCount2 = composer.E();
                                    androidx.compose.runtime.F_2 selectTabIndex = androidx.compose.runtime.j_2.a;
                                    // Wafu also rebuilds when the check on isFolded reports true,
                                    // so the factory follows the dark flag.
                                    if (dialogDay || rememberClickCount2 == selectTabIndex) {
                                        rememberClickCount2 = new WafuSoundFactory(isFolded);
                                        composer.W(rememberClickCount2);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount2), WidgetUiKt.wafuLayerColor, composer, 0);
                                    composer.o(false);
                                    break;
                                }
                                break o3;
                            case 3682791:
                                if (str1.equals("xmas")) {
                                    composer.N(-1120239919);
                                    Z0.p_2 p6 = f7.a(colorProvider).d(WidgetUiKt.themeBackground(this.colors));
                                    b7.a(p6, null, BackgroundLambdasKt.xmasBackground, composer, 384, 2);
                                    boolean startOffset = composer.h(cursorPaint);
                                    Object rememberClickCount3 = composer.E();
                                    if (startOffset || rememberClickCount3 == androidx.compose.runtime.j_2.a) {
                                        rememberClickCount3 = new XmasDecorFactory(0, cursorPaint);
                                        composer.W(rememberClickCount3);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount3), null, composer, 48);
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
                                    T5.a(new Z0.a_2(backgroundColor), f7.c(f7.b(colorProvider), backgroundDrawableId), 2, null, composer, 48, 16);
                                    composer.o(false);
                                    break;
                                }
                                break o3;
                            case 95130713:
                                if (str1.equals("cyber")) {
                                    composer.N(-1121133153);
                                    // Each cyber layer has its own E() read and its own check on
                                    // nx, so a change in label size rebuilds all four factories.
                                    // The indices 2, 3, 4 and 5 go with screen, screen, subText
                                    // and accent colours, in that order.
                                    boolean nx1 = composer.c(nx);
                                    Object rememberClickCount4 = composer.E();
                                    androidx.compose.runtime.F_2 startGroup = androidx.compose.runtime.j_2.a;
                                    if (nx1 || rememberClickCount4 == startGroup) {
                                        rememberClickCount4 = new CyberPixelFactory(nx, 2);
                                        composer.W(rememberClickCount4);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount4), screenColor, composer, 0);
                                    boolean nx2 = composer.c(nx);
                                    Object rememberClickCount5 = composer.E();
                                    if (nx2 || rememberClickCount5 == startGroup) {
                                        rememberClickCount5 = new CyberPixelFactory(nx, 3);
                                        composer.W(rememberClickCount5);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount5), screenColor, composer, 0);
                                    boolean nx3 = composer.c(nx);
                                    Object rememberClickCount6 = composer.E();
                                    if (nx3 || rememberClickCount6 == startGroup) {
                                        rememberClickCount6 = new CyberPixelFactory(nx, 4);
                                        composer.W(rememberClickCount6);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount6), subTextColor, composer, 0);
                                    boolean nx4 = composer.c(nx);
                                    Object rememberClickCount7 = composer.E();
                                    if (nx4 || rememberClickCount7 == startGroup) {
                                        rememberClickCount7 = new CyberPixelFactory(nx, 5);
                                        composer.W(rememberClickCount7);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount7), accentColor, composer, 0);
                                    composer.o(false);
                                    break;
                                }
                                break o3;
                            case 106680966:
                                if (str1.equals("pixel")) {
                                    composer.N(-1121662943);
                                    // Pixel uses indices 6, 0 and 1 with temp, temp and subText
                                    // colours. Each index stays paired with the colour passed
                                    // alongside it.
                                    boolean nxPixel = composer.c(nx);
                                    Object rememberClickCount8 = composer.E();
                                    androidx.compose.runtime.F_2 startGroup2 = androidx.compose.runtime.j_2.a;
                                    if (nxPixel || rememberClickCount8 == startGroup2) {
                                        rememberClickCount8 = new CyberPixelFactory(nx, 6);
                                        composer.W(rememberClickCount8);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount8), tempColor, composer, 0);
                                    boolean accentColor2 = composer.c(nx);
                                    Object rememberClickCount9 = composer.E();
                                    if (accentColor2 || rememberClickCount9 == startGroup2) {
                                        rememberClickCount9 = new CyberPixelFactory(nx, 0);
                                        composer.W(rememberClickCount9);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount9), tempColor, composer, 0);
                                    boolean nx5 = composer.c(nx);
                                    Object rememberClickCount10 = composer.E();
                                    if (nx5 || rememberClickCount10 == startGroup2) {
                                        rememberClickCount10 = new CyberPixelFactory(nx, 1);
                                        composer.W(rememberClickCount10);
                                    }
                                    WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount10), subTextColor, composer, 0);
                                    composer.o(false);
                                    break;
                                }
                                // fall through
                            default:
                                break o3;
                        }
                        break o1;
                    }
                    // Themes without a dedicated layout get the default background and, if known, their icon layer
                    composer.N(-1118129563);
                    Z0.p_2 p7 = f7.a(colorProvider).d(WidgetUiKt.themeBackground(this.colors));
                    b7.a(p7, null, BackgroundLambdasKt.defaultBackground, composer, 384, 2);
                    // A theme name missing from themeIcons gives null and opens an empty group, so
                    // only the default background is drawn. A found entry must hold a Number in a
                    // and a Boolean in b, or the casts below throw ClassCastException.
                    N4.g_2 drawer = (N4.g_2) ((Map) WidgetUiKt.themeIcons).get(str1);
                    if (drawer == null) {
                        composer.N(-1117974316);
                    } else {
                        composer.N(-1117974315);
                        int actualCursorX = ((Number) drawer.a).intValue();
                        boolean useNumberInput = ((Boolean) drawer.b).booleanValue();
                        // Every key check is joined with a plain | rather than ||, so all four of
                        // h, d, f and g run on every pass even when an earlier one is already
                        // true. Switching to || would skip the later calls whenever an earlier one
                        // reports true.
                        boolean numberInputChanged = composer.h(cursorPaint) | composer.d(actualCursorX) | composer.f(str1) | composer.g(useNumberInput);
                        Object rememberClickCount11 = composer.E();
                        if (numberInputChanged || rememberClickCount11 == androidx.compose.runtime.j_2.a) {
                            rememberClickCount11 = new ThemeIconContent(cursorPaint, str1, useNumberInput, actualCursorX);
                            composer.W(rememberClickCount11);
                        }
                        WidgetUiKt.actionButton(BackgroundLambdasKt.createLayer(cursorPaint, size, (b5.f_2) rememberClickCount11), screenColor, composer, 0);
                    }
                    composer.o(false);
                    composer.o(false);
                }
            }
            // The title block is added only when s0.b_2.b(size) is at least 110. Float.compare
            // ranks NaN above every number, so a NaN value also passes.
            boolean m = Float.compare(s0.b_2.b(size), 110) >= 0;
            LayoutMetrics bounds = this.layout;
            if (m) {
                composer.N(656685804);
                Z0.p_2 padding2 = f7.a(colorProvider);
                float edgePadding = 8;
                // The four values are 8, then topInset + 8 - topOffset, then (10 if isFolded, else
                // 8) + endInset, then bottomInset + 8. For example, topInset 4, topOffset 2,
                // endInset 6 and isFolded true give 8, 10, 16 and 8 + bottomInset.
                Z0.p_2 padding3 = d7.c(padding2, edgePadding, bounds.topInset + edgePadding - bounds.topOffset, (isFolded ? 10 : edgePadding) + bounds.endInset, bounds.bottomInset + edgePadding);
                b7.a(padding3, isFolded ? h1.c_2.g : h1.c_2.e, n0.e_2.d(1056286440, new ThemeTitleContent(transitionJob, isFolded, size, str1, bounds, setColors), composer), composer, 384, 0);
            } else {
                // An empty group is opened with the same key autumn uses for its dark case, so the
                // o(false) below always has one group to close on both branches.
                composer.N(-1127494477);
            }
            composer.o(false);
            // The frame is drawn for every theme and every size, after the background and the
            // optional title.
            WidgetUiKt.drawFrame(cursorPaint, setColors, this.weatherText, isFolded, transitionJob, bounds, size, composer, 0);
        } else {
            // Reached when composer.G refuses the low bit of the argument together with the check
            // that its low two bits are not 2; then nothing is drawn.
            composer.J();
        }
        // The same N4.n_2.a value is returned whether the body ran or was skipped.
        return N4.n_2.a;
    }
}
