/*
 * Immutable value holding two float offsets, a mode string and an icon id, with equality over all
 * four fields.
 */
package app.widget;

public final class EyeSpec {
    public final float offsetX;
    public final float offsetY;
    public final String mode;
    public final int icon;

    public EyeSpec(float offsetX, float offsetY, String mode, int icon) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.mode = mode;
        this.icon = icon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EyeSpec) {
                EyeSpec o = (EyeSpec) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==. A null mode throws here.
                return Float.compare(offsetX, o.offsetX) == 0
                    && Float.compare(offsetY, o.offsetY) == 0
                    && mode.equals(o.mode)
                    && icon == o.icon;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = Float.hashCode(offsetX) * 31;
        // Combines fields in declaration order as ((offsetX*31 + offsetY)*31 + mode)*31 + icon,
        // using the same fields as equals.
        return Integer.hashCode(icon) + ((mode.hashCode() + ((Float.hashCode(offsetY) + hashCode) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Eye(fx=" + offsetX + ", dy=" + offsetY + ", mode=" + mode + ", icon=" + icon + ")";
    }
}
