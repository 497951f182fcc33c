package app.plugin.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.DualSurfaceProcessorNode;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.util.OutConfig;
import androidx.core.internal.view.SupportMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ViewBoundsCheck;
import app.platform.ViewConfig;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewBufferSize;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewCreationRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewResizeRequest;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewTouch;
import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugin.platform.PlatformViewsController2;
import io.flutter.view.AccessibilityBridge;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatcherViewsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** Counts dispatch passes over a fragment manager's registered callbacks. */
  static final class CountingList extends CopyOnWriteArrayList<Object> {
    int passes;

    @Override
    public Iterator<Object> iterator() {
      passes++;
      return super.iterator();
    }
  }

  @Test
  public void fragmentCallbacksAreForwardedToTheParentManager() {
    FragmentHostCallback host = new FragmentHostCallback(context);
    FragmentManager parentManager = new FragmentManager(host, null);
    CountingList parentCallbacks = new CountingList();
    parentManager.o.delegate = parentCallbacks;
    Fragment parent = new Fragment();
    parent.fragmentManager = parentManager;
    FragmentManager childManager = new FragmentManager(host, parent);
    CountingList childCallbacks = new CountingList();
    childManager.o.delegate = childCallbacks;

    PlatformCallDispatcher callbacks = childManager.o;
    Fragment child = new Fragment();
    callbacks.onFragmentPreAttached(child, false);
    callbacks.onFragmentAttached(child, false);
    callbacks.onFragmentPreCreated(child, false);
    callbacks.onFragmentCreated(child, false);
    callbacks.onFragmentActivityCreated(child, false);
    callbacks.onFragmentViewCreated(child, new View(context), false);
    callbacks.onFragmentStarted(child, false);
    callbacks.onFragmentResumed(child, false);
    callbacks.onFragmentPaused(child, false);
    callbacks.onFragmentStopped(child, false);
    callbacks.onFragmentSaveInstanceState(child, null, false);
    callbacks.onFragmentViewDestroyed(child, false);
    callbacks.onFragmentDestroyed(child, false);
    callbacks.onFragmentDetached(child, false);
    assertEquals(14, childCallbacks.passes);
    assertEquals(14, parentCallbacks.passes);
  }

  /** Children laid out along one axis at the given [start, end) pairs, in a parent [0, 100). */
  static ViewBoundsCheck.Callback layout(Context context, int... edges) {
    List<View> children = new ArrayList<>();
    for (int i = 0; i < edges.length; i += 2) {
      View child = new View(context);
      child.setLeft(edges[i]);
      child.setRight(edges[i + 1]);
      children.add(child);
    }
    return new ViewBoundsCheck.Callback() {
      @Override public View q(int index) { return children.get(index); }
      @Override public int r() { return 0; }
      @Override public int j() { return 100; }
      @Override public int l(View view) { return view.getLeft(); }
      @Override public int t(View view) { return view.getRight(); }
    };
  }

  @Test
  public void findViewInRangeTakesTheFirstPreferredElseTheLastAcceptableChild() {
    int fully = (ViewBoundsCheck.GT | ViewBoundsCheck.EQ) << ViewBoundsCheck.CVS_PVS_POS
        | (ViewBoundsCheck.LT | ViewBoundsCheck.EQ) << ViewBoundsCheck.CVE_PVE_POS;
    int partly = ViewBoundsCheck.LT << ViewBoundsCheck.CVS_PVE_POS | ViewBoundsCheck.GT << ViewBoundsCheck.CVE_PVS_POS;
    ViewBoundsCheck.Callback callback = layout(context, -20, 10, 10, 50, 50, 120, 120, 150);
    PlatformCallDispatcher finder = new PlatformCallDispatcher(callback);
    assertSame(callback.q(1), finder.findViewInRange(0, 4, fully, partly));
    assertSame(callback.q(1), finder.findViewInRange(3, -1, fully, partly));
    assertSame(callback.q(2), finder.findViewInRange(0, 4, 0, partly));
    assertSame(callback.q(2), finder.findViewInRange(2, 4, fully, partly));
    assertSame(callback.q(0), finder.findViewInRange(3, -1, 0, partly));
    assertNull(finder.findViewInRange(3, 4, fully, partly));
    assertNull(finder.findViewInRange(0, 4, 0, 0));
  }

  static final class RecordingCallback implements ActionMode.Callback {
    final List<Object> seen = new ArrayList<>();

    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) { return true; }
    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      seen.add(mode);
      seen.add(menu);
      return true;
    }
    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) { return false; }
    @Override public void onDestroyActionMode(ActionMode mode) { seen.add(mode); }
  }

  @Test
  public void actionModeCallbacksReachTheWrappedCallbackAndTidyTheDelegate() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout subDecor = new FrameLayout(activity);
    activity.setContentView(subDecor);
    AppCompatDelegateImpl appCompat = new AppCompatDelegateImpl(activity.getWindow(), subDecor);
    View modeView = new View(activity);
    subDecor.addView(modeView);
    appCompat.n = modeView;
    boolean[] popupShown = {false};
    appCompat.p = () -> popupShown[0] = true;
    appCompat.o = new android.widget.PopupWindow(activity);
    activity.getWindow().getDecorView().postDelayed(appCompat.p, 100);
    SupportMenu menu = (SupportMenu) Proxy.newProxyInstance(SupportMenu.class.getClassLoader(),
        new Class<?>[] {SupportMenu.class}, (proxy, method, args) -> method.getName().equals("hashCode")
            ? System.identityHashCode(proxy) : method.getName().equals("equals") ? proxy == args[0] : 3);
    androidx.appcompat.view.ActionMode mode = new androidx.appcompat.view.ActionMode(activity, menu);
    appCompat.m = mode;
    RecordingCallback callback = new RecordingCallback();
    PlatformCallDispatcher wrapper = new PlatformCallDispatcher(0, appCompat,
        new SupportActionModeWrapper.CallbackWrapper(activity, callback));

    assertTrue(wrapper.onPrepareActionMode(mode, menu));
    assertTrue(wrapper.onPrepareActionMode(mode, menu));
    MenuWrapperICS adapter = (MenuWrapperICS) callback.seen.get(1);
    assertSame(menu, adapter.wrapped);
    assertEquals(3, adapter.size());
    assertSame(adapter, callback.seen.get(3));
    assertSame(callback.seen.get(0), callback.seen.get(2));

    wrapper.onDestroyActionMode(mode);
    assertSame(callback.seen.get(0), callback.seen.get(4));
    assertNull(appCompat.m);
    assertFalse(appCompat.backCallbackRegistered);
    assertNotNull(appCompat.q);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertFalse(popupShown[0]);
    assertEquals(View.GONE, modeView.getVisibility());
    assertNull(appCompat.q);
  }

  @Test
  public void platformViewCallsRunOnTheControllers() {
    PlatformViewsController controller = new PlatformViewsController(context);
    List<MotionEvent> touches = new ArrayList<>();
    controller.registry.put("label", new ViewConfig((c, id, args) -> {
      TextView label = new TextView(c);
      label.setText((String) args);
      label.setOnTouchListener((v, event) -> touches.add(event));
      return label;
    }, true, false));
    PlatformViewsController2 controller2 = new PlatformViewsController2();
    PlatformCallDispatcher views = new PlatformCallDispatcher(0, controller2, controller);
    float density = context.getResources().getDisplayMetrics().density;

    views.createView(new PlatformViewCreationRequest(1, "label", 10, 20, View.LAYOUT_DIRECTION_LTR, "hi"));
    TextView label = (TextView) controller.e(1);
    assertEquals("hi", label.getText().toString());
    assertTrue(label.isFocusable());
    assertFalse(label.isClickable());
    assertEquals(Math.round(20 * density), label.getLayoutParams().height);
    assertEquals(0, views.readFrameCount(new PlatformViewCreationRequest(2, "label", 1, 1, 0, "tex")));
    assertEquals(1, views.readFrameCount(new PlatformViewCreationRequest(3, "label", 1, 1, 0, "tex")));
    assertTrue(views.b(2));
    assertFalse(views.b(1));
    try {
      views.createView(new PlatformViewCreationRequest(4, "map", 1, 1, 0, null));
      fail();
    } catch (IllegalStateException e) {
      assertEquals("Trying to create a platform view of unregistered type: map", e.getMessage());
    }

    List<PlatformViewBufferSize> sizes = new ArrayList<>();
    views.bindTexture(new PlatformViewResizeRequest(2, 30, 40), sizes::add);
    assertEquals(Math.round(40 * density), sizes.get(0).height);
    assertEquals(Math.round(30 * density), controller.e(2).getLayoutParams().width);
    views.setOffset(1, 5, 6);
    assertEquals(Math.round(5 * density), label.getY(), 0f);
    assertEquals(Math.round(6 * density), label.getX(), 0f);
    views.setSize(1, View.LAYOUT_DIRECTION_RTL);
    assertEquals(View.LAYOUT_DIRECTION_RTL, label.getRawLayoutDirection());
    views.setListener(new PlatformViewTouch(1, 0, 0, MotionEvent.ACTION_DOWN, 2, 3));
    assertEquals(MotionEvent.ACTION_DOWN, touches.get(0).getAction());
    views.setVisible(true);
    assertTrue(controller.q);
    views.drawFrame(2);
    assertNull(controller.e(2));
    assertFalse(views.b(2));

    AccessibilityBridge bridge = new AccessibilityBridge();
    views.a(bridge);
    assertSame(bridge, controller.h.a);
    assertSame(bridge, controller2.f.a);
    views.i();
    assertNull(controller.h.a);
    assertNull(controller2.f.a);
  }

  @Test
  public void scribeAnimatorAndSurfaceKindsDoTheirJobs() {
    View view = new View(context);
    view.setAutoHandwritingEnabled(true);
    InputMethodManager imm = context.getSystemService(InputMethodManager.class);
    ScribeChannel scribe = new ScribeChannel();
    PlatformCallDispatcher handwriting = new PlatformCallDispatcher(view, imm, scribe);
    assertSame(handwriting, scribe.inputHandler);
    assertFalse(view.isAutoHandwritingEnabled());
    assertSame(view, handwriting.delegate);
    assertSame(imm, handwriting.target);

    ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
    AnimatorSet set = (AnimatorSet) new PlatformCallDispatcher(fade).delegate;
    assertSame(fade, set.getChildAnimations().get(0));

    List<SurfaceOutput> single = new ArrayList<>();
    List<SurfaceOutput> dual = new ArrayList<>();
    SurfaceOutput output = () -> 2;
    PlatformCallDispatcher node = new PlatformCallDispatcher(0, new SurfaceProcessorNode(single::add), new OutConfig(2));
    PlatformCallDispatcher dualNode = new PlatformCallDispatcher(1, new DualSurfaceProcessorNode(dual::add), new OutConfig(5));
    node.onSuccess(output);
    dualNode.onSuccess(output);
    assertSame(output, single.get(0));
    assertSame(output, dual.get(0));

    node.onFailure(new CancellationException());
    dualNode.onFailure(new IllegalStateException("gone"));
    ShadowLog.LogItem cancelled = ShadowLog.getLogsForTag("SurfaceProcessorNode").get(0);
    assertEquals("Downstream VideoCapture failed to provide Surface.", cancelled.msg);
    ShadowLog.LogItem failed = ShadowLog.getLogsForTag("DualSurfaceProcessorNode").get(0);
    assertEquals("Downstream node failed to provide Surface. Target: PREVIEW|IMAGE_CAPTURE", failed.msg);
  }
}
