// Stand-in for AppCompat's fade-out listener of the action-mode callback wrapper (an anonymous
// class with no public name, hence the obfuscated one its caller writes). Kind 2: when the fade
// ends, the action mode view is hidden, its popup dismissed and the fade forgotten.
package androidx.appcompat.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import app.plugin.dispatch.PlatformCallDispatcher;

public final class l_2 extends AnimatorListenerAdapter {
  public final int kind;
  public final Object target;

  public l_2(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    AppCompatDelegateImpl delegate = (AppCompatDelegateImpl) ((PlatformCallDispatcher) target).delegate;
    delegate.mActionModeView.setVisibility(View.GONE);
    if (delegate.mActionModePopup != null) {
      delegate.mActionModePopup.dismiss();
    } else if (delegate.mActionModeView.getParent() instanceof View) {
      ((View) delegate.mActionModeView.getParent()).requestApplyInsets();
    }
    delegate.mFadeAnim.setListener(null);
    delegate.mFadeAnim = null;
    delegate.mSubDecor.requestApplyInsets();
  }
}
