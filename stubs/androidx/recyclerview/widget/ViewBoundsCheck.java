// Stand-in for RecyclerView's ViewBoundsCheck types (AndroidX AARs are not served), with the
// members their users call. BoundFlags tests a child's bounds against the parent's as its flags
// ask; Callback gives the bounds.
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

  /**
   * Cannot be built here, unlike RecyclerView's, which takes a Callback and searches children for
   * bounds.
   */
  private ViewBoundsCheck() {
  }

  public interface Callback {
    View getChildAt(int index);

    int getParentStart();

    int getParentEnd();

    int getChildStart(View view);

    int getChildEnd(View view);
  }

  /**
   * No setBounds or addFlags here; callers set the fields.
   */
  public static final class BoundFlags {
    public int mBoundFlags;
    public int mRvStart;
    public int mRvEnd;
    public int mChildStart;
    public int mChildEnd;

    static int compare(int x, int y) {
      return x > y ? GT : x == y ? EQ : LT;
    }

    /** Each comparison the flags name must come out as one the flags allow. */
    public boolean boundsMatch() {
      return matches(CVS_PVS_POS, mChildStart, mRvStart) && matches(CVS_PVE_POS, mChildStart, mRvEnd)
          && matches(CVE_PVS_POS, mChildEnd, mRvStart) && matches(CVE_PVE_POS, mChildEnd, mRvEnd);
    }

    private boolean matches(int shift, int child, int parent) {
      return (mBoundFlags & (MASK << shift)) == 0 || (mBoundFlags & (compare(child, parent) << shift)) != 0;
    }
  }
}
