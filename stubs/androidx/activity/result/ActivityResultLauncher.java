// Stand-in for AndroidX's ActivityResultLauncher (the AndroidX activity AAR is not served here).
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
  /**
   * AndroidX's launch(input) is concrete and calls launch(input, null); here it is abstract.
   */
  public abstract void launch(I input);
}
