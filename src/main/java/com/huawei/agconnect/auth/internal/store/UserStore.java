/*
 * Stores the user as one JSON string under a single key. Each read builds a fresh user from that
 * JSON. The two-argument saveUser writes first and then notifies the token listeners, while the
 * one-argument form only writes.
 */
package com.huawei.agconnect.auth.internal.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import org.json.JSONException;
import org.json.JSONObject;

/** Keeps the signed-in user in SharedPreferences and tells the token listeners when it changes. */
public class UserStore {
    private static final String KEY_USER = "current_user";

    private final SharedPreferences prefs;

    public UserStore(AGConnectInstance instance) {
        // The file name includes the instance identifier, so each instance keeps its own signed-in
        // user.
        prefs = instance.getContext().getSharedPreferences("agc_auth_" + instance.getIdentifier(), Context.MODE_PRIVATE);
    }

    public AGConnectDefaultUser getCurrentUser() {
        String json = prefs.getString(KEY_USER, null);
        try {
            // A new object is parsed on every call, so edits to it stay unsaved until saveUser.
            // Missing or malformed JSON both read as no user.
            return json == null ? null : AGConnectDefaultUser.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    public void saveUser(AGConnectDefaultUser user, TokenSnapshot.State state) {
        // commit is synchronous and runs before notify, so a listener reading the store already
        // sees the new user. A null user is reported with a null token.
        saveUser(user);
        TokenListenerRegistry.getInstance()
            .notify(new TokenSnapshot(state, user == null ? null : user.getAccessToken()));
    }

    public void saveUser(AGConnectDefaultUser user) {
        if (user == null) {
            prefs.edit().remove(KEY_USER).commit();
        } else {
            prefs.edit().putString(KEY_USER, user.toJson().toString()).commit();
        }
    }
}
