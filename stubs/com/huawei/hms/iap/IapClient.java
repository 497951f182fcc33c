// Stand-in for HMS IAP's IapClient. It answers from a local store that is unpaid unless a test's own
// call says otherwise: the catalogue is empty until setCatalogue, nothing is owned until a payment
// page is paid, and the payment page answers "cancelled" (60000) unless setPaymentAnswer was called.
package com.huawei.hms.iap;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import org.json.JSONObject;

public class IapClient {
  public static final String ACTION_PAY = "com.huawei.hms.iap.action.PAY";
  static final int PARAM_ERROR = 60001;
  static final int NOT_LOGGED_IN = 60050;
  static final int PRODUCT_OWNED = 60051;
  static final int PRODUCT_NOT_OWNED = 60052;
  static final String SIGN_ALGORITHM = "SHA256";

  private static final List<ProductInfo> catalogue = new ArrayList<>();
  private static final List<JSONObject> owned = new ArrayList<>();
  private static boolean signedIn = true;
  private static int paymentAnswer = 60000;

  IapClient() {
  }

  /** Starts a fresh store: the given catalogue, nothing owned, signed in, payments cancelled. */
  public static synchronized void setCatalogue(ProductInfo... products) {
    catalogue.clear();
    catalogue.addAll(Arrays.asList(products));
    owned.clear();
    signedIn = true;
    paymentAnswer = 60000;
  }

  /** Whether a HUAWEI ID is signed in; without one every call fails with 60050. */
  public static synchronized void setSignedIn(boolean value) {
    signedIn = value;
  }

  /** What the next payment page answers: 0 pays, any other code is returned as is. */
  public static synchronized void setPaymentAnswer(int returnCode) {
    paymentAnswer = returnCode;
  }

  /** The result Intent the payment page started by createPurchaseIntent's status gives back. */
  public static synchronized Intent paymentPageResult(Intent page) {
    Intent result = new Intent();
    int code = paymentAnswer;
    paymentAnswer = 60000;
    result.putExtra("returnCode", code);
    if (code == 0) {
      try {
        JSONObject purchase = new JSONObject()
            .put("productId", page.getStringExtra("productId"))
            .put("priceType", page.getIntExtra("priceType", 0))
            .put("developerPayload", page.getStringExtra("developerPayload"))
            .put("orderId", UUID.randomUUID().toString())
            .put("purchaseToken", UUID.randomUUID().toString())
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0);
        owned.add(purchase);
        result.putExtra("inAppPurchaseData", purchase.toString());
        result.putExtra("inAppDataSignature", sign(purchase.toString()));
        result.putExtra("signatureAlgorithm", SIGN_ALGORITHM);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
    return result;
  }

  public Task<IsEnvReadyResult> isEnvReady() {
    return answer(() -> new IsEnvReadyResult());
  }

  public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
    return answer(() -> {
      List<ProductInfo> found = new ArrayList<>();
      for (String id : req.getProductIds()) {
        ProductInfo product = product(id, req.getPriceType());
        if (product == null) {
          throw failure(PARAM_ERROR, "unknown product " + id);
        }
        found.add(product);
      }
      return new ProductInfoResult(found);
    });
  }

  public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
    return answer(() -> {
      List<String> data = new ArrayList<>();
      List<String> signatures = new ArrayList<>();
      for (JSONObject purchase : owned) {
        if (purchase.optInt("priceType") == req.getPriceType()) {
          data.add(purchase.toString());
          signatures.add(sign(purchase.toString()));
        }
      }
      return new OwnedPurchasesResult(data, signatures, SIGN_ALGORITHM);
    });
  }

  public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
    return answer(() -> {
      if (product(req.getProductId(), req.getPriceType()) == null) {
        throw failure(PARAM_ERROR, "unknown product " + req.getProductId());
      }
      if (ownedPurchase(req.getProductId(), null) != null) {
        throw failure(PRODUCT_OWNED, "product already owned");
      }
      Intent page = new Intent(ACTION_PAY)
          .putExtra("productId", req.getProductId())
          .putExtra("priceType", req.getPriceType())
          .putExtra("developerPayload", req.getDeveloperPayload());
      return new PurchaseIntentResult(new Status(0, "success", page));
    });
  }

  public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
    return answer(() -> {
      JSONObject purchase = ownedPurchase(null, req.getPurchaseToken());
      if (purchase == null || purchase.optInt("priceType") != 0) {
        throw failure(PRODUCT_NOT_OWNED, "no consumable purchase with this token");
      }
      owned.remove(purchase);
      return new ConsumeOwnedPurchaseResult();
    });
  }

  public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
    return new PurchaseResultInfo(data.getIntExtra("returnCode", -1), data.getStringExtra("inAppPurchaseData"),
        data.getStringExtra("inAppDataSignature"), data.getStringExtra("signatureAlgorithm"));
  }

  private interface Work<T> {
    T run() throws Exception;
  }

  /** Answers later on the main thread, as the HMS service does over IPC. */
  private <T> Task<T> answer(Work<T> work) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    new Handler(Looper.getMainLooper()).post(() -> {
      synchronized (IapClient.class) {
        try {
          if (!signedIn) {
            throw failure(NOT_LOGGED_IN, "HUAWEI ID not signed in");
          }
          source.setResult(work.run());
        } catch (Exception e) {
          source.setException(e);
        }
      }
    });
    return source.getTask();
  }

  private static IapApiException failure(int code, String message) {
    return new IapApiException(new Status(code, message, null));
  }

  private static ProductInfo product(String id, int priceType) {
    for (ProductInfo product : catalogue) {
      if (product.getProductId().equals(id) && product.getPriceType() == priceType) {
        return product;
      }
    }
    return null;
  }

  private static JSONObject ownedPurchase(String productId, String token) {
    for (JSONObject purchase : owned) {
      if (purchase.optString("productId").equals(productId) || purchase.optString("purchaseToken").equals(token)) {
        return purchase;
      }
    }
    return null;
  }

  /**
   * The signature here is an unkeyed SHA-256 digest of the purchase JSON in Base64, unlike HMS
   * IAP, where it is an RSA signature made with the app's IAP key, so a check against the app's
   * public key fails for every purchase this stub returns.
   */
  private static String sign(String data) throws Exception {
    byte[] digest = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
    return Base64.encodeToString(digest, Base64.NO_WRAP);
  }
}
