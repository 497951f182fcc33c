// Stand-in for AGConnect auth's server client: each request object is sent as JSON to a small
// in-process auth server (codes, users, passwords, tokens) and its JSON reply read into the response
// class. The reply comes later, on the main thread.
package com.huawei.agconnect.auth.internal.server;

import android.os.Handler;
import android.os.Looper;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthBackend {
  /** Error codes of this stand-in server. */
  public static final int VERIFY_CODE_ERROR = 203818032;
  public static final int VERIFY_CODE_TOO_OFTEN = 203818048;
  public static final int ACCOUNT_REGISTERED = 203818064;
  public static final int USER_NOT_REGISTERED = 203818065;
  public static final int TOKEN_INVALID = 203817731;
  static final long ACCESS_TOKEN_MILLIS = 3_600_000;
  static final int CODE_VALID_SECONDS = 600;

  private static final SecureRandom RANDOM = new SecureRandom();
  /**
   * These maps live only in static process memory, so every AuthBackend shares them whatever
   * instance it was built with, and a process restart forgets all users, codes and tokens, whereas
   * the AGConnect server keeps accounts across restarts and devices.
   */
  private static final Map<String, JSONObject> codes = new HashMap<>();
  private static final Map<String, String> accounts = new HashMap<>();
  private static final Map<String, JSONObject> users = new HashMap<>();
  private static final Map<String, String> passwords = new HashMap<>();
  private static final Map<String, String> accessTokens = new HashMap<>();
  private static final Map<String, String> refreshTokens = new HashMap<>();

  public AuthBackend(AGConnectInstance instance) {
  }

  public <T> Task<T> post(Object request, Class<T> responseClass) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    String name = request.getClass().getSimpleName();
    new Handler(Looper.getMainLooper()).post(() -> {
      try {
        JSONObject body = toJson(request);
        JSONObject reply;
        synchronized (AuthBackend.class) {
          reply = serve(name, body);
        }
        source.setResult(fromJson(reply, responseClass));
      } catch (Exception e) {
        source.setException(e);
      }
    });
    return source.getTask();
  }

  /** The last verify code sent to an email or "countryCode-number" account (its inbox), or null. */
  public static synchronized String inbox(String account) {
    JSONObject sent = codes.get(account);
    return sent == null ? null : sent.optString("code");
  }

  private static JSONObject serve(String request, JSONObject in) throws JSONException {
    long now = System.currentTimeMillis();
    String account = in.optString("email", in.optString("phone", in.optString("account")));
    switch (request) {
      case "VerifyCodeRequest": {
        int interval = in.optInt("sendInterval", 30);
        JSONObject last = codes.get(account);
        if (last != null && now - last.getLong("sentAt") < last.getInt("interval") * 1000L) {
          return error(VERIFY_CODE_TOO_OFTEN, "verify code requested too often");
        }
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.put(account, new JSONObject().put("code", code).put("action", in.optInt("action"))
            .put("sentAt", now).put("interval", interval));
        return ok().put("shortestInterval", String.valueOf(interval))
            .put("validityPeriod", String.valueOf(CODE_VALID_SECONDS));
      }
      case "CreateUserRequest": {
        if (!takeCode(account, in.optString("verifyCode"), 1001, now)) {
          return error(VERIFY_CODE_ERROR, "verify code error");
        }
        if (accounts.containsKey(account)) {
          return error(ACCOUNT_REGISTERED, "account already registered");
        }
        boolean byEmail = in.has("email");
        JSONObject user = newUser(account).put(byEmail ? "email" : "phone", account);
        String password = in.optString("password");
        user.put("passwordSetted", password.isEmpty() ? 0 : 1);
        passwords.put(user.getString("uid"), password);
        return signedIn(user, byEmail ? 12 : 11);
      }
      case "ThirdPartySignInRequest": {
        String key = in.optInt("provider") + ":" + in.optString("token");
        String uid = accounts.get(key);
        if (uid == null && in.optInt("autoCreateUser") == 0) {
          return error(USER_NOT_REGISTERED, "user not registered");
        }
        return signedIn(uid == null ? newUser(key) : users.get(uid), in.optInt("provider"));
      }
      case "AnonymousSignInRequest": {
        String key = "0:" + in.optString("token");
        JSONObject user = accounts.containsKey(key) ? users.get(accounts.get(key)) : newUser(key);
        JSONObject reply = signedIn(user, 0);
        return reply.put("uid", user.getString("uid"));
      }
      case "ResetPasswordRequest": {
        String uid = accounts.get(account);
        if (uid == null) {
          return error(USER_NOT_REGISTERED, "user not registered");
        }
        if (!takeCode(account, in.optString("verifyCode"), 1002, now)) {
          return error(VERIFY_CODE_ERROR, "verify code error");
        }
        passwords.put(uid, in.optString("newPassword"));
        users.get(uid).put("passwordSetted", 1);
        return ok();
      }
      case "DeleteUserRequest": {
        String uid = tokenOwner(in.optString("accessToken"), now);
        if (uid == null) {
          return error(TOKEN_INVALID, "access token invalid");
        }
        users.remove(uid);
        passwords.remove(uid);
        accounts.values().removeIf(uid::equals);
        accessTokens.values().removeIf(uid::equals);
        refreshTokens.values().removeIf(uid::equals);
        return ok();
      }
      case "SignOutRequest":
        accessTokens.remove(in.optString("bodyAccessToken"));
        refreshTokens.remove(in.optString("refreshToken"));
        return ok();
      case "RefreshTokenRequest": {
        String uid = refreshTokens.get(in.optString("refreshToken"));
        if (uid == null) {
          return error(TOKEN_INVALID, "refresh token invalid");
        }
        return ok().put("accessToken", issueAccessToken(uid, now));
      }
      default:
        return error(404, "no such request " + request);
    }
  }

  private static boolean takeCode(String account, String code, int action, long now) throws JSONException {
    JSONObject sent = codes.get(account);
    if (sent == null || !sent.getString("code").equals(code) || sent.getInt("action") != action
        || now - sent.getLong("sentAt") > CODE_VALID_SECONDS * 1000L) {
      return false;
    }
    codes.remove(account);
    return true;
  }

  private static JSONObject newUser(String accountKey) throws JSONException {
    String uid = UUID.randomUUID().toString().replace("-", "");
    JSONObject user = new JSONObject().put("uid", uid);
    users.put(uid, user);
    accounts.put(accountKey, uid);
    return user;
  }

  private static JSONObject signedIn(JSONObject user, int provider) throws JSONException {
    String uid = user.getString("uid");
    String refresh = UUID.randomUUID().toString();
    refreshTokens.put(refresh, uid);
    return ok().put("userInfo", user).put("providers", new JSONArray().put(provider))
        .put("accessToken", issueAccessToken(uid, System.currentTimeMillis())).put("refreshToken", refresh);
  }

  /** Access tokens carry their expiry time after the last dot, as a JWT carries its exp claim. */
  private static String issueAccessToken(String uid, long now) {
    String token = UUID.randomUUID() + "." + (now + ACCESS_TOKEN_MILLIS);
    accessTokens.put(token, uid);
    return token;
  }

  private static String tokenOwner(String token, long now) {
    String uid = accessTokens.get(token);
    return uid != null && Long.parseLong(token.substring(token.lastIndexOf('.') + 1)) > now ? uid : null;
  }

  private static JSONObject ok() throws JSONException {
    return new JSONObject().put("code", 0).put("message", "success");
  }

  private static JSONObject error(int code, String message) throws JSONException {
    return new JSONObject().put("code", code).put("message", message);
  }

  private static List<Field> fields(Class<?> type) {
    List<Field> fields = new ArrayList<>();
    for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  private static JSONObject toJson(Object request) throws Exception {
    JSONObject json = new JSONObject();
    for (Field field : fields(request.getClass())) {
      Object value = field.get(request);
      if (value != null) {
        json.put(field.getName(), value);
      }
    }
    return json;
  }

  private static <T> T fromJson(JSONObject json, Class<T> type) throws Exception {
    T object = type.getDeclaredConstructor().newInstance();
    for (Field field : fields(type)) {
      Object value = json.opt(field.getName());
      if (value instanceof JSONObject) {
        value = fromJson((JSONObject) value, field.getType());
      } else if (value instanceof JSONArray) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < ((JSONArray) value).length(); i++) {
          list.add(((JSONArray) value).get(i));
        }
        value = list;
      } else if (value instanceof Number && field.getType() == long.class) {
        value = ((Number) value).longValue();
      }
      if (value != null) {
        field.set(object, value);
      }
    }
    return object;
  }
}
