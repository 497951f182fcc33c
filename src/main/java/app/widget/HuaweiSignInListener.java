/*
 * Listens to a sign-in task and answers a MethodChannel result once. The shared BooleanRef is set
 * before replying, so the first callback to arrive replies. Any later callback, from this listener
 * or another sharing the ref, is ignored. A failure is reported as success(null), not as an error.
 */
package app.widget;

import android.util.Log;

import app.auth.HuaweiAuthPlugin;

import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;

import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.Ref;

import java.util.Map;

/**
 * 把华为 SignInResult 桥接成 MethodChannel 的结果回调。
 *
 * <p>signInState 保证只回复一次：成功时回复用户信息，失败时回复 null。
 */
public final class HuaweiSignInListener implements OnSuccessListener, OnFailureListener {
    public final MethodChannel.Result callback;
    public final Ref.BooleanRef signInState;

    /**
     * The plugin argument is not stored; both constructors build the same object.
     */
    public HuaweiSignInListener(MethodChannel.Result callback, HuaweiAuthPlugin plugin, Ref.BooleanRef signInState) {
        this.callback = callback;
        this.signInState = signInState;
    }

    @Override
    public void onSuccess(Object resultObj) {
        SignInResult signInResult = (SignInResult) resultObj;
        boolean consumed = signInState.element;
        if (!consumed) {
            signInState.element = true;
            AGConnectUser user = signInResult.getUser();
            Map map = HuaweiAuthPlugin.userToMap(user);
            callback.success(map);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Only the message is logged; the caller receives null with no error code.
        Log.w("HuaweiAuth", "sign-in failed: " + e.getMessage());
        boolean consumed = signInState.element;
        if (!consumed) {
            signInState.element = true;
            callback.success(null);
        }
    }

    public HuaweiSignInListener(MethodChannel.Result callback, Ref.BooleanRef signInState) {
        this.callback = callback;
        this.signInState = signInState;
    }
}
