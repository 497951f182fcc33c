/*
 * Holds the signed-in user and its tokens. There are two ways in, both built with UserBuilder: a
 * server reply (fromSignIn) or the stored JSON (fromJson). toJson writes the form that fromJson
 * reads back. getToken decides from secondsLeft whether the cached access token will do; otherwise
 * it refreshes through the backend, writes the new token into this object and saves it through the
 * auth instance's UserStore, so the store and listeners see it. Fields are mutable and
 * unsynchronised, and getToken changes accessToken from a callback.
 */
package com.huawei.agconnect.auth.internal.user;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectAuthCredential;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.TokenResult;
import com.huawei.agconnect.auth.internal.AGConnectAuthImpl;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.server.request.RefreshTokenRequest;
import com.huawei.agconnect.auth.internal.server.response.RefreshTokenResponse;
import com.huawei.agconnect.auth.internal.server.response.SignInResponse;
import com.huawei.agconnect.auth.internal.server.response.UserInfo;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user as the store keeps it: who it is, how it signed in, and its tokens. */
public class AGConnectDefaultUser implements AGConnectUser {
    private String uid;
    private String displayName;
    private String email;
    private String phone;
    /**
     * Only fromJson sets this, so a user built by fromSignIn is never anonymous.
     */
    private boolean anonymous;
    /**
     * Taken from credential.getProvider() at sign-in; getProviderId gives it back in decimal, for
     * example 1 as "1".
     */
    private int type;
    /**
     * Never null: it starts empty, and the builder only replaces it with a copy of a non-null
     * list.
     */
    private List<Object> providers = new ArrayList<>();
    private String accessToken;
    private String refreshToken;
    /**
     * 1 or 0 when set through setPasswordSetted; otherwise the server's or the stored value,
     * unchanged.
     */
    private int passwordSetted;

