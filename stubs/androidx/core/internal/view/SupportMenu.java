// Stand-in for AndroidX core's SupportMenu (AndroidX AARs are not served): AppCompat's menu type.
package androidx.core.internal.view;

import android.view.Menu;

public interface SupportMenu extends Menu {
}
