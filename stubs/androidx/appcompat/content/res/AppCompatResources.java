// Stand-in for AppCompat's AppCompatResources (AndroidX AARs are not served): loads drawables and
// colour state lists through the context.
package androidx.appcompat.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
  private AppCompatResources() {
  }

  /**
   * A plain context lookup; AppCompat adds vector and tint handling.
   */
  public static Drawable getDrawable(Context context, int resId) {
    return context.getDrawable(resId);
  }

  public static ColorStateList getColorStateList(Context context, int resId) {
    return context.getColorStateList(resId);
  }
}
