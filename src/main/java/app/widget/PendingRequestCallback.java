/*
 * Plays two unrelated roles, chosen by constructor and by which interface is called. As a
 * MethodChannel handler it serves saveText and pickText. It keeps one pending result in a shared
 * ObjectRef, answers any earlier one with null, stores the new result and text, and launches the
 * matching activity-result launcher. As a product-query listener it shares a counter, a done flag,
 * a result and a product list with its sibling listeners. It decrements the counter on each
 * success or failure and replies once, with the collected list, when the counter reaches zero.
 */
package app.widget;

import androidx.activity.result.ActivityResultLauncher;

import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import app.plugin.dispatch.PlatformCallDispatcher;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Ref;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * saveText 与 pickText 都要等 ActivityResult，挂起的结果一次只保留一个：新请求到来时先以 null 结束旧的。
 *
 * <p>也用作商品查询的回调：每个请求结束时计数减一，全部结束后回复一次收集到的商品列表。
 */
public final class PendingRequestCallback implements OnFailureListener, OnSuccessListener, MethodChannel.MethodCallHandler {
    /**
     * The four fields serve two roles. For method calls they are ObjectRefs and launchers. For
     * product queries they are IntRef, BooleanRef, MethodChannel.Result and ArrayList. Using the
     * wrong role fails on cast.
     */
    public final Serializable count;
    public final Object callback;
    public final Serializable done;
    public final Object items;

    /**
     * This constructor is for the saveText/pickText role: a pending-result ref, a pending-text
     * ref, the save launcher and the pick launcher. A product query's failure listener is also
     * built with it, from count, done, callback and items.
     */
    public PendingRequestCallback(
        Serializable count, Serializable done, Object callback, Object items) {
        this.count = count;
        this.done = done;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Ref.ObjectRef pendingResult = (Ref.ObjectRef) this.count;
        Ref.ObjectRef pendingText = (Ref.ObjectRef) this.done;
        ActivityResultLauncher saveLauncher = (ActivityResultLauncher) this.callback;
        ActivityResultLauncher pickLauncher = (ActivityResultLauncher) this.items;
        String method = call.method;
        if ("saveText".equals(method)) {
            String fileName = (String) call.argument("fileName");
            String text = (String) call.argument("text");
            // Both arguments are required; a missing one is rejected before the pending result is
            // touched.
            if (fileName == null || text == null) {
                result.error("BAD_ARGS", "Expected {fileName, text}", null);
                return;
            }
            MethodChannel.Result previous = (MethodChannel.Result) pendingResult.element;
            if (previous != null) {
                previous.success(null);
            }
            pendingResult.element = result;
            pendingText.element = text;
            // Only the file name goes to the launcher; the text is kept in pendingText.
            saveLauncher.launch(fileName);
            return;
        }
        boolean isPick = "pickText".equals(method);
        if (isPick) {
            MethodChannel.Result previous = (MethodChannel.Result) pendingResult.element;
            if (previous != null) {
                previous.success(null);
            }
            pendingResult.element = result;
            // pickText clears the pending text so a text stored by an earlier save does not
            // remain; the picker accepts any MIME type.
            pendingText.element = null;
            pickLauncher.launch(new String[] { "*/*" });
            return;
        }
        result.notImplemented();
    }

    @Override
    public void onSuccess(Object productResult) {
        ArrayList products = (ArrayList) this.items;
        Ref.IntRef counter = (Ref.IntRef) this.count;
        Ref.BooleanRef replied = (Ref.BooleanRef) this.done;
        MethodChannel.Result channelResult = (MethodChannel.Result) this.callback;
        List<ProductInfo> productInfoList = ((ProductInfoResult) productResult).getProductInfoList();
        if (productInfoList != null) {
            for (ProductInfo productInfo : productInfoList) {
                // Each product becomes a six-key map: id, name, description, price, microPrice and
                // currency.
                Pair pair = new Pair("id", productInfo.getProductId());
                Pair pair2 = new Pair("name", productInfo.getProductName());
                Pair pair3 = new Pair("description", productInfo.getProductDesc());
                Pair pair4 = new Pair("price", productInfo.getPrice());
                Pair pair5 = new Pair("microPrice", productInfo.getMicrosPrice());
                Pair pair6 = new Pair("currency", productInfo.getCurrency());
                products.add(MapsKt.mapOf(pair, pair2, pair3, pair4, pair5, pair6));
            }
        }
        counter.element--;
        // Replies once, when the counter reaches zero. E.g. with the counter at 2, the first
        // success adds its products and drops it to 1; the second drops it to 0 and sends every
        // collected map.
        if (counter.element <= 0 && !replied.element) {
            replied.element = true;
            channelResult.success(products);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        Ref.IntRef counter = (Ref.IntRef) this.count;
        Ref.BooleanRef replied = (Ref.BooleanRef) this.done;
        MethodChannel.Result channelResult = (MethodChannel.Result) this.callback;
        ArrayList products = (ArrayList) this.items;
        // A failed query adds nothing but still counts as finished, so the reply is a success with
        // whatever was collected, never an error.
        counter.element--;
        if (counter.element <= 0 && !replied.element) {
            replied.element = true;
            channelResult.success(products);
        }
    }

    /**
     * Constructor for the product-query role; the dispatcher argument is not stored.
     */
    public PendingRequestCallback(
        ArrayList items, PlatformCallDispatcher dispatcher, Ref.IntRef count, Ref.BooleanRef done,
        MethodChannel.Result callback) {
        this.items = items;
        this.count = count;
        this.done = done;
        this.callback = callback;
    }
}
