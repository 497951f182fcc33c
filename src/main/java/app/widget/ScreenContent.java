/*
 * Renders the Compose body of one widget screen, with every branch reading the same fields:
 * context, colors, label, wide, large and size. The constructor chosen sets kind: the first gives
 * 0, the second 1, and the third takes kind from its caller. The kind 0 body builds a kind 1
 * instance through the second constructor inside a sized box, handing on size unchanged, so a full
 * render passes through both branches.
 */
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
 * picks a screen by colors.kind, and kind 2 and default call a screen directly.
 */
public final class ScreenContent implements Function2 {
    /**
     * Fixed at construction and read only by the switch in invoke.
     */
    public final int kind;
    public final long size;
    public final ThemeColors colors;
    public final Context context;
    public final String label;
    public final boolean wide;
    public final boolean large;

    /**
     * Builds the outer kind 0 wrapper.
     */
    public ScreenContent(long size, ThemeColors colors, Context context, String label, boolean wide, boolean large) {
        this.kind = 0;
        this.size = size;
        this.colors = colors;
        this.context = context;
        this.label = label;
        this.wide = wide;
        this.large = large;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                int changed = (Integer) changedObj;
                // Skipping follows the usual Compose rule: low bits equal to 2 with skipping
                // allowed means the box is not rebuilt.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    long size = this.size;
                    float width = DensityUtils.width(size);
                    float height = DensityUtils.height(size);
                    // DensityUtils splits the packed long into width and height; the same long is
                    // passed inward so the chosen screen draws at the box's size.
                    BoxKt.Box(SizeModifiersKt.size(GlanceModifier.Companion, width, height), null, (Function2) ComposableLambdaKt.rememberComposableLambda(2019273005, true, new ScreenContent(this.colors, this.context, this.label, this.wide, this.large, size), composer, 54), composer, 384, 2);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                Composer composer2 = (Composer) composerObj;
                int changed2 = (Integer) changedObj;
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    ThemeColors colors = this.colors;
                    // Objects.equals tolerates a null colors.kind, which falls through to
                    // themeCard; the three branches use different group keys so their slots stay
                    // apart.
                    if (Objects.equals(colors.kind, "receipt")) {
                        composer2.startReplaceGroup(850194990);
                        WidgetUiKt.drawHighlight(this.context, colors, this.label, this.wide, this.large, this.size, composer2, 0);
                        composer2.endReplaceGroup();
                    } else if (Objects.equals(colors.kind, "bear")) {
                        composer2.startReplaceGroup(850325686);
                        WidgetUiKt.drawThemedBackground(this.context, colors, this.label, this.wide, this.size, composer2, 0);
                        composer2.endReplaceGroup();
                    } else {
                        composer2.startReplaceGroup(850426095);
                        WidgetUiKt.themeCard(this.context, colors, this.label, this.wide, this.large, this.size, composer2, 0);
                        composer2.endReplaceGroup();
                    }
                    break;
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
            case 2:
                // Here changedObj is not read; the screen call receives flags derived from 1 by
                // updateChangedFlags together with the caller's composer.
                WidgetUiKt.drawHighlight(this.context, this.colors, this.label, this.wide, this.large, this.size, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                WidgetUiKt.themeCard(this.context, this.colors, this.label, this.wide, this.large, this.size, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the kind 1 dispatcher that the kind 0 branch nests.
     */
    public ScreenContent(ThemeColors colors, Context context, String label, boolean wide, boolean large, long size) {
        this.kind = 1;
        this.colors = colors;
        this.context = context;
        this.label = label;
        this.wide = wide;
        this.large = large;
        this.size = size;
    }

    /**
     * The changed argument is accepted but not stored; kind comes from the caller, and any value
     * other than 0, 1 or 2 reaches themeCard.
     */
    public ScreenContent(Context context, ThemeColors colors, String label, boolean wide, boolean large, long size, int changed, int kind) {
        this.kind = kind;
        this.context = context;
        this.colors = colors;
        this.label = label;
        this.wide = wide;
        this.large = large;
        this.size = size;
    }
}
