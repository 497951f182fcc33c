/*
 * One composable lambda drawing a single untinted full-size image. Only the scale argument depends
 * on stacked. The Composer and the changed bits arrive as Objects and are cast, in that order.
 */
package widget;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;

import com.tordaria.penvo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Halloween's front layer: the bats and pumpkin art, kept whole on a stacked card, stretched otherwise. */
public final class HalloweenLayer implements Function2 {
    public final boolean stacked;

    public HalloweenLayer(boolean stacked) {
        this.stacked = stacked;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // When the changed bits let shouldExecute skip, skipToGroupEnd keeps the composer's groups
        // aligned and nothing is drawn.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ImageKt.Image(ImageKt.ImageProvider(R.drawable.widget_layer_halloween), null, SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), stacked ? 1 : 2, null, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
