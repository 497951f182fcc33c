/*
 * Drives more PlatformCallDispatcher roles under Robolectric: the fragment lifecycle callback
 * dispatcher, a view-bounds finder, an action-mode callback wrapper tied to an AppCompat delegate,
 * a Flutter platform-views handler over two controllers, and handwriting, animator and
 * surface-processor-node adapters. Each case wires real or lightly stubbed framework objects. It
 * then checks the visible effect on them, such as counts, stored fields, created views or log
 * lines.
 */
package app.plugin.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.*;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.widget.*;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.processing.*;
import androidx.camera.core.processing.util.*;
import androidx.core.internal.view.SupportMenu;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.ViewBoundsCheck;
import app.platform.ViewConfig;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.*;
import io.flutter.embedding.engine.systemchannels.ScribeChannel;
import io.flutter.plugin.platform.*;
import io.flutter.view.AccessibilityBridge;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DispatcherViewsTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Counts how often the callback list is iterated; each iteration is one dispatch pass over the
   * registered callbacks.
   */
  static final class Passes extends CopyOnWriteArrayList<Object> {
    int count;

    @Override public Iterator<Object> iterator() {
      count++;
      return super.iterator();
    }
  }

  @Test
  public void fragmentCallbacksAreForwardedToTheParentManager() {
    FragmentHostCallback host = new FragmentHostCallback(context);
    Fragment parent = new Fragment(), child = new Fragment();
    parent.fragmentManager = new FragmentManager(host, null);
    Passes parentPasses = new Passes();
    parent.fragmentManager.mLifecycleCallbacksDispatcher.delegate = parentPasses;
    // This dispatcher belongs to a manager whose parent is parent, so each of the four callbacks
    // is also passed up to the parent manager. The parent manager iterates its list once per call,
    // which gives four passes.
    PlatformCallDispatcher callbacks = new FragmentManager(host, parent).mLifecycleCallbacksDispatcher;
    callbacks.onFragmentPreAttached(child, false);
    callbacks.onFragmentCreated(child, true);
    callbacks.onFragmentViewCreated(child, new View(context), false);
    callbacks.onFragmentSaveInstanceState(child, null, false);
    assertEquals(4, parentPasses.count);
  }

  @Test
  public void findViewInRangeTakesTheFirstPreferredElseTheLastAcceptableChild() {
    // Start and end edges per child, checked against a parent spanning 0 to 100. Child 0 crosses
    // the start, child 1 lies fully inside, child 2 crosses the end and child 3 lies wholly
    // outside.
    int[] edges = {-20, 10, 10, 50, 50, 120, 120, 150};
    View[] children = {new View(context), new View(context), new View(context), new View(context)};
    PlatformCallDispatcher finder = new PlatformCallDispatcher(new ViewBoundsCheck.Callback() {
      @Override public View getChildAt(int index) { return children[index]; }
      @Override public int getParentStart() { return 0; }
      @Override public int getParentEnd() { return 100; }
      @Override public int getChildStart(View view) { return edges[2 * Arrays.asList(children).indexOf(view)]; }
      @Override public int getChildEnd(View view) { return edges[2 * Arrays.asList(children).indexOf(view) + 1]; }
    });
    int fully = 0x6003, partly = 0x140; // inside the parent; overlapping it
    // The scan runs from the first index toward the second and stops at the first child matching
    // the preferred flags. Scanning 0 to 3, or back from 3, reaches child 1, the fully inside one.
    // From 2 upward nothing fits fully, so the last acceptable overlap, child 2, is returned.
    assertSame(children[1], finder.findViewInRange(0, 4, fully, partly));
    assertSame(children[1], finder.findViewInRange(3, -1, fully, partly));
    assertSame(children[2], finder.findViewInRange(2, 4, fully, partly));
    // With no preferred flags the scan never stops early and returns the last acceptable child it
    // met, which going backward is child 0.
    assertSame(children[0], finder.findViewInRange(3, -1, 0, partly));
    // Child 3 lies outside the parent, so a range holding only child 3 finds nothing.
    assertNull(finder.findViewInRange(3, 4, fully, partly));
  }

  @Test
  public void actionModeCallbacksReachTheWrappedCallbackAndTidyTheDelegate() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout subDecor = new FrameLayout(activity);
    activity.setContentView(subDecor);
    AppCompatDelegateImpl appCompat = new AppCompatDelegateImpl(activity.getWindow(), subDecor);
    appCompat.mActionModeView = new View(activity);
    subDecor.addView(appCompat.mActionModeView);
    // Proxy menu: equals is identity, and every other method answers 7.
    SupportMenu menu = (SupportMenu) Proxy.newProxyInstance(SupportMenu.class.getClassLoader(),
        new Class<?>[] {SupportMenu.class}, (proxy, method, args) -> method.getName().equals("equals") ? proxy == args[0] : 7);
    androidx.appcompat.view.ActionMode mode = new androidx.appcompat.view.ActionMode(activity, menu);
    appCompat.mActionMode = mode;
    List<Object> seen = new ArrayList<>();
    ActionMode.Callback callback = new ActionMode.Callback() {
      @Override public boolean onCreateActionMode(ActionMode m, Menu u) { return true; }
      @Override public boolean onPrepareActionMode(ActionMode m, Menu u) { return seen.add(m) && seen.add(u); }
      @Override public boolean onActionItemClicked(ActionMode m, MenuItem i) { return false; }
      @Override public void onDestroyActionMode(ActionMode m) { seen.add(m); }
    };
    // The wrapper forwards to a CallbackWrapper around the plain framework callback, and on
    // destroy it also tidies appCompat's action-mode state.
    PlatformCallDispatcher wrapper = new PlatformCallDispatcher(0, appCompat,
        new SupportActionModeWrapper.CallbackWrapper(activity, callback));

    // The two prepare calls record mode and menu twice. The identity checks after destroy show
    // that the same wrapper instances are handed over each time, and that the menu wrapper wraps
    // the original menu.
    assertTrue(wrapper.onPrepareActionMode(mode, menu) && wrapper.onPrepareActionMode(mode, menu));
    assertSame(menu, ((MenuWrapperICS) seen.get(1)).wrapped);
    wrapper.onDestroyActionMode(mode);
    assertTrue(seen.get(1) == seen.get(3) && seen.get(0) == seen.get(4));
    // Destroy clears the delegate's action mode and its back-callback registration. Idling the
    // main looper for a second lets the fade animation run out, after which mFadeAnim is null.
    assertTrue(appCompat.mActionMode == null && !appCompat.backCallbackRegistered);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertNull(appCompat.mFadeAnim);
  }

  @Test
  public void platformViewCallsRunOnTheControllers() {
    PlatformViewsController controller = new PlatformViewsController(context);
    List<MotionEvent> touches = new ArrayList<>();
    // Factory for the label view type: it builds a TextView showing the creation argument and
    // records every touch it gets.
    controller.registry.put("label", new ViewConfig((c, id, args) -> {
      TextView label = new TextView(c);
      label.setText((String) args);
      label.setOnTouchListener((v, event) -> touches.add(event));
      return label;
    }, true, false));
    PlatformViewsController2 controller2 = new PlatformViewsController2();
    // The handler forwards Dart platform-view calls to controller, and accessibility attach and
    // detach to both controllers.
    PlatformCallDispatcher views = new PlatformCallDispatcher(0, controller2, controller);
    float density = context.getResources().getDisplayMetrics().density;

    // Creating for a platform-view layer installs id 1 focusable but not clickable. Id 2, created
    // for a texture layer, returns 0 and is recorded as using a virtual display, unlike id 1.
    views.createForPlatformViewLayer(new PlatformViewCreationRequest(1, "label", 10, 20, View.LAYOUT_DIRECTION_LTR, "hi"));
    View label = controller.getPlatformViewById(1);
    assertTrue(((TextView) label).getText().toString().equals("hi") && label.isFocusable() && !label.isClickable());
    assertEquals(0, views.createForTextureLayer(new PlatformViewCreationRequest(2, "label", 1, 1, 0, "")));
    assertTrue(views.usesVirtualDisplay(2) && !views.usesVirtualDisplay(1));

    PlatformViewBufferSize[] size = {null};
    // Sizes and offsets arrive in logical pixels and are scaled by display density, so a height of
    // 40 becomes round(40 × density) pixels and an offset of 5 becomes round(5 × density).
    views.resize(new PlatformViewResizeRequest(2, 30, 40), s -> size[0] = s);
    assertEquals(Math.round(40 * density), size[0].height);
    views.offset(1, 5, 6);
    assertEquals(Math.round(5 * density), label.getY(), 0f);
    // The touch is rebuilt as a MotionEvent and delivered to the view's touch listener with its
    // action intact.
    views.onTouch(new PlatformViewTouch(1, 0, 0, MotionEvent.ACTION_DOWN, 2, 3));
    assertEquals(MotionEvent.ACTION_DOWN, touches.get(0).getAction());
    views.synchronizeToNativeViewHierarchy(true);
    // Disposing id 2 removes both the view and its virtual-display record; the synchronize flag is
    // stored on controller.
    views.dispose(2);
    assertTrue(controller.synchronizeToNativeViewHierarchy && controller.getPlatformViewById(2) == null && !views.usesVirtualDisplay(2));

    // Attaching sets the same bridge on both controllers' accessibility delegates; detaching
    // clears both.
    views.attachAccessibilityBridge(new AccessibilityBridge());
    assertTrue(controller.accessibilityEventsDelegate.accessibilityBridge == controller2.accessibilityEventsDelegate.accessibilityBridge && controller.accessibilityEventsDelegate.accessibilityBridge != null);
    views.detachAccessibilityBridge();
    assertTrue(controller.accessibilityEventsDelegate.accessibilityBridge == null && controller2.accessibilityEventsDelegate.accessibilityBridge == null);
  }

  @Test
  public void scribeAnimatorAndSurfaceKindsDoTheirJobs() {
    View view = new View(context);
    view.setAutoHandwritingEnabled(true);
    ScribeChannel scribe = new ScribeChannel();
    // Building the handwriting adapter registers it as scribe's input handler and turns off the
    // view's automatic handwriting.
    Object handwriting = new PlatformCallDispatcher(view, context.getSystemService(InputMethodManager.class), scribe);
    assertTrue(handwriting == scribe.inputHandler && !view.isAutoHandwritingEnabled());

    ValueAnimator fade = ValueAnimator.ofFloat(0f, 1f);
    // The animator adapter wraps the given animator as the first child of an AnimatorSet held in
    // delegate.
    assertSame(fade, ((AnimatorSet) new PlatformCallDispatcher(fade).delegate).getChildAnimations().get(0));

    List<SurfaceOutput> outputs = new ArrayList<>();
    SurfaceOutput output = () -> 2;
    // Kinds 0 and 1 pick the single and the dual surface processor node. On success each node's
    // callback runs with the output, and the dual node's test callback records null.
    PlatformCallDispatcher node = new PlatformCallDispatcher(0, new SurfaceProcessorNode(outputs::add), new OutConfig(2)),
        dualNode = new PlatformCallDispatcher(1, new DualSurfaceProcessorNode(o -> outputs.add(null)), new OutConfig(5));
    node.onSuccess(output);
    dualNode.onSuccess(output);
    assertEquals(Arrays.asList(output, null), outputs);
    // Failures are logged, not rethrown. The single node's message starts with its downstream
    // VideoCapture, and the dual node's ends with its target names.
    node.onFailure(new CancellationException());
    dualNode.onFailure(new IllegalStateException());
    assertTrue(ShadowLog.getLogsForTag("SurfaceProcessorNode").get(0).msg.startsWith("Downstream VideoCapture"));
    assertTrue(ShadowLog.getLogsForTag("DualSurfaceProcessorNode").get(0).msg.endsWith("PREVIEW|IMAGE_CAPTURE"));
  }
}
