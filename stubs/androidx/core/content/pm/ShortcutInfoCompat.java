// Stand-in for AndroidX's ShortcutInfoCompat (the AndroidX core AAR is not served).
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.text.TextUtils;
import androidx.core.graphics.drawable.IconCompat;

public class ShortcutInfoCompat {
  Context mContext;
  String mId;
  Intent[] mIntents;
  CharSequence mLabel;
  IconCompat mIcon;

  ShortcutInfoCompat() {
  }

  /**
   * Only id, short label, intents and icon reach the platform ShortcutInfo here; AndroidX's
   * version also copies long label, categories, rank and extras.
   */
  public ShortcutInfo toShortcutInfo() {
    ShortcutInfo.Builder builder = new ShortcutInfo.Builder(mContext, mId).setShortLabel(mLabel).setIntents(mIntents);
    if (mIcon != null) {
      builder.setIcon(mIcon.toIcon(mContext));
    }
    return builder.build();
  }

  public static class Builder {
    private final ShortcutInfoCompat info = new ShortcutInfoCompat();

    public Builder(Context context, String id) {
      info.mContext = context;
      info.mId = id;
    }

    public Builder setShortLabel(CharSequence label) {
      info.mLabel = label;
      return this;
    }

    public Builder setIcon(IconCompat icon) {
      info.mIcon = icon;
      return this;
    }

    public Builder setIntents(Intent[] intents) {
      info.mIntents = intents;
      return this;
    }

    public ShortcutInfoCompat build() {
      if (TextUtils.isEmpty(info.mLabel)) {
        throw new IllegalArgumentException("Shortcut must have a non-empty label");
      }
      if (info.mIntents == null || info.mIntents.length == 0) {
        throw new IllegalArgumentException("Shortcut must have an intent");
      }
      return info;
    }
  }
}
