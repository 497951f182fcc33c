/*
 * Serves the IAP MethodChannel and also listens to purchase-intent tasks. onMethodCall sends five
 * method names to the IAP client of the activity held in dispatcher.target, and attaches listener
 * objects that answer the result. For purchase, the result is parked in dispatcher.delegate, and
 * fresh instances of this class listen to createPurchaseIntent. Their callbacks either launch the
 * payment screen with request code 8802 or end the purchase through dispatcher.finishWithResult.
 * Only one purchase result is held at a time.
 */
package app.widget;

import android.util.Log;

import app.iap.IapResultListener;
import app.plugin.dispatch.PlatformCallDispatcher;

import com.huawei.hms.common.ApiException;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;
import com.tordaria.penvo.MainActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

// 处理华为 IAP 的 MethodChannel 调用；作为购买意图的回调时拉起支付页面，请求码 8802。
public final class IapMethodHandler implements MethodChannel.MethodCallHandler, OnSuccessListener, OnFailureListener {
    public final PlatformCallDispatcher dispatcher;

    public IapMethodHandler(PlatformCallDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // dispatcher.target must be the MainActivity; any other object fails this cast on every
        // call.
        MainActivity activity = (MainActivity) dispatcher.target;
        String method = call.method;
        // A null method name, or a name not matched below, falls through to notImplemented().
        if (method != null) {
            switch (method) {
                case "isAvailable":
                    {
                        Iap.getIapClient(activity).isEnvReady()
                                .addOnSuccessListener(new IapResultListener(result, 5))
                                .addOnFailureListener(new IapResultListener(result, 6));
                        return;
                    }
                case "queryProducts":
                    {
                        List consumableIds = (List) call.argument("consumableIds");
                        // Missing id lists are treated as empty, so both requests below still run.
                        List consumables = consumableIds == null ? EmptyList.INSTANCE : consumableIds;
                        List nonConsumableIds = (List) call.argument("nonConsumableIds");
                        List nonConsumables = nonConsumableIds == null ? EmptyList.INSTANCE : nonConsumableIds;
                        ArrayList products = new ArrayList();
                        Ref.IntRef pending = new Ref.IntRef();
                        Ref.BooleanRef done = new Ref.BooleanRef();
                        // Consumables are requested with type 0 and non-consumables with type 1.
                        // Both requests share the pending counter, the done flag and the product
                        // list.
                        PlatformCallDispatcher.requestProductInfo(
                            pending, dispatcher, products, done, result, consumables, 0);
                        PlatformCallDispatcher.requestProductInfo(
                            pending, dispatcher, products, done, result, nonConsumables, 1);
                        // When the counter is still 0 after both calls, the collected list is
                        // returned directly here.
                        if (pending.element == 0) {
                            result.success(products);
                        }
                        return;
                    }
                case "queryOwned":
                    {
                        Integer productType = (Integer) call.argument("productType");
                        // A missing productType defaults to price type 0.
                        int priceType = productType != null ? productType.intValue() : 0;
                        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
                        ownedPurchasesReq.setPriceType(priceType);
                        Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq)
                                        .addOnSuccessListener(new IapResultListener(result, dispatcher))
                                        .addOnFailureListener(new IapResultListener(result, 4));
                        return;
                    }
                case "purchase":
                    {
                        String productId = (String) call.argument("productId");
                        Integer productType = (Integer) call.argument("productType");
                        int priceType = productType != null ? productType.intValue() : 0;
                        // This check runs before the pending slot is touched, so a bad call leaves
                        // an earlier purchase waiting.
                        if (productId == null) {
                            result.error("BAD_ARGS", "Expected {productId}", null);
                            return;
                        }
                        // A purchase still waiting is answered with null before it is replaced, so
                        // its caller is not left without a reply.
                        MethodChannel.Result previous = (MethodChannel.Result) dispatcher.delegate;
                        if (previous != null) {
                            previous.success(null);
                        }
                        dispatcher.delegate = result;
                        PurchaseIntentReq purchaseIntentReq = new PurchaseIntentReq();
                        purchaseIntentReq.setProductId(productId);
                        purchaseIntentReq.setPriceType(priceType);
                        purchaseIntentReq.setDeveloperPayload("");
                        Iap.getIapClient(activity).createPurchaseIntent(purchaseIntentReq)
                                        .addOnSuccessListener(new IapMethodHandler(dispatcher))
                                        .addOnFailureListener(new IapMethodHandler(dispatcher));
                        return;
                    }
                case "consume":
                    {
                        String purchaseToken = (String) call.argument("purchaseToken");
                        // A null or empty token answers false without calling the IAP client.
                        if (purchaseToken != null && purchaseToken.length() != 0) {
                            ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
                            consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
                            Iap.getIapClient(activity).consumeOwnedPurchase(consumeOwnedPurchaseReq)
                                            .addOnSuccessListener(new IapResultListener(result, 7))
                                            .addOnFailureListener(new IapResultListener(result, 8));
                        } else {
                            result.success(Boolean.FALSE);
                        }
                        return;
                    }
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    @Override
    public void onSuccess(Object intentResult) {
        PurchaseIntentResult purchaseIntentResult = (PurchaseIntentResult) intentResult;
        Status status = purchaseIntentResult != null ? purchaseIntentResult.getStatus() : null;
        if (status != null && status.hasResolution()) {
            try {
                status.startResolutionForResult((MainActivity) dispatcher.target, 8802);
                return;
            } catch (Exception unused) {
                dispatcher.finishWithResult("start_failed", null);
                return;
            }
        }
        dispatcher.finishWithResult("no_resolution", null);
    }

    @Override
    public void onFailure(Exception exception) {
        // Only IapApiException carries a status code, which is sent as its decimal string. Any
        // other exception logs code=null and ends the purchase with a null code.
        ApiException apiException =
            exception instanceof IapApiException ? (IapApiException) exception : null;
        Integer statusCode = apiException != null ? Integer.valueOf(apiException.getStatusCode()) : null;
        Log.e("PenvoIap", "createPurchaseIntent failed code=" + statusCode);

        String code = statusCode != null ? String.valueOf(statusCode.intValue()) : null;
        dispatcher.finishWithResult(code, null);
    }
}
