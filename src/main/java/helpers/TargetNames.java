/*
 * Turns each set bit of a mask into a name, in bit order, joined by '|'.
 */
package helpers;

/** Readable names of a camera use-case target mask (1 preview, 2 video capture, 4 image capture). */
public final class TargetNames {
    public static String describe(int targets) {
        StringBuilder names = new StringBuilder();
        String[] all = {"PREVIEW", "VIDEO_CAPTURE", "IMAGE_CAPTURE"};
        for (int bit = 0; bit < all.length; bit++) {
            if ((targets & (1 << bit)) != 0) {
                // The separator goes only before names after the first. Example: 5 gives
                // "PREVIEW|IMAGE_CAPTURE", 0 gives "", and bits above 4 are ignored.
                names.append(names.length() == 0 ? "" : "|").append(all[bit]);
            }
        }
        return names.toString();
    }
}
