// Stand-in for AndroidX's FragmentManager (AndroidX AARs are not served): its parent fragment,
// its host and its lifecycle callbacks dispatcher (the project's PlatformCallDispatcher kind 9).
package androidx.fragment.app;

import app.plugin.dispatch.PlatformCallDispatcher;

public class FragmentManager {
  public final FragmentHostCallback mHost;
  public Fragment mParent;
  public final PlatformCallDispatcher mLifecycleCallbacksDispatcher = new PlatformCallDispatcher(this);

  public FragmentManager(FragmentHostCallback host, Fragment parent) {
    this.mHost = host;
    this.mParent = parent;
  }
}
