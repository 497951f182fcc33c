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
    /**
     * This holds the dispatcher, whose target is cast to MainActivity for each IAP client call.
     */
    public final PlatformCallDispatcher typeKey;

    public IapMethodHandler(PlatformCallDispatcher dispatcher) {
        typeKey = dispatcher;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        PlatformCallDispatcher dispatcher = typeKey;
        MainActivity activity = (MainActivity) dispatcher.target;
        String method = call.method;
        // A null method name, or a name not matched below, falls through to c().
        if (method != null) {
            switch (method) {
                case "isAvailable":
                    {
                        MethodChannel.Result callback = result;
                        Iap.getIapClient(activity).isEnvReady()
                                .addOnSuccessListener(new IapResultListener(callback, 5))
                                .addOnFailureListener(new IapResultListener(callback, 6));
                        return;
                    }
                case "queryProducts":
                    {
                        // A missing id list counts as empty.
                        List consumableIds = (List) call.argument("consumableIds");
                        List consumables = consumableIds == null ? EmptyList.INSTANCE : consumableIds;
                        List nonConsumableIds = (List) call.argument("nonConsumableIds");
                        List nonConsumables = nonConsumableIds == null ? EmptyList.INSTANCE : nonConsumableIds;
                        ArrayList arrayList = new ArrayList();
                        // pending and done are shared by both product queries, so at most one
                        // reply is sent for the pair.
                        Ref.IntRef pending = new Ref.IntRef();
                        Ref.BooleanRef done = new Ref.BooleanRef();
                        MethodChannel.Result callback = result;
                        // The two queries differ only in the id list and the final argument, 0 for
                        // consumables and 1 for non-consumables.
                        PlatformCallDispatcher.requestProductInfo(
                            pending, dispatcher, arrayList, done, callback, consumables, 0);
                        PlatformCallDispatcher.requestProductInfo(
                            pending, dispatcher, arrayList, done, callback, nonConsumables, 1);
                        // Only a pending count of 0 after both calls replies here. Otherwise the
                        // product callbacks reply when their count drops to 0.
                        if (pending.element == 0) {
                            callback.success(arrayList);
                        }
                        return;
                    }
                case "queryOwned":
                    {
                        Integer numA = (Integer) call.argument("productType");
                        // A missing productType defaults to 0 and is sent as the price type.
                        int iIntValue = numA != null ? numA.intValue() : 0;
                        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
                        ownedPurchasesReq.setPriceType(iIntValue);
                        MethodChannel.Result callback = result;
                        Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq)
                                        .addOnSuccessListener(new IapResultListener(callback, dispatcher))
                                        .addOnFailureListener(new IapResultListener(callback, 4));
                        return;
                    }
                case "purchase":
                    {
                        String str = (String) call.argument("productId");
                        Integer numA2 = (Integer) call.argument("productType");
                        int iIntValue2 = numA2 != null ? numA2.intValue() : 0;
                        // productId is required, while productType defaults to 0.
                        if (str == null) {
                            result.error("BAD_ARGS", "Expected {productId}", null);
                            return;
                        }
                        // Only one purchase result is held at a time. The earlier one is answered
                        // with null before being replaced, so neither is left unanswered.
                        MethodChannel.Result previous = (MethodChannel.Result) dispatcher.delegate;
                        if (previous != null) {
                            previous.success(null);
                        }
                        dispatcher.delegate = result;
                        PurchaseIntentReq purchaseIntentReq = new PurchaseIntentReq();
                        purchaseIntentReq.setProductId(str);
                        purchaseIntentReq.setPriceType(iIntValue2);
                        purchaseIntentReq.setDeveloperPayload("");
                        // Separate handler instances on the same dispatcher serve as listeners.
                        // onSuccess launches the payment page, and onFailure finishes with the
                        // status code.
                        Iap.getIapClient(activity).createPurchaseIntent(purchaseIntentReq)
                                        .addOnSuccessListener(new IapMethodHandler(dispatcher))
                                        .addOnFailureListener(new IapMethodHandler(dispatcher));
                        return;
                    }
                case "consume":
                    {
                        String str2 = (String) call.argument("purchaseToken");
                        // A null or empty token answers false without calling IAP.
                        if (str2 != null && str2.length() != 0) {
                            ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
                            consumeOwnedPurchaseReq.setPurchaseToken(str2);
                            MethodChannel.Result callback = result;
                            Iap.getIapClient(activity).consumeOwnedPurchase(consumeOwnedPurchaseReq)
                                            .addOnSuccessListener(new IapResultListener(callback, 7))
                                            .addOnFailureListener(new IapResultListener(callback, 8));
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
    public void onSuccess(Object obj) {
        PurchaseIntentResult purchaseIntentResult = (PurchaseIntentResult) obj;
        Status status = purchaseIntentResult != null ? purchaseIntentResult.getStatus() : null;
        PlatformCallDispatcher dispatcher = typeKey;
        // A null result, or a status without a resolution, finishes with "no_resolution".
        if (status != null && status.hasResolution()) {
            try {
                // After a successful launch nothing is finished here, so dispatcher.delegate stays
                // set.
                status.startResolutionForResult((MainActivity) dispatcher.target, 8802);
                return;
            } catch (Exception unused) {
                // If the page can't be launched, the purchase finishes with "start_failed".
                dispatcher.finishWithResult("start_failed", null);
                return;
            }
        }
        dispatcher.finishWithResult("no_resolution", null);
    }

    @Override
    public void onFailure(Exception exception) {
        // Failures other than IapApiException have no status code, so finishWithResult receives
        // null.
        ApiException apiException =
            exception instanceof IapApiException ? (IapApiException) exception : null;
        Integer statusCode = apiException != null ? Integer.valueOf(apiException.getStatusCode()) : null;
        Log.e("PenvoIap", "createPurchaseIntent failed code=" + statusCode);

        String string = statusCode != null ? String.valueOf(statusCode.intValue()) : null;
        typeKey.finishWithResult(string, null);
    }
}
