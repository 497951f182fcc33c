// Stand-in for AppCompat's ActionMode (AndroidX AARs are not served): a standalone action mode
// keeping its title, subtitle, custom view and menu.
package androidx.appcompat.view;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public class ActionMode {
  private final Context context;
  private final Menu menu;
  private CharSequence title;
  private CharSequence subtitle;
  private View customView;

  public ActionMode(Context context, Menu menu) {
    this.context = context;
    this.menu = menu;
  }

  public void setTitle(CharSequence title) {
    this.title = title;
  }

  public void setTitle(int resId) {
    setTitle(context.getString(resId));
  }

  public void setSubtitle(CharSequence subtitle) {
    this.subtitle = subtitle;
  }

  public void setSubtitle(int resId) {
    setSubtitle(context.getString(resId));
  }

  public void setCustomView(View view) {
    this.customView = view;
  }

  /**
   * Both are empty here, unlike AppCompat, where invalidate prepares the menu again and finish
   * ends the mode through onDestroyActionMode.
   */
  public void invalidate() {
  }

  public void finish() {
  }

  public Menu getMenu() {
    return menu;
  }

  public CharSequence getTitle() {
    return title;
  }

  public CharSequence getSubtitle() {
    return subtitle;
  }

  public View getCustomView() {
    return customView;
  }

  public MenuInflater getMenuInflater() {
    return new MenuInflater(context);
  }
}
