// Stand-in for AppCompat's AppCompatDelegateImpl (AndroidX AARs are not served), with the fields its
// action-mode callback wrapper reads; updateBackInvokedCallbackState() registers the back callback
// while an action mode is shown.
package androidx.appcompat.app;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.widget.PopupWindow;
import androidx.appcompat.view.ActionMode;

public class AppCompatDelegateImpl {
  public final Window mWindow;
  public final ViewGroup mSubDecor;
  public ActionMode mActionMode;
  public View mActionModeView;
  public PopupWindow mActionModePopup;
  public Runnable mShowActionModePopup;
  public ViewPropertyAnimator mFadeAnim;
  public boolean backCallbackRegistered;

  public AppCompatDelegateImpl(Window window, ViewGroup subDecor) {
    this.mWindow = window;
    this.mSubDecor = subDecor;
  }

  /**
   * Only sets a flag; AppCompat registers or unregisters an OnBackInvokedCallback on API 33 and
   * up.
   */
  public void updateBackInvokedCallbackState() {
    backCallbackRegistered = mActionMode != null;
  }
}
