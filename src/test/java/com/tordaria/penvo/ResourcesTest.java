/*
 * Checks that string and mipmap resources resolve under Robolectric, and that R.mipmap.ic_launcher
 * keeps the fixed id 2131558400, which maps back to the entry name ic_launcher.
 */
package com.tordaria.penvo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  @Test
  public void packedResourcesLoadWithTheirPinnedIds() {
    Context context = RuntimeEnvironment.getApplication();
    assertEquals("语音记账", context.getString(R.string.shortcut_mic_label));
    assertEquals(2131558400, R.mipmap.ic_launcher);
    assertEquals("ic_launcher", context.getResources().getResourceEntryName(2131558400));
  }
}
