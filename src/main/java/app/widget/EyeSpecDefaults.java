package app.widget;

// defaultsMask 中置位的参数改用默认值；offset 固定为 0。
public final class EyeSpecDefaults {
    public final int icon;
    public final boolean enabled;
    public final float offset;
    public final float x1;
    public final float y1;
    public final float x2;
    public final float y2;

    /**
     * Mask bits: 1 uses the fixed icon, 2 disables, and 8, 0x10, 0x20 and 0x40 zero x1, y1, x2 and
     * y2. Bit 4 is never read. For example, mask 0x18 zeroes x1 and y1.
     */
    public EyeSpecDefaults(int icon, float x1, float y1, float x2, float y2, int defaultsMask) {
        int iconRes = (defaultsMask & 1) != 0 ? 2131230906 : icon;
        // enabled is true unless bit 2 is set.
        boolean isEnabled = (defaultsMask & 2) == 0;
        float offsetValue = 0;
        float x1Value = (defaultsMask & 8) != 0 ? 0 : x1;
        float y1Value = (defaultsMask & 0x10) != 0 ? 0 : y1;
        float x2Value = (defaultsMask & 0x20) != 0 ? 0 : x2;
        float y2Value = (defaultsMask & 0x40) != 0 ? 0 : y2;
        this.icon = iconRes;
        this.enabled = isEnabled;
        this.offset = offsetValue;
        this.x1 = x1Value;
        this.y1 = y1Value;
        this.x2 = x2Value;
        this.y2 = y2Value;
    }
}
