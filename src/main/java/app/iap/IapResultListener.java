/*
 * Turns an IAP task's outcome into a single answer on a Flutter result. The same object serves as
 * both success and failure listener, and kind decides the answer. Any kind other than OWNED
 * answers true on success. The OWNED form converts the owned-purchase result into a list of maps
 * through PlatformCallDispatcher.purchaseDataToMap.
 */
package app.iap;

import app.plugin.dispatch.PlatformCallDispatcher;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Answers an IAP call from its task. Kinds: 5 / 6 environment ready or not (true / false), 7 / 8
 * consumed or not (true / false), 4 owned-purchase query failed (empty list); built with the
 * dispatcher, the owned purchases as purchase maps.
 */
public final class IapResultListener implements OnSuccessListener, OnFailureListener {
    /**
     * The kind set by the dispatcher constructor, and the only kind whose success reads the task
     * result.
     */
    private static final int OWNED = -1;

    private final MethodChannel.Result result;
    private final int kind;

    public IapResultListener(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    public IapResultListener(MethodChannel.Result result, PlatformCallDispatcher dispatcher) {
        this(result, OWNED);
    }

    @Override
    public void onSuccess(Object obj) {
        if (kind != OWNED) {
            result.success(Boolean.TRUE);
            return;
        }
        OwnedPurchasesResult owned = (OwnedPurchasesResult) obj;
        List<Map<?, ?>> purchases = new ArrayList<>();
        List<String> data = owned.getInAppPurchaseDataList();
        // A null data list gives an empty list, and item i is paired with signature i and the
        // shared algorithm.
        for (int i = 0; data != null && i < data.size(); i++) {
            Map<?, ?> purchase = PlatformCallDispatcher.purchaseDataToMap(
                data.get(i), owned.getInAppSignature().get(i), owned.getSignatureAlgorithm());
            // Conversions that come back null are left out of the answer.
            if (purchase != null) {
                purchases.add(purchase);
            }
        }
        result.success(purchases);
    }

    @Override
    public void onFailure(Exception e) {
        result.success(kind == 4 ? new ArrayList<>() : Boolean.FALSE);
    }
}
