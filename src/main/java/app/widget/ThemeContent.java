package app.widget;

import java.util.Map;

import androidx.compose.runtime.m_2;
import app.compose.core.Alignment;
import base.Unit;
import function.Content;
import graphics.Color;
import lambda.ComposableLambda;
import lambda.ComposableLambdas;
import layout.BoxKt;
import layout.ModifierKt;
import layout.RowKt;
import modifier.Modifier;
import theme.ThemeColors;
import unit.DensityUtils;

public final class ThemeContent implements Content {
    public final boolean compact;
    public final boolean dense;
    public final long size;
    public final String theme;
    public final ThemeColors item;

    /**
     * theme must be non-null, since invoke calls equals on it.
     */
    public ThemeContent(boolean z, boolean z2, long j, String str, EyeSpecDefaults eyeSpecDefaults, ThemeColors themeColors) {
        this.compact = z;
        this.dense = z2;
        this.size = j;
        this.theme = str;
        this.item = themeColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        int intValue = (Integer) obj2;
        if (composer.G(intValue & 1, (intValue & 3) != 2)) {
            boolean compact = this.compact;
            // compact wins over dense. Otherwise a width under 110 gets 18, else 26.
            float iconSize = compact ? 40 : this.dense ? 30 : Float.compare(DensityUtils.width(this.size), 110) < 0 ? 18 : 26;
            String theme = this.theme;
            boolean from = theme.equals("autumn");
            ThemeColors themeColors = this.item;
            if (from) {
                composer.N(1478992502);
                RowKt.row(0, 3072, 3, null, composer, ComposableLambdas.composableLambda(-1022177908, new IconPairRow(themeColors, iconSize), composer));
                composer.o(false);
            } else if (theme.equals("spring")) {
                composer.N(1479002251);
                // The box is 4 larger than the icon to leave a margin around it.
                Modifier modifier = ModifierKt.size(iconSize + 4);
                ComposableLambda result = ComposableLambdas.composableLambda(897080905, new ColumnContentSwitch(themeColors, compact), composer);
                BoxKt.box(modifier, Alignment.center, result, composer, 384, 0);
                composer.o(false);
            } else {
                composer.N(-1395095522);
                Integer icon;
                // "wafu" and "xmas" draw no icon. Unlisted themes use themeIcons, or a default
                // resource when the map has no entry.
                switch (theme) {
                    case "halloween":
                        icon = 2131230924;
                        break;
                    case "wafu":
                    case "xmas":
                        icon = null;
                        break;
                    case "cyber":
                        icon = 2131230926;
                        break;
                    case "pixel":
                        icon = 2131230932;
                        break;
                    default:
                        Integer mapped = (Integer) ((Map) WidgetScreens.themeIcons).get(theme);
                        icon = mapped != null ? mapped : 2131230930;
                        break;
                }
                if (icon == null) {
                    composer.N(-1395095523);
                    composer.o(false);
                } else {
                    composer.N(-1395095522);
                    WidgetScreens.actionIconSmall(icon.intValue(), (Color) themeColors.accent, ModifierKt.size(iconSize), composer, 0);
                    composer.o(false);
                }
                // Closes the group opened before the switch.
                composer.o(false);
            }
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }
}
