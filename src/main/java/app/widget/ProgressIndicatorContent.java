package app.widget;

import components.ImageKt;
import components.ModifierKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorContent implements Function2 {
    public final int $id;
    public final theme.ThemeColors $state;
    public final float $size;

    public ProgressIndicatorContent(int i, theme.ThemeColors themeColors, float f) {
        this.$id = i;
        this.$state = themeColors;
        this.$size = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        int changed = ((Integer) obj2).intValue();
        if (composer.G(changed & 1, (changed & 3) != 2)) {
            // Runs only when composer.G returns true for the changed bits. It draws resource $id
            // as a $size square tinted with iconTint.
            ImageKt.image(new ui.PainterResource(this.$id), ModifierKt.size(this.$size), 0, new ui.TintFilter(new ui.TintColor((color.Color) this.$state.iconTint)), composer, 32816, 8);
        } else {
            composer.J();
        }
        return Unit.INSTANCE;
    }
}
