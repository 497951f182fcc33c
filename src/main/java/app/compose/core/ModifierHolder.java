package app.compose.core;

/**
 * Carries a single Extent as a ModifierElement and adds no behavior of its own.
 */
public final class ModifierHolder implements androidx.glance.GlanceModifier.Element {
    public final androidx.glance.unit.Dimension inner;

    public ModifierHolder(androidx.glance.unit.Dimension inner) {
        this.inner = inner;
    }
}
