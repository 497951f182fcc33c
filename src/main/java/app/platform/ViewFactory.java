/*
 * Implementations receive the view id and creation args and return the view to embed.
 */
package app.platform;

import android.content.Context;
import android.view.View;

/** Makes the Android view shown for a platform view of one type. */
public interface ViewFactory {
  View create(Context context, int viewId, Object args);
}
