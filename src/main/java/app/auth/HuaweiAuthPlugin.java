/*
 * Serves the huawei_auth Flutter method channel on top of AGConnect Auth. The constructor
 * initializes AGConnect with the activity, so the plugin must exist before any call reaches
 * onMethodCall. signOut and currentUser answer synchronously. signIn starts an asynchronous HUAWEI
 * ID sign-in and leaves the answer to the two listeners on its task. userToMap converts an
 * AGConnectUser into the map Dart receives.
 */
package app.auth;

import android.app.Activity;

import app.widget.HuaweiSignInListener;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGConnectUser;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Ref;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The huawei_auth channel: signIn (HUAWEI ID, answers the user map or null), signOut (null) and
 * currentUser (the user map or null).
 */
public final class HuaweiAuthPlugin implements MethodChannel.MethodCallHandler {
    public final Activity activity;

    public HuaweiAuthPlugin(Activity activity) {
        this.activity = activity;
        AGConnectInstance.initialize(activity);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // The auth instance is fetched on every call and depends on the initialization done in the
        // constructor.
        AGConnectAuth auth = AGConnectAuth.getInstance();
        switch (call.method) {
            case "signIn": {
                // One flag for both listeners, so the call is answered once.
                Ref.BooleanRef replied = new Ref.BooleanRef();
                auth.signIn(activity, AGConnectAuthCredential.HMS_Provider)
                    .addOnSuccessListener(new HuaweiSignInListener(result, this, replied))
                    .addOnFailureListener(new HuaweiSignInListener(result, replied));
                // No answer is sent here: the result now belongs to the listeners and must not be
                // used again in this method.
                return;
            }
            case "signOut":
                // signOut returns nothing to wait for, so null is answered at once.
                auth.signOut();
                result.success(null);
                return;
            case "currentUser":
                result.success(userToMap(auth.getCurrentUser()));
                return;
            default:
                result.notImplemented();
        }
    }

    /** {uid, displayName, email, phone, anonymous, providerId}, or null without a user. */
    public static Map<String, Object> userToMap(AGConnectUser user) {
        if (user == null) {
            return null;
        }
        // A LinkedHashMap keeps insertion order, so iterating the map yields the keys in the order
        // they are put below.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("uid", user.getUid());
        map.put("displayName", user.getDisplayName());
        map.put("email", user.getEmail());
        map.put("phone", user.getPhone());
        map.put("anonymous", user.isAnonymous());
        map.put("providerId", user.getProviderId());
        return map;
    }
}
