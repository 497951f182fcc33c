// Stand-in for AndroidX core's ViewCompat (AndroidX AARs are not served): the calls the project
// makes, on the platform's own View methods.
package androidx.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import java.util.WeakHashMap;

public final class ViewCompat {
  /** One animator per view, as animate() hands out. */
  public static final WeakHashMap<View, ViewPropertyAnimator> viewRegistry = new WeakHashMap<>();

  private ViewCompat() {
  }

  public static ViewPropertyAnimator animate(View view) {
    return viewRegistry.computeIfAbsent(view, View::animate);
  }

  public static void saveAttributeDataForStyleable(View view, Context context, int[] styleable,
      AttributeSet attrs, TypedArray typedArray, int defStyleAttr) {
    if (Build.VERSION.SDK_INT >= 29) {
      // The style resource is fixed at 0 here; AndroidX's version takes it as a parameter.
      view.saveAttributeDataForStyleable(context, styleable, attrs, typedArray, defStyleAttr, 0);
    }
  }
}
