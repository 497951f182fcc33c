package app.widget;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.GlanceModifier;

import android.content.Context;

import java.util.Objects;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.SizeModifiersKt;
import theme.ThemeColors;
import app.compose.unit.DensityUtils;

/**
 * One Content type with four bodies chosen by kind. Kind 0 sizes a box and nests kind 1, kind 1
 * picks a screen by item kind, and kind 2 and default call a screen directly.
 */
public final class ScreenContent implements Function2 {
    public final int kind;
    public final long size;
    public final ThemeColors item;
    public final Context context;
    public final String category;
    public final boolean highlighted;
    public final boolean selected;

    /**
     * Builds kind 0.
     */
    public ScreenContent(long j, ThemeColors themeColors, Context context, String str, boolean z, boolean z2) {
        this.kind = 0;
        this.size = j;
        this.item = themeColors;
        this.context = context;
        this.category = str;
        this.highlighted = z;
        this.selected = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // When the low two flag bits equal 2, the else branch runs instead of the body.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    long j = this.size;
                    float width = DensityUtils.width(j);
                    float height = DensityUtils.height(j);
                    // The nested kind-1 content receives this same size, so the screen sees the
                    // dimensions the box was given.
                    BoxKt.Box(SizeModifiersKt.size(GlanceModifier.Companion, width, height), null, (Function2) ComposableLambdaKt.rememberComposableLambda(2019273005, true, new ScreenContent(this.item, this.context, this.category, this.highlighted, this.selected, j), composer, 54), composer, 384, 2);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    ThemeColors themeColors = this.item;
                    // "receipt" and "bear" get their own screens, and every other kind falls
                    // through to themeCard.
                    if (Objects.equals((String) themeColors.kind, "receipt")) {
                        composer2.startReplaceGroup(850194990);
                        WidgetUiKt.drawHighlight(this.context, themeColors, this.category, this.highlighted, this.selected, this.size, composer2, 0);
                        composer2.endReplaceGroup();
                    } else if (Objects.equals((String) themeColors.kind, "bear")) {
                        composer2.startReplaceGroup(850325686);
                        WidgetUiKt.drawThemedBackground(this.context, themeColors, this.category, this.highlighted, this.size, composer2, 0);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(850426095);
                        WidgetUiKt.themeCard(this.context, themeColors, this.category, this.highlighted, this.selected, this.size, composer2, 0);
                        composer2.endReplaceGroup();
                    }
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 2:
                Composer composer3 = (Composer) obj;
                WidgetUiKt.drawHighlight(this.context, this.item, this.category, this.highlighted, this.selected, this.size, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                Composer composer4 = (Composer) obj;
                WidgetUiKt.themeCard(this.context, this.item, this.category, this.highlighted, this.selected, this.size, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds kind 1. Its parameter order differs from kind 0's constructor.
     */
    public ScreenContent(ThemeColors themeColors, Context context, String str, boolean z, boolean z2, long j) {
        this.kind = 1;
        this.item = themeColors;
        this.context = context;
        this.category = str;
        this.highlighted = z;
        this.selected = z2;
        this.size = j;
    }

    /**
     * kind is stored as given: 2 reaches drawHighlight and any value above 2 reaches themeCard.
     */
    public ScreenContent(Context context, ThemeColors themeColors, String str, boolean z, boolean z2, long j, int changed, int kind) {
        this.kind = kind;
        this.context = context;
        this.item = themeColors;
        this.category = str;
        this.highlighted = z;
        this.selected = z2;
        this.size = j;
    }
}
