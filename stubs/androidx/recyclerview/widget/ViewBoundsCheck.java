// Stand-in for RecyclerView's ViewBoundsCheck types (AndroidX AARs are not served), with the member
// names their users write. BoundFlags (a = flags, b/c = parent start/end, d/e = child start/end)
// tests a child's bounds against the parent's as its flags ask; Callback gives the bounds.
package androidx.recyclerview.widget;

import android.view.View;

public final class ViewBoundsCheck {
  public static final int GT = 1;
  public static final int EQ = 2;
  public static final int LT = 4;
  /** Shifts of the four comparisons: child start/end against parent start/end. */
  public static final int CVS_PVS_POS = 0;
  public static final int CVS_PVE_POS = 4;
  public static final int CVE_PVS_POS = 8;
  public static final int CVE_PVE_POS = 12;
  static final int MASK = GT | EQ | LT;

  private ViewBoundsCheck() {
  }

  public interface Callback {
    View q(int index);

    int r();

    int j();

    int l(View view);

    int t(View view);
  }

  public static final class BoundFlags {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    static int compare(int x, int y) {
      return x > y ? GT : x == y ? EQ : LT;
    }

    /** Each comparison the flags name must come out as one the flags allow. */
    public boolean a() {
      return matches(CVS_PVS_POS, d, b) && matches(CVS_PVE_POS, d, c)
          && matches(CVE_PVS_POS, e, b) && matches(CVE_PVE_POS, e, c);
    }

    private boolean matches(int shift, int child, int parent) {
      return (a & (MASK << shift)) == 0 || (a & (compare(child, parent) << shift)) != 0;
    }
  }
}
