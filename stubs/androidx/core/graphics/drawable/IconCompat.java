// Stand-in for AndroidX's IconCompat (the AndroidX core AAR is not served): a resource icon.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.drawable.Icon;

public class IconCompat {
  private final String resPackage;
  private final int resId;

  private IconCompat(String resPackage, int resId) {
    this.resPackage = resPackage;
    this.resId = resId;
  }

  public static IconCompat createWithResource(Context context, int resId) {
    return new IconCompat(context.getPackageName(), resId);
  }

  public Icon toIcon(Context context) {
    return Icon.createWithResource(resPackage, resId);
  }
}
