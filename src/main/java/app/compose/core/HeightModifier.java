/*
 * A plain value holder: the height is set once in the constructor and only read afterwards, as
 * ElementNode's dump does.
 */
package app.compose.core;

/**
 * Carries a single Dimension, a height, as a GlanceModifier.Element and adds no behavior of its own.
 */
public final class HeightModifier implements androidx.glance.GlanceModifier.Element {
    public final androidx.glance.unit.Dimension height;

    public HeightModifier(androidx.glance.unit.Dimension height) {
        this.height = height;
    }
}
