/*
 * Before each test, loads a two-product catalogue into the store client, publishes no update and
 * starts the main activity. The iap channel is then driven through its Dart executor. A purchase
 * is completed by answering the payment page the activity started: the store's answer code goes
 * into IapClient, and the page result built from it goes to onActivityResult. Store answers map to
 * replies. 0 gives a purchase map, 60000 gives cancelled, 60051 gives owned, and any other code is
 * returned as its string.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.tordaria.penvo.DartSide;
import com.tordaria.penvo.MainActivity;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The iap channel and the payment page's result, as MainActivity registers and receives them. */
@RunWith(RobolectricTestRunner.class)
public class IapChannelTest {
  private static final String IAP = "com.tordaria.kakeibo/iap";
  private MainActivity activity;
  private DartExecutor executor;

  @Before
  public void startApp() {
    // Product types 0 and 1; micro prices are the displayed prices times a million, 6.00 to
    // 6,000,000.
    IapClient.setCatalogue(new ProductInfo("coins", 0, "Coins", "100 coins", "¥6.00", 6_000_000L, "CNY"),
        new ProductInfo("pro", 1, "Pro", "Lifetime", "¥30.00", 30_000_000L, "CNY"));
    // Publishing null means startup finds no update, so no dialog appears unless a test publishes
    // one.
    AppUpdateClient.publish(null);
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    executor = activity.getFlutterEngine().getDartExecutor();
  }

  private DartSide.Reply call(String method, Object args) {
    return DartSide.call(executor, IAP, method, args);
  }

  /** Sends purchase, then answers the payment page MainActivity started for 8802 with what the store gives. */
  private DartSide.Reply purchase(String productId, int answer) {
    // Draining first makes the page read after sending the one this purchase starts.
    while (shadowOf(activity).getNextStartedActivityForResult() != null) {
      // Pages of earlier purchases are left behind.
    }
    DartSide.Reply reply = DartSide.send(executor, IAP, "purchase", Map.of("productId", productId));
    // Idling lets the purchase intent request finish and the page start.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
    // No page means the store refused before showing one, so the reply already holds an error.
    if (page != null) {
      assertEquals(8802, page.requestCode);
      IapClient.setPaymentAnswer(answer);
      activity.onActivityResult(8802, Activity.RESULT_OK, IapClient.paymentPageResult(page.intent));
    }
    return reply.await();
  }

  @Test
  public void availabilityProductsAndOwnedPurchases() {
    assertEquals(true, call("isAvailable", null).value);
    List<?> products = (List<?>) call("queryProducts", Map.of("consumableIds", List.of("coins"),
        "nonConsumableIds", List.of("pro"))).value;
    assertEquals(Map.of("id", "coins", "name", "Coins", "description", "100 coins", "price", "¥6.00",
        "microPrice", 6_000_000L, "currency", "CNY"), products.get(0));
    assertEquals("pro", ((Map<?, ?>) products.get(1)).get("id"));
    // A failed query (an unknown id) adds nothing; no ids at all answer at once.
    products = (List<?>) call("queryProducts", Map.of("consumableIds", List.of("coins", "gone"),
        "nonConsumableIds", List.of("pro"))).value;
    // Trace: the consumable query fails because of the unknown id, so coins is dropped as well and
    // only pro remains.
    assertEquals(List.of("pro"), List.of(((Map<?, ?>) products.get(0)).get("id")));
    // With no ids there is nothing to query, and an empty list comes back.
    assertEquals(List.of(), call("queryProducts", Map.of()).value);
    assertEquals(List.of(), call("queryOwned", null).value);

    // Signed out, isAvailable is false and both queries answer empty lists rather than errors.
    IapClient.setSignedIn(false);
    assertEquals(false, call("isAvailable", null).value);
    assertEquals(List.of(), call("queryOwned", Map.of("productType", 1)).value);
    assertEquals(List.of(), call("queryProducts", Map.of("nonConsumableIds", List.of("pro"))).value);
  }

  @Test
  public void paidPurchaseIsOwnedUntilConsumed() {
    // Answer 0 makes the page succeed, and the reply carries the purchase with state 0 and a
    // SHA256 signature.
    Map<?, ?> paid = (Map<?, ?>) purchase("coins", 0).value;
    assertEquals("coins", paid.get("productId"));
    assertEquals(0, paid.get("purchaseState"));
    assertEquals("SHA256", paid.get("signAlgorithm"));
    assertTrue(((String) paid.get("signature")).length() > 0);
    // The owned query for type 0 returns the same map the purchase gave.
    assertEquals(List.of(paid), call("queryOwned", Map.of("productType", 0)).value);
    // Buying it again before it is consumed fails with the store's status code.
    assertEquals(Map.of("error", "60051"), purchase("coins", 0).value);

    // Consuming succeeds once; a repeat or an empty token answers false, and nothing remains
    // owned.
    assertEquals(true, call("consume", Map.of("purchaseToken", paid.get("purchaseToken"))).value);
    assertEquals(false, call("consume", Map.of("purchaseToken", paid.get("purchaseToken"))).value);
    assertEquals(false, call("consume", Map.of("purchaseToken", "")).value);
    assertEquals(List.of(), call("queryOwned", null).value);
  }

  @Test
  public void purchaseErrorsAndPageResults() {
    // A purchase with no productId is an argument error.
    DartSide.Reply bad = call("purchase", Map.of("productType", 0));
    assertEquals("BAD_ARGS", bad.errorCode);
    assertEquals(Map.of("error", "60001"), purchase("gone", 0).value);
    assertEquals(Map.of("error", "cancelled"), purchase("coins", 60000).value);
    assertEquals(Map.of("error", "owned"), purchase("coins", 60051).value);
    assertEquals(Map.of("error", "60003"), purchase("coins", 60003).value);

    // A second purchase answers the first with null; a page closed without an Intent is cancelled.
    DartSide.Reply first = DartSide.send(executor, IAP, "purchase", Map.of("productId", "coins"));
    DartSide.Reply second = DartSide.send(executor, IAP, "purchase", Map.of("productId", "pro", "productType", 1));
    assertTrue(first.await().done);
    assertNull(first.value);
    shadowOf(Looper.getMainLooper()).idle();
    // A cancelled page with no data Intent is answered as cancelled.
    activity.onActivityResult(8802, Activity.RESULT_CANCELED, null);
    assertEquals(Map.of("error", "cancelled"), second.await().value);

    // An intent result without a page to resolve it, and a page no activity can show.
    DartSide.Reply unresolved = DartSide.send(executor, IAP, "purchase", Map.of("productId", "coins"));
    // A success result with no resolution, handed straight to the handler, is answered with
    // no_resolution.
    new IapMethodHandler(activity.iapHandler).onSuccess(new PurchaseIntentResult(new Status(0, "", null)));
    assertEquals(Map.of("error", "no_resolution"), unresolved.await().value);
    // With activity checks on, the payment page cannot start and the purchase answers
    // start_failed.
    shadowOf(activity.getApplication()).checkActivities(true);
    assertEquals(Map.of("error", "start_failed"), purchase("coins", 0).value);
  }

  @Test
  public void updateCheckShowsTheDialogOnlyForAnUpdate() {
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
    AppUpdateClient.publish(new ApkUpgradeInfo("penvo", "2.0.0"));
    // A fresh activity started after an update is published shows the dialog, with the new version
    // as its message.
    Robolectric.buildActivity(MainActivity.class).setup();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertNotNull(dialog);
    assertEquals("2.0.0", shadowOf(dialog).getMessage().toString());
  }
}
