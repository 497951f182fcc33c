// Stand-in for AndroidX's FragmentHostCallback (AndroidX AARs are not served): the host's context (b).
package androidx.fragment.app;

import android.content.Context;

public class FragmentHostCallback {
  public final Context b;

  public FragmentHostCallback(Context context) {
    this.b = context;
  }
}
