/*
 * Composable content for one image resource. invoke reads the changed flags, asks the composer
 * whether to run, and then either emits a single Glance Image or skips the group.
 */
package app.widget;


import androidx.compose.runtime.Composer;
import androidx.glance.ColorFilter;
import androidx.glance.GlanceModifier;
import androidx.glance.ImageKt;
import androidx.glance.layout.SizeModifiersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorContent implements Function2 {
    public final int $id;
    public final theme.ThemeColors $state;
    /**
     * The side length used for both the width and the height of the image.
     */
    public final float $size;

    public ProgressIndicatorContent(int id, theme.ThemeColors themeColors, float size) {
        this.$id = id;
        this.$state = themeColors;
        this.$size = size;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        int changed = ((Integer) changedObj).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Runs only when composer.shouldExecute returns true for the changed bits. It draws
            // resource $id as a $size square tinted with the theme's text colour.
            ImageKt.Image(ImageKt.ImageProvider(this.$id), null, SizeModifiersKt.size(GlanceModifier.Companion, this.$size), 1, ColorFilter.tint(this.$state.text), composer, 0, 0);
        } else {
            // Skipping keeps the image that was composed before, and the group stays balanced for
            // the composer.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
