// Stand-in for AndroidX's Fragment (AndroidX AARs are not served).
package androidx.fragment.app;

public class Fragment {
  public FragmentManager fragmentManager;

  public FragmentManager getParentFragmentManager() {
    if (fragmentManager == null) {
      throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
    }
    return fragmentManager;
  }
}
