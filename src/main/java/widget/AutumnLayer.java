/*
 * One composable lambda that draws a single full-size image tinted with the colour read from
 * colors.decor on each draw. The Composer and the changed bits arrive as Objects and are cast, so
 * this must be invoked as a Compose lambda with that argument order.
 */
package widget;

import androidx.compose.runtime.Composer;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;

import com.tordaria.penvo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeColors;

/** Autumn's falling-leaves layer, tinted with the theme's decor colour. */
public final class AutumnLayer implements Function2 {
    public final ThemeColors colors;

    public AutumnLayer(ThemeColors colors) {
        this.colors = colors;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // shouldExecute decides from the changed bits whether to draw or skip. When skipping,
        // skipToGroupEnd keeps the composer's group structure in step.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ImageKt.Image(ImageKt.ImageProvider(R.drawable.widget_layer_autumn), null, SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), 1, ColorFilter.tint(colors.decor), composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
