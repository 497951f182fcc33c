// Stand-in for AppCompat's SupportActionModeWrapper (AndroidX AARs are not served): a framework
// ActionMode over an AppCompat one; CallbackWrapper keeps one wrapper per mode and the framework
// menu adapters (menus) per menu.
package androidx.appcompat.view;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import androidx.collection.SimpleArrayMap;
import java.util.ArrayList;

public class SupportActionModeWrapper extends android.view.ActionMode {
  public final Context context;
  public final ActionMode wrapped;

  public SupportActionModeWrapper(Context context, ActionMode supportActionMode) {
    this.context = context;
    this.wrapped = supportActionMode;
  }

  @Override public void setTitle(CharSequence title) { wrapped.setTitle(title); }
  @Override public void setTitle(int resId) { wrapped.setTitle(resId); }
  @Override public void setSubtitle(CharSequence subtitle) { wrapped.setSubtitle(subtitle); }
  @Override public void setSubtitle(int resId) { wrapped.setSubtitle(resId); }
  @Override public void setCustomView(View view) { wrapped.setCustomView(view); }
  @Override public void invalidate() { wrapped.invalidate(); }
  @Override public void finish() { wrapped.finish(); }
  /**
   * Returns the menu as it is; AppCompat wraps it in a new MenuWrapperICS.
   */
  @Override public Menu getMenu() { return wrapped.getMenu(); }
  @Override public CharSequence getTitle() { return wrapped.getTitle(); }
  @Override public CharSequence getSubtitle() { return wrapped.getSubtitle(); }
  @Override public View getCustomView() { return wrapped.getCustomView(); }
  @Override public MenuInflater getMenuInflater() { return wrapped.getMenuInflater(); }

  /**
   * Unlike AppCompat's CallbackWrapper, this is not an ActionMode.Callback and forwards no create,
   * prepare, click or destroy calls to callback.
   */
  public static class CallbackWrapper {
    public final android.view.ActionMode.Callback callback;
    public final Context context;
    public final SimpleArrayMap menus = new SimpleArrayMap();
    private final ArrayList<SupportActionModeWrapper> actionModes = new ArrayList<>();

    public CallbackWrapper(Context context, android.view.ActionMode.Callback callback) {
      this.context = context;
      this.callback = callback;
    }

    public android.view.ActionMode wrapActionMode(ActionMode mode) {
      for (SupportActionModeWrapper wrapper : actionModes) {
        if (wrapper.wrapped == mode) {
          return wrapper;
        }
      }
      SupportActionModeWrapper wrapper = new SupportActionModeWrapper(context, mode);
      actionModes.add(wrapper);
      return wrapper;
    }
  }
}
