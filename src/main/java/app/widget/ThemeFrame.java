/*
 * Holds a themed card's frame settings, fixed at construction after a mask of defaults is applied.
 */
package app.widget;

// Parameters whose bit is set in defaultsMask take their default; topOffset is always 0.
public final class ThemeFrame {
    public final int icon;
    public final boolean serif;
    public final float topOffset;
    public final float startInset;
    public final float topInset;
    public final float endInset;
    public final float bottomInset;

    /**
     * Mask bits: 1 uses the fixed icon, 2 turns serif off, and 8, 0x10, 0x20 and 0x40 zero the
     * start, top, end and bottom insets. Bit 4 is never read. For example, mask 0x18 zeroes the
     * start and top insets.
     */
    public ThemeFrame(int icon, float startInset, float topInset, float endInset, float bottomInset, int defaultsMask) {
        // Bit 1 swaps in the fixed icon resource id and ignores the icon argument.
        this.icon = (defaultsMask & 1) != 0 ? 2131230906 : icon;
        // serif is true unless bit 2 is set.
        this.serif = (defaultsMask & 2) == 0;
        this.topOffset = 0;
        // Each inset is either the passed value or exactly 0. For example, mask 0x41 fixes the
        // icon, keeps serif on, zeroes the bottom inset and keeps start, top and end.
        this.startInset = (defaultsMask & 8) != 0 ? 0 : startInset;
        this.topInset = (defaultsMask & 0x10) != 0 ? 0 : topInset;
        this.endInset = (defaultsMask & 0x20) != 0 ? 0 : endInset;
        this.bottomInset = (defaultsMask & 0x40) != 0 ? 0 : bottomInset;
    }
}
