package app.compose.core;

/**
 * Carries a single Extent as a ModifierElement and adds no behavior of its own.
 */
public final class ModifierHolder implements ui.ModifierElement {
    public final values.Extent inner;

    public ModifierHolder(values.Extent inner) {
        this.inner = inner;
    }
}
