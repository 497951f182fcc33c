// Stand-in for AndroidX's FragmentManager (AndroidX AARs are not served): its parent fragment (y),
// its host (w) and its lifecycle callbacks dispatcher (o, the project's PlatformCallDispatcher kind 9).
package androidx.fragment.app;

import app.plugin.dispatch.PlatformCallDispatcher;

public class FragmentManager {
  public final FragmentHostCallback w;
  public Fragment y;
  public final PlatformCallDispatcher o = new PlatformCallDispatcher(this);

  public FragmentManager(FragmentHostCallback host, Fragment parent) {
    this.w = host;
    this.y = parent;
  }
}
