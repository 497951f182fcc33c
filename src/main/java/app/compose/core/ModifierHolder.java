package app.compose.core;

/**
 * Carries a single Dimension, a height, as a GlanceModifier.Element and adds no behavior of its own.
 */
public final class ModifierHolder implements androidx.glance.GlanceModifier.Element {
    public final androidx.glance.unit.Dimension height;

    public ModifierHolder(androidx.glance.unit.Dimension height) {
        this.height = height;
    }
}
