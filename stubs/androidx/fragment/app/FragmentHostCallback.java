// Stand-in for AndroidX's FragmentHostCallback (AndroidX AARs are not served): the host's context.
package androidx.fragment.app;

import android.content.Context;

public class FragmentHostCallback {
  private final Context mContext;

  public FragmentHostCallback(Context context) {
    this.mContext = context;
  }

  public Context getContext() {
    return mContext;
  }
}
