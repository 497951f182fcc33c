/*
 * Draws the small theme decoration for a widget, chosen by the theme string. Autumn gets a row
 * built by IconPairRow, spring a centred box built by ColumnContentSwitch, and the other themes a
 * single icon tinted with the accent colour, or nothing for two of them. An icon size picked from
 * the compact and dense flags and the widget width feeds every branch.
 */
package app.widget;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.Alignment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.glance.GlanceModifier;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.layout.RowKt;
import theme.ThemeColors;
import app.compose.unit.DensityUtils;

public final class ThemeContent implements Function2 {
    public final boolean compact;
    public final boolean dense;
    public final long size;
    public final String theme;
    public final ThemeColors colors;

    /**
     * frame is accepted but not kept; only the other five values reach invoke.
     */
    public ThemeContent(boolean compact, boolean dense, long size, String theme, ThemeFrame frame, ThemeColors colors) {
        this.compact = compact;
        this.dense = dense;
        this.size = size;
        this.theme = theme;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean compact = this.compact;
            // compact gives 40, then dense 30, otherwise the width decides: under 110 gives 18,
            // else 26. A non-compact, non-dense widget 100 wide gets 18.
            float iconSize = compact ? 40 : this.dense ? 30 : Float.compare(DensityUtils.width(this.size), 110) < 0 ? 18 : 26;
            String theme = this.theme;
            // theme must be non-null: equals here and the string switch below both dereference it.
            boolean isAutumn = theme.equals("autumn");
            ThemeColors themeColors = this.colors;
            if (isAutumn) {
                composer.startReplaceGroup(1478992502);
                RowKt.Row(GlanceModifier.Companion, 0, 0, (Function3) ComposableLambdaKt.rememberComposableLambda(-1022177908, true, new IconPairRow(themeColors, iconSize), composer, 54), composer, 0, 0);
                composer.endReplaceGroup();
            } else if (theme.equals("spring")) {
                composer.startReplaceGroup(1479002251);
                // The box is 4 larger than the icon, so an icon size of 30 gives a 34 box centring
                // the spring content.
                GlanceModifier modifier = SizeModifiersKt.size(GlanceModifier.Companion, iconSize + 4);
                ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(897080905, true, new ColumnContentSwitch(themeColors, compact), composer, 54);
                BoxKt.Box(modifier, Alignment.Companion.getCenter(), (Function2) content, composer, 384, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1395095522);
                Integer icon;
                // wafu and xmas map to no icon, three themes have fixed icons, and any other name
                // is looked up in themeIcons.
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
                        Integer mapped = WidgetUiKt.themeIcons.get(theme);
                        // Names missing from themeIcons fall back to a fixed default icon, so only
                        // wafu and xmas ever draw nothing.
                        icon = mapped != null ? mapped : 2131230930;
                        break;
                }
                if (icon == null) {
                    // The empty group keeps the group structure in place when no icon is drawn.
                    composer.startReplaceGroup(-1395095523);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1395095522);
                    // The icon is tinted with themeColors.accent and sized square to iconSize.
                    WidgetUiKt.iconImage(icon.intValue(), themeColors.accent, SizeModifiersKt.size(GlanceModifier.Companion, iconSize), composer, 0);
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
