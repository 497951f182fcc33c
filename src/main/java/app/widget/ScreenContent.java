package app.widget;

import android.content.Context;

import java.util.Objects;

import androidx.compose.runtime.m_2;
import base.Unit;
import function.Content;
import lambda.ComposableLambdas;
import layout.BoxKt;
import layout.ModifierKt;
import theme.ThemeColors;
import unit.DensityUtils;

/**
 * One Content type with four bodies chosen by kind. Kind 0 sizes a box and nests kind 1, kind 1
 * picks a screen by item kind, and kind 2 and default call a screen directly.
 */
public final class ScreenContent implements Content {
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
                m_2 composer = (m_2) obj;
                int intValue = (Integer) obj2;
                // When the low two flag bits equal 2, the else branch runs instead of the body.
                if (composer.G(intValue & 1, (intValue & 3) != 2)) {
                    long j = this.size;
                    float width = DensityUtils.width(j);
                    float height = DensityUtils.height(j);
                    // The nested kind-1 content receives this same size, so the screen sees the
                    // dimensions the box was given.
                    BoxKt.box(ModifierKt.height(ModifierKt.width(width), height), null, ComposableLambdas.composableLambda(2019273005, new ScreenContent(this.item, this.context, this.category, this.highlighted, this.selected, j), composer), composer, 384, 2);
                    break;
                } else {
                    composer.J();
                    break;
                }
            case 1:
                m_2 composer2 = (m_2) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.G(intValue2 & 1, (intValue2 & 3) != 2)) {
                    ThemeColors themeColors = this.item;
                    // "receipt" and "bear" get their own screens, and every other kind falls
                    // through to themeCard.
                    if (Objects.equals((String) themeColors.kind, "receipt")) {
                        composer2.N(850194990);
                        WidgetScreens.drawHighlight(this.context, themeColors, this.category, this.highlighted, this.selected, this.size, composer2, 0);
                        composer2.o(false);
                    } else if (Objects.equals((String) themeColors.kind, "bear")) {
                        composer2.N(850325686);
                        WidgetScreens.drawThemedBackground(this.context, themeColors, this.category, this.highlighted, this.size, composer2, 0);
                        composer2.o(false);
                    } else {
                        composer2.N(850426095);
                        WidgetScreens.themeCard(this.context, themeColors, this.category, this.highlighted, this.selected, this.size, composer2, 0);
                        composer2.o(false);
                    }
                    break;
                } else {
                    composer2.J();
                    break;
                }
            case 2:
                m_2 composer3 = (m_2) obj;
                WidgetScreens.drawHighlight(this.context, this.item, this.category, this.highlighted, this.selected, this.size, composer3, androidx.compose.runtime.b_2.i(1));
                break;
            default:
                m_2 composer4 = (m_2) obj;
                WidgetScreens.themeCard(this.context, this.item, this.category, this.highlighted, this.selected, this.size, composer4, androidx.compose.runtime.b_2.i(1));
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
