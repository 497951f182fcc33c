/*
 * Serves two separate uses, chosen by kind. With kind 0, obtain reads a view's styled attributes
 * into array and keeps the context for colour lookups; callers read values and then recycle. With
 * kind 1, enqueueConfiguration records each configuration sent to Dart in the sent queue and hands
 * back the reply that prunes it.
 */
package app.platform;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Styled attributes read for a view ({@link #obtain}), or with kind 1 the queue of display
 * configurations sent to Dart on flutter/settings: each stays until Dart has answered the next one.
 */
public final class StyledValues {
  public final int kind;
  public Object array;
  private Context context;
  public final ConcurrentLinkedQueue<DisplayInfo> sent = new ConcurrentLinkedQueue<>();
  private DisplayInfo previous;

  public StyledValues(int kind) {
    this.kind = kind;
  }

  public static StyledValues obtain(Context context, AttributeSet attrs, int[] attr, int defStyleAttr) {
    StyledValues values = new StyledValues(0);
    values.context = context;
    values.array = context.obtainStyledAttributes(attrs, attr, defStyleAttr, 0);
    return values;
  }

  /** A colour given as a resource is loaded through its context, so selectors resolve. */
  public ColorStateList colorStateList(int index) {
    TypedArray typedArray = (TypedArray) array;
    // A resource reference goes through AppCompatResources. A literal colour or a missing value
    // falls through to the TypedArray, which returns null when the attribute is absent.
    if (typedArray.hasValue(index)) {
      int resourceId = typedArray.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
        if (value != null) {
          return value;
        }
      }
    }
    return typedArray.getColorStateList(index);
  }

  /**
   * Call this last, because the TypedArray cannot be read after recycling.
   */
  public void recycle() {
    ((TypedArray) array).recycle();
  }

  /** Queues a sent configuration; the reply to this message drops the one sent before it. */
  public BasicMessageChannel.Reply<Object> enqueueConfiguration(DisplayInfo config) {
    sent.add(config);
    DisplayInfo toRemove = previous;
    previous = config;
    // The first configuration has nothing to drop and gets no reply; after A then B, B's reply
    // removes A.
    return toRemove == null ? null : reply -> sent.remove(toRemove);
  }
}
