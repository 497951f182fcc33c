// Stand-in for AndroidX's Fragment (AndroidX AARs are not served): p() is its parent fragment manager.
package androidx.fragment.app;

public class Fragment {
  public FragmentManager fragmentManager;

  public FragmentManager p() {
    if (fragmentManager == null) {
      throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
    }
    return fragmentManager;
  }
}
