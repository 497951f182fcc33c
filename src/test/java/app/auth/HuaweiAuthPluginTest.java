/*
 * Drives the sign-in channel end to end through the main activity's real engine, with DartSide
 * sending calls as Dart would and returning the reply. It covers the sign-in, current-user and
 * sign-out round trip and an unknown method.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tordaria.penvo.DartSide;
import com.tordaria.penvo.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HuaweiAuthPluginTest {
  private static final String CHANNEL = "com.tordaria.kakeibo/huawei_auth";

  @Test
  public void signInAnswersTheUserMapThatCurrentUserRepeatsUntilSignOut() {
    // setup() takes the activity through create, start and resume, so the engine's channels are
    // registered before the first call.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    DartExecutor executor = activity.getFlutterEngine().getDartExecutor();

    Map<?, ?> user = (Map<?, ?>) DartSide.call(executor, CHANNEL, "signIn", null).value;
    assertEquals("1", user.get("providerId"));
    assertEquals(false, user.get("anonymous"));
    assertTrue(((String) user.get("uid")).length() > 0);
    // Map equality compares every entry, so currentUser must return all the same fields and
    // values, not only the uid.
    assertEquals(user, DartSide.call(executor, CHANNEL, "currentUser", null).value);
    // The same HUAWEI ID signs in as the same user.
    DartSide.call(executor, CHANNEL, "signOut", null);
    // Only uid is compared, so the rest of the map from a second sign-in may differ.
    assertEquals(user.get("uid"), ((Map<?, ?>) DartSide.call(executor, CHANNEL, "signIn", null).value).get("uid"));

    DartSide.Reply signOut = DartSide.call(executor, CHANNEL, "signOut", null);
    // A finished reply with a null value is a plain success, unlike the notImplemented reply
    // checked below.
    assertTrue(signOut.done);
    assertNull(signOut.value);
    assertNull(DartSide.call(executor, CHANNEL, "currentUser", null).value);
    assertTrue(DartSide.call(executor, CHANNEL, "linkWeChat", null).notImplemented);
  }
}
