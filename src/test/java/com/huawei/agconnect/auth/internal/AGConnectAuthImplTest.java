/*
 * Exercises the AGConnect auth client end to end against AuthBackend, which keeps users, sessions,
 * sent codes and tokens between requests. Codes sent to an email or phone account can be read back
 * with AuthBackend.inbox. Every operation returns a Task that completes on the main looper, so
 * await idles the looper until the task is done, and code reads the failure's AGCAuthException
 * code. Random emails and phone numbers keep one request's send intervals and registrations from
 * affecting another. Listeners and registered providers record what happens to them in the shared
 * events list, which the tests compare as a whole.
 */
package com.huawei.agconnect.auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.AGCAuthException;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.EmailUser;
import com.huawei.agconnect.auth.PhoneUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.auth.VerifyCodeSettings;
import com.huawei.agconnect.auth.api.AuthApi;
import com.huawei.agconnect.auth.api.AuthLoginListener;
import com.huawei.agconnect.auth.internal.credential.AutoCreateCredential;
import com.huawei.agconnect.auth.internal.credential.ThirdPartyCredential;
import com.huawei.agconnect.auth.internal.server.AuthBackend;
import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.core.service.auth.OnTokenListener;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.hmf.tasks.Task;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AGConnectAuthImplTest {
  /**
   * The third argument is 30 here and 0 for RESET. In the callback test, both settings still
   * report a shortest interval of 30.
   */
  private static final VerifyCodeSettings REGISTER = new VerifyCodeSettings(VerifyCodeSettings.ACTION_REGISTER_LOGIN, "zh_CN", 30);
  private static final VerifyCodeSettings RESET = new VerifyCodeSettings(VerifyCodeSettings.ACTION_RESET_PASSWORD, "zh_CN", 0);

  /**
   * Initialised with each test instance, so AGConnect is set up with the application context
   * before any test body runs.
   */
  private final AGConnectAuth auth = start();
  private final List<String> events = new ArrayList<>();

  /** AGConnect starts as the app starts it (HuaweiAuthPlugin), with the application context. */
  private static AGConnectAuth start() {
    AGConnectInstance.initialize(RuntimeEnvironment.getApplication());
    return AGConnectAuth.getInstance();
  }

  private static <T> T await(Task<T> task) {
    // At most 100 idle passes; a task still incomplete after them fails the assertion instead of
    // hanging.
    for (int i = 0; i < 100 && !task.isComplete(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(task.isComplete());
    return task.getResult();
  }

  /**
   * Only for tasks expected to fail, since the exception is cast to AGCAuthException to read its
   * code.
   */
  private static int code(Task<?> task) {
    await(task);
    return ((AGCAuthException) task.getException()).getCode();
  }

  private static String email() {
    // A fresh random address each call, so no earlier code request or registration applies to it.
    return UUID.randomUUID() + "@example.com";
  }

  /** A provider the test registers: it logs what happens to it and answers login as told. */
  private final class TestProvider implements AuthApi {
    final int id;
    final boolean cancel;

    TestProvider(int id, boolean cancel) {
      this.id = id;
      this.cancel = cancel;
      // Registered under "test" plus the id. This lets signIn(activity, id) find the provider and
      // lets getSupportedAuthList include its id.
      AGConnectApi.getInstance().register(AuthApi.class, "test" + id, this);
    }

    @Override
    public void login(Activity activity, AGConnectInstance instance, AuthLoginListener listener) {
      // A cancelling provider surfaces as USER_CANCEL from signIn. A succeeding one hands back a
      // credential for account-<id>, the same account every time.
      if (cancel) {
        listener.loginCancel();
      } else {
        listener.loginSuccess(new ThirdPartyCredential(id, "account-" + id));
      }
    }

    @Override
    public void logout() {
      // Logged so the tests can see which providers a sign-out reaches.
      events.add("logout " + id);
    }

    @Override
    public int providerId() {
      return id;
    }
  }

  @Test
  public void emailUserIsCreatedWithTheCodeSentToItsInbox() {
    String email = email();
    OnTokenListener listener = snapshot -> events.add(snapshot.getState() + " " + snapshot.getToken());
    auth.addTokenListener(listener);
    // The first request succeeds and reports a shortest interval of 30.
    assertEquals("30", await(auth.requestVerifyCode(email, REGISTER)).getShortestInterval());
    // A second code within the send interval is refused by the server.
    assertEquals(AuthBackend.VERIFY_CODE_TOO_OFTEN, code(auth.requestVerifyCode(email, REGISTER)));
    EmailUser.Builder builder = new EmailUser.Builder().setEmail(email).setPassword("pw");
    // Without a code, creation fails with EMAIL_VERIFICATION_IS_EMPTY. A wrong code fails with
    // VERIFY_CODE_ERROR instead.
    assertEquals(AGCAuthException.EMAIL_VERIFICATION_IS_EMPTY, code(auth.createUser(builder.build())));
    assertEquals(AuthBackend.VERIFY_CODE_ERROR, code(auth.createUser(builder.setVerifyCode("0").build())));

    // inbox returns the code last sent to the address, so this creation succeeds and signs the new
    // user in.
    AGConnectUser user = await(auth.createUser(builder.setVerifyCode(AuthBackend.inbox(email)).build())).getUser();
    // Removed right after creation, so the list holds only the sign-in event with the new access
    // token.
    auth.removeTokenListener(listener);
    assertEquals(email, user.getEmail());
    // Email users report provider id 12, phone users 11 and anonymous users 0.
    assertEquals("12", user.getProviderId());
    // 1 because a password was given; the phone user below, created without one, reports 0.
    assertEquals(1, user.getPasswordSetted());
    assertEquals(user.getUid(), auth.getCurrentUser().getUid());
    assertEquals(List.of("SIGNED_IN " + ((AGConnectDefaultUser) user).getAccessToken()), events);
    // The verify code was used up.
    auth.signOut();
    assertEquals(AuthBackend.VERIFY_CODE_ERROR, code(auth.createUser(builder.build())));
  }

  @Test
  public void phoneUserUsesTheResolvedAccountForCodeAndCreation() {
    // A random 11-digit number starting with 13.
    String phone = String.valueOf(13_000_000_000L + (long) (Math.random() * 999_999_999));
    // Sent with "+86", but the account is held as "86-" plus the number, the form inbox and
    // getPhone use.
    await(auth.requestVerifyCode("+86", phone, REGISTER));
    PhoneUser.Builder builder = new PhoneUser.Builder().setCountryCode("+86").setPhoneNumber(phone);
    assertEquals(AGCAuthException.PHONE_VERIFICATION_IS_EMPTY, code(auth.createUser(builder.build())));
    // With no phone number the request fails as INVALID_PHONE even though a code is present.
    assertEquals(AGCAuthException.INVALID_PHONE, code(auth.createUser(new PhoneUser.Builder().setVerifyCode("1").build())));

    AGConnectUser user = await(auth.createUser(builder.setVerifyCode(AuthBackend.inbox("86-" + phone)).build())).getUser();
    assertEquals("86-" + phone, user.getPhone());
    assertEquals("11", user.getProviderId());
    assertEquals(0, user.getPasswordSetted());

    // Resetting the password: blank fields fail before any request, then the reset code sets it.
    assertEquals(203818068, code(auth.resetPassword("86", phone, "", "1")));
    assertEquals(AGCAuthException.PHONE_VERIFICATION_IS_EMPTY, code(auth.resetPassword("86", phone, "pw", "")));
    // The reset needs its own code, requested with the RESET action. The user is still signed in
    // from creation, so the successful reset shows up on getCurrentUser.
    await(auth.requestVerifyCode("86", phone, RESET));
    assertEquals(AuthBackend.VERIFY_CODE_ERROR, code(auth.resetPassword("86", phone, "pw", "0")));
    Task<Void> reset = auth.resetPassword("86", phone, "pw", AuthBackend.inbox("86-" + phone));
    await(reset);
    assertTrue(reset.isSuccessful());
    assertEquals(1, auth.getCurrentUser().getPasswordSetted());
    auth.signOut();
  }

  @Test
  public void emailResetPasswordChecksFieldsThenAccountAndCode() {
    // Each call fails on the first blank field, checked in the order email, password, code. Only
    // the last call has every field filled and a random address, so it gets as far as the account
    // lookup.
    assertEquals(AGCAuthException.INVALID_EMAIL, code(auth.resetPassword("", "", "")));
    assertEquals(203818068, code(auth.resetPassword("a@b.c", "", "1")));
    assertEquals(AGCAuthException.EMAIL_VERIFICATION_IS_EMPTY, code(auth.resetPassword("a@b.c", "pw", null)));
    assertEquals(AuthBackend.USER_NOT_REGISTERED, code(auth.resetPassword(email(), "pw", "123456")));
  }

  @Test
  public void verifyCodeCallbacksReportTheIntervalsOnTheMainThread() {
    // Used directly to reach the callback form of the requests.
    VerifyCodeSender sender = new VerifyCodeSender(AGConnectInstance.getInstance());
    VerifyCodeSettings.OnVerifyCodeCallBack callback = new VerifyCodeSettings.OnVerifyCodeCallBack() {
      @Override
      public void onVerifySuccess(String shortestInterval, String validityPeriod) {
        events.add(shortestInterval + "/" + validityPeriod);
      }

      @Override
      public void onVerifyFailure(Exception e) {
        events.add("failed " + ((AGCAuthException) e).getCode());
      }
    };
    String email = email();
    sender.requestVerifyCodeWithCallback(email, RESET, callback);
    sender.requestVerifyCodeWithCallback(email, RESET, callback);
    // A phone request goes through the same callback and supplies the third entry.
    sender.requestPhoneVerifyCodeWithCallback("86", "13900001111" + events.size(), REGISTER, callback);
    // The awaited request idles the main looper, and the final idle delivers anything left. The
    // three callbacks then appear in request order, with the repeated email request refused. This
    // awaited request has no callback, so it adds nothing to events.
    await(new VerifyCodeSender(AGConnectInstance.getInstance()).requestVerifyCode(email(), RESET));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("30/600", "failed " + AuthBackend.VERIFY_CODE_TOO_OFTEN, "30/600"), events);
    try {
      sender.requestVerifyCodeWithCallback(email, RESET, null);
      fail();
    } catch (IllegalArgumentException expected) {
      // No callback: nothing is sent.
    }
  }

  @Test
  public void anonymousUserIsKeptAndReplacedOnlyByASignIn() {
    AGConnectUser anonymous = await(auth.signInAnonymously()).getUser();
    assertTrue(anonymous.isAnonymous());
    assertEquals("0", anonymous.getProviderId());
    // A second anonymous sign-in keeps the existing anonymous user instead of creating another.
    assertEquals(anonymous.getUid(), await(auth.signInAnonymously()).getUser().getUid());

    // A credential sign-in replaces the anonymous user with a different account.
    AGConnectUser user = await(auth.signIn(new ThirdPartyCredential(7, "token-" + UUID.randomUUID()))).getUser();
    assertFalse(user.isAnonymous());
    assertNotEquals(anonymous.getUid(), user.getUid());
    // Once a non-anonymous user is signed in, both anonymous and credential sign-ins are refused.
    assertEquals(AGCAuthException.ALREADY_SIGN_IN_USER, code(auth.signInAnonymously()));
    assertEquals(AGCAuthException.ALREADY_SIGN_IN_USER, code(auth.signIn(new ThirdPartyCredential(7, "x"))));
    auth.signOut();
    // With false, the AutoCreateCredential does not create the unknown account, so the sign-in
    // fails and no user is current.
    assertEquals(AuthBackend.USER_NOT_REGISTERED,
        code(auth.signIn(new AutoCreateCredential(7, "token-" + UUID.randomUUID(), false))));
    assertNull(auth.getCurrentUser());
  }

  @Test
  public void providerSignInSignOutAndProviderList() {
    // The activity is only built, not started; the providers just receive it as an argument.
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    new TestProvider(40, false);
    new TestProvider(41, true);
    // No provider is registered with id 99.
    assertEquals(AGCAuthException.AUTH_MODE_NOT_SUPPORTED, code(auth.signIn(activity, 99)));
    assertEquals(AGCAuthException.USER_CANCEL, code(auth.signIn(activity, 41)));
    // The list holds id 1 alongside the ids of the providers registered here.
    assertTrue(auth.getSupportedAuthList().containsAll(List.of(1, 40, 41)));

    AGConnectDefaultUser first = (AGConnectDefaultUser) await(auth.signIn(activity, 40)).getUser();
    assertEquals("40", first.getProviderId());
    // Signing in again while signed in signs the first session out, and its tokens are revoked.
    AGConnectUser again = await(auth.signIn(activity, 40)).getUser();
    // The same provider account comes back with the same uid, while the first session's forced
    // token refresh fails.
    assertEquals(first.getUid(), again.getUid());
    assertEquals(AuthBackend.TOKEN_INVALID, code(first.getToken(true)));
    // By now both providers have been logged out, not only the one that signed in.
    assertTrue(events.contains("logout 40") && events.contains("logout 41"));

    // Deleting: the user is gone, and without a user deleting fails with code 2.
    await(auth.deleteUser());
    assertNull(auth.getCurrentUser());
    assertEquals(AGCAuthException.NOT_SIGN_IN, code(auth.deleteUser()));
    AGConnectUser recreated = await(auth.signIn(activity, 40)).getUser();
    // Deletion removed the account, so signing in again with the same provider account gets a new
    // uid.
    assertNotEquals(first.getUid(), recreated.getUid());
    auth.signOut();
  }

  @Test
  public void authProviderGivesUidTokensAndTokenChanges() {
    // Built with null as its first argument. While nobody is signed in, both the uid and the
    // tokens are null.
    AuthProviderImpl provider = new AuthProviderImpl(null, AGConnectInstance.getInstance());
    assertNull(provider.getUid());
    assertNull(await(provider.getTokens()));
    OnTokenListener listener = snapshot -> events.add(snapshot.getState().name());
    provider.addTokenListener(listener);

    AGConnectDefaultUser user = (AGConnectDefaultUser) await(auth.signInAnonymously()).getUser();
    assertEquals(user.getUid(), provider.getUid());
    TokenData cached = (TokenData) await(provider.getTokens());
    assertEquals(user.getAccessToken(), cached.getTokenString());
    assertTrue(cached.getExpiration() > 3500);
    // A forced refresh yields a new token string, which also becomes the current user's access
    // token.
    TokenData refreshed = (TokenData) await(provider.getTokens(true));
    assertNotEquals(cached.getTokenString(), refreshed.getTokenString());
    assertEquals(refreshed.getTokenString(), ((AGConnectDefaultUser) auth.getCurrentUser()).getAccessToken());
    auth.signOut();
    provider.removeTokenListener(listener);
    auth.signInAnonymously();
    // The cached read fires nothing and the forced refresh fires TOKEN_UPDATED. The sign-in after
    // the listener's removal is not recorded.
    assertEquals(List.of("SIGNED_IN", "TOKEN_UPDATED", "SIGNED_OUT"), events);

    assertTrue(auth.isAutoCollectionAAID());
    auth.setAutoCollectionAAID(false);
    assertFalse(auth.isAutoCollectionAAID());
    // Restored to true, the value found at the start.
    auth.setAutoCollectionAAID(true);
  }
}