    /**
     * A reply without userInfo leaves uid, names, email and phone null. The reply and the
     * credential must not be null.
     */
    public static AGConnectDefaultUser fromSignIn(SignInResponse response, AGConnectAuthCredential credential) {
        return new UserBuilder()
            .userInfo(response.getUserInfo())
            .accessToken(response.getAccessToken())
            .refreshToken(response.getRefreshToken())
            .type(credential.getProvider())
            .providers(response.getProviders())
            .build();
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String getProviderId() {
        return String.valueOf(type);
    }

    @Override
    public int getPasswordSetted() {
        return passwordSetted;
    }

    public void setPasswordSetted(boolean set) {
        passwordSetted = set ? 1 : 0;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /**
     * The access token while it is still valid for more than a minute, else (or when forced) a new
     * one from the server, which is stored and reported to the token listeners.
     */
    @Override
    public Task<TokenResult> getToken(boolean forceRefresh) {
        TaskCompletionSource<TokenResult> source = new TaskCompletionSource<>();
        long left = secondsLeft(accessToken);
        // forceRefresh skips the check, and exactly 60 seconds left counts as too few. Example: an
        // expiry of 200000 ms at 110000 ms now leaves 90 seconds, so the cached token is returned
        // with no request.
        if (!forceRefresh && left > 60) {
            source.setResult(new TokenResult(accessToken, left));
            return source.getTask();
        }
        // The task completes later from the backend's callbacks, exactly once: with the new token,
        // with an AGCAuthException, or with the transport's own failure.
        new AuthBackend(AGConnectInstance.getInstance())
            .post(new RefreshTokenRequest(refreshToken), RefreshTokenResponse.class)
            .addOnSuccessListener(response -> {
                // A reply with a non-zero code fails the task and leaves the stored user
                // unchanged.
                if (!response.isSuccess()) {
                    source.setException(new AGCAuthException(response));
                    return;
                }
                // Only the access token is replaced; the refresh token is kept. It is saved, and
                // listeners are told, before the caller's task completes.
                accessToken = response.getAccessToken();
                ((AGConnectAuthImpl) AGConnectAuth.getInstance()).getUserStore()
                    .saveUser(this, TokenSnapshot.State.TOKEN_UPDATED);
                // The lifetime is read from the new token itself, not carried over from the old
                // one.
                source.setResult(new TokenResult(accessToken, secondsLeft(accessToken)));
            })
            .addOnFailureListener(source::setException);
        return source.getTask();
    }

    /** Access tokens carry their expiry time (ms) after the last dot, as a JWT carries its exp claim. */
    private static long secondsLeft(String token) {
        // Parses the digits after the last dot and truncates toward zero. Example: "a.b.150000" at
        // now = 90000 gives (150000 - 90000) / 1000 = 60, a lifetime that getToken already
        // refreshes. A past expiry gives a negative number. A token without a dot is parsed whole.
        // A non-numeric tail throws NumberFormatException, and a null token throws
        // NullPointerException.
        return (Long.parseLong(token.substring(token.lastIndexOf('.') + 1)) - System.currentTimeMillis()) / 1000;
    }

    public JSONObject toJson() {
        try {
            // Putting a null value into org.json's JSONObject drops the key, so null fields are
            // left out. fromJson's optString with a null fallback then turns them back into null.
            return new JSONObject().put("uid", uid).put("displayName", displayName).put("email", email)
                .put("phone", phone).put("anonymous", anonymous).put("type", type)
                .put("providers", new JSONArray(providers)).put("accessToken", accessToken)
                .put("refreshToken", refreshToken).put("passwordSetted", passwordSetted);
        } catch (JSONException e) {
            // Rethrown unchecked so callers such as UserStore.saveUser need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Absent keys give null strings, anonymous false, and 0 for type and passwordSetted.
     * displayName and passwordSetted are written straight onto builder.user because the builder
     * has no setters for them.
     */
    public static AGConnectDefaultUser fromJson(JSONObject json) throws JSONException {
        UserBuilder builder = new UserBuilder()
            .uid(json.optString("uid", null))
            .email(json.optString("email", null))
            .phone(json.optString("phone", null))
            .anonymous(json.optBoolean("anonymous"))
            .type(json.optInt("type"))
            .accessToken(json.optString("accessToken", null))
            .refreshToken(json.optString("refreshToken", null));
        JSONArray providers = json.optJSONArray("providers");
        // The null check covers stored JSON without a providers array. Entries are added as
        // org.json returned them, so nested objects stay JSONObject.
        for (int i = 0; providers != null && i < providers.length(); i++) {
            builder.user.providers.add(providers.get(i));
        }
        builder.user.displayName = json.optString("displayName", null);
        builder.user.passwordSetted = json.optInt("passwordSetted");
        return builder.build();
    }

    /**
     * Fills one user object, and build returns that same object. A setter called after build
     * therefore still changes the built user.
     */
    public static class UserBuilder {
        private final AGConnectDefaultUser user = new AGConnectDefaultUser();

        /**
         * A null info changes nothing, so fields set earlier survive.
         */
        public UserBuilder userInfo(UserInfo info) {
            if (info != null) {
                user.uid = info.getUid();
                user.displayName = info.getDisplayName();
                user.email = info.getEmail();
                user.phone = info.getPhone();
                user.passwordSetted = info.getPasswordSetted();
            }
            return this;
        }

        public UserBuilder uid(String uid) {
            user.uid = uid;
            return this;
        }

        public UserBuilder email(String email) {
            user.email = email;
            return this;
        }

        public UserBuilder phone(String phone) {
            user.phone = phone;
            return this;
        }

        public UserBuilder anonymous(boolean anonymous) {
            user.anonymous = anonymous;
            return this;
        }

        public UserBuilder type(int type) {
            user.type = type;
            return this;
        }

        public UserBuilder providers(List<Object> providers) {
            if (providers != null) {
                // Copied, so later changes to the reply's list do not reach the user.
                user.providers = new ArrayList<>(providers);
            }
            return this;
        }

        public UserBuilder accessToken(String accessToken) {
            user.accessToken = accessToken;
            return this;
        }

        public UserBuilder refreshToken(String refreshToken) {
            user.refreshToken = refreshToken;
            return this;
        }

        public AGConnectDefaultUser build() {
            return user;
        }
    }
}
