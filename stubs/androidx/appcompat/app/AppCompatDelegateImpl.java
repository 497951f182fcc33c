// Stand-in for AppCompat's AppCompatDelegateImpl (AndroidX AARs are not served), with the field
// names its action-mode callback wrapper reads: f window, y sub-decor, m action mode, n action mode
// view, o its popup, p the runnable showing the popup, q the running fade; y() updates the back
// callback, which is registered while an action mode is shown.
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.PopupWindow;
import androidx.appcompat.view.ActionMode;

public class AppCompatDelegateImpl {
  public final Window f;
  public final ViewGroup y;
  public ActionMode m;
  public View n;
  public PopupWindow o;
  public Runnable p;
  public ViewPropertyAnimator q;
  public boolean backCallbackRegistered;

  public AppCompatDelegateImpl(Window window, ViewGroup subDecor) {
    this.f = window;
    this.y = subDecor;
  }

  public void y() {
    backCallbackRegistered = m != null;
  }
}
