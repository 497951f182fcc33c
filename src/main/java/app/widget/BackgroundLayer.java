/*
 * The composable lambda body that draws a themed card's background image, called with a composer
 * and a changed mask.
 */
package app.widget;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;

import com.tordaria.penvo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The themed cards' background art (ShapeDrawing.halloweenArt..noArt): 2 halloween, 3 autumn,
 * 4 spring, 5 wafu, 6 xmas, stretched over the card; 7 (the other themes) draws none.
 */
public final class BackgroundLayer implements Function2 {
    private static final int[] ART = {R.drawable.widget_bg_halloween, R.drawable.widget_bg_autumn,
            R.drawable.widget_bg_spring, R.drawable.widget_bg_wafu, R.drawable.widget_bg_xmas};
    public final int theme;

    public BackgroundLayer(int theme) {
        this.theme = theme;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = (Integer) changedObj;
        // Skips drawing when the changed bits say nothing changed and the composer allows
        // skipping; otherwise it draws.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // theme - 2 indexes ART: theme 2 gives the first drawable and 6 the fifth. Theme 7
            // gives 5, which is not below ART's length, so nothing is drawn.
            if (theme - 2 < ART.length) ImageKt.Image(ImageKt.ImageProvider(ART[theme - 2]), null, SizeModifiersKt.fillMaxSize(GlanceModifier.Companion), 2, null, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
