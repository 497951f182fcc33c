/*
 * Exercises TaskDispatcher objects, each built from an integer and a target, across several camera
 * and completion paths under Robolectric. The paths are frame buffering, zoom setting, completer
 * attachment, listener registration, capture callback forwarding, preview surface supply and
 * logging of a finished task. Each test builds its own collaborators. The only state shared
 * between tests is the closed list and the static ListenerRegistry fields, and the listener test
 * puts the listeners list back to empty when it finishes.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Looper;
import android.util.Size;
import androidx.camera.camera2.internal.compat.CameraCaptureSessionCompat.CaptureCallbackExecutorWrapper;
import androidx.compose.runtime.Y_2;
import app.platform.ImageCodec;
import camera.*;
import capture.ImageReaderHolder;
import capture.PipeCameraPresence;
import com.huawei.hmf.tasks.TaskCompletionSource;
import image.*;
import imaging.ImageBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import listeners.ListenerEntry;
import metadata.CaptureResultWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;
import registry.ListenerRegistry;

@RunWith(RobolectricTestRunner.class)
public class CameraFramesTest {
  /**
   * Records every frame whose close() runs, in call order, so tests can check which frames were
   * released and in what sequence.
   */
  private final List<Object> closed = new ArrayList<>();

  /**
   * Focus and white balance are fixed at settled values, so the settled flag changes only the
   * exposure state: CONVERGED when true, SEARCHING when false.
   */
  private FrameImage frame(boolean settled) {
    CaptureMetadata result = new CaptureMetadata() {
      public FocusState getFocusState() { return FocusState.PASSIVE_FOCUSED; }
      public ExposureState getExposureState() { return settled ? ExposureState.CONVERGED : ExposureState.SEARCHING; }
      public WhiteBalanceState getWhiteBalanceState() { return WhiteBalanceState.CONVERGED; }
    };
    return new FrameImage() {
      public FrameInfo getFrameInfo() { return new CaptureResultWrapper(result); }
      // Adds the frame object itself, so identity comparison against the frames list in the
      // buffering test holds.
      public void close() { closed.add(this); }
    };
  }

  @Test
  public void onlySettledFramesAreBufferedAndTheOldestBeyondThreeIsClosed() {
    ImageBuffer buffer = new ImageBuffer(new Object());
    TaskDispatcher zsl = new TaskDispatcher(0, new ImageReaderHolder(buffer));
    List<FrameImage> frames = new ArrayList<>();
    // Only frame 1 is unsettled; frames 0, 2, 3 and 4 are settled.
    for (int i = 0; i < 5; i++) {
      FrameImage frame = frame(i != 1);
      frames.add(frame);
      // The lambda hands the dispatcher this frame as the image the reader has ready.
      zsl.onImageAvailable(() -> frame);
    }
    // Trace: frame 1 is closed on arrival for being unsettled, and frame 0 is pushed out when
    // frame 4 becomes the fourth settled frame. The buffer keeps 4, 3, 2, newest first, and the
    // closed order is 1 then 0.
    assertEquals(List.of(frames.get(4), frames.get(3), frames.get(2)), new ArrayList<>(buffer.frames));
    assertEquals(List.of(frames.get(1), frames.get(0)), closed);
  }

  @Test
  public void mlKitZoomSuggestionSetsTheZoomRatioOrIsRefusedWithoutZoomState() {
    ZoomControlImpl control = new ZoomControlImpl();
    CameraSession session = new CameraSession();
    session.config = new CameraSettings();
    TaskDispatcher callback = new TaskDispatcher(0, session);
    // With no zoom state on the config, setZoom answers false and the control is never touched.
    assertFalse(callback.setZoom(2.5f));
    session.config.zoomState = () -> control;
    assertTrue(callback.setZoom(2.5f));
    assertEquals(2.5f, control.zoomRatio, 0f);
  }

  @Test
  public void completersAreSetWhenTheJobEndsOrWithTheFetchedPresence() {
    List<Object> set = new ArrayList<>();
    List<Runnable> onDone = new ArrayList<>();
    // The cast turns onDone::add into the job's completion hook, so the callback is captured
    // instead of run, and attachCompleter returns a label string.
    Object label = new TaskDispatcher(8, (coroutines.ListenableResult) onDone::add).attachCompleter(set::add);
    assertEquals("Job.asListenableFuture", label);
    // The completer stays unset until the captured completion callback runs.
    assertEquals(List.of(), set);
    onDone.forEach(Runnable::run);
    assertEquals(Collections.singletonList(null), set);

    set.clear();
    // Dispatchers.getUnconfined() starts launched work on the calling thread, so the fetched
    // presence can be checked right after attachCompleter returns.
    PipeCameraPresence presence = new PipeCameraPresence(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
    assertEquals("FetchData for PipeCameraPresence0", new TaskDispatcher(3, presence).attachCompleter(set::add));
    assertEquals(List.of(presence), set);
  }

  @Test
  public void writeObserversBecomeActiveWithKindOneThroughThePendingList() {
    ListenerEntry pending = new ListenerEntry() {};
    Y_2 direct = new Y_2() {};
    new TaskDispatcher(1, pending).addListener();
    new TaskDispatcher(0, direct).addListener();
    // The kind-1 entry passes through pendingListeners and ends in listeners, before the directly
    // added one.
    assertEquals(List.of(), ListenerRegistry.pendingListeners);
    assertEquals(List.of(pending, direct), ListenerRegistry.listeners);
    // The registry is static, so leaving entries here would leak into later tests.
    ListenerRegistry.listeners = Collections.emptyList();
  }

  @Test
  public void captureCallbacksReachTheWrappedCallbackOnTheWrappersExecutor() {
    // The executor only queues tasks, so the test can see that delivery waits for the executor
    // rather than happening inline.
    List<Runnable> queued = new ArrayList<>();
    List<Object> got = new ArrayList<>();
    CaptureCallbackExecutorWrapper wrapper = new CaptureCallbackExecutorWrapper(queued::add, new CameraCaptureSession.CaptureCallback() {
      public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest r, TotalCaptureResult result) { got.add(List.of(r, result)); }
      public void onCaptureFailed(CameraCaptureSession s, CaptureRequest r, CaptureFailure failure) { got.add(List.of(r, failure)); }
    });
    CaptureRequest request = ReflectionHelpers.callConstructor(CaptureRequest.class);
    TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().build();
    CaptureFailure failure = new CaptureFailure(request, CaptureFailure.REASON_ERROR, false, 1, 7L, null);
    wrapper.onCaptureCompleted(null, request, result);
    wrapper.onCaptureFailed(null, request, failure);
    // Nothing reaches the wrapped callback until the queued tasks run.
    assertEquals(List.of(), got);
    queued.forEach(Runnable::run);
    // Completion and failure arrive in the order they were reported, each with its own request.
    assertEquals(List.of(List.of(request, result), List.of(request, failure)), got);
  }

  @Test
  public void previewSurfaceIsSuppliedAndFreedWhenTheRequestEnds() {
    SurfaceRequest request = new SurfaceRequest(new Size(640, 480));
    new ImageCodec(0).provideSurface(request);
    assertTrue(request.surface.isValid());
    // Ending the request releases the surface the codec supplied, so it is no longer valid.
    request.end();
    assertFalse(request.surface.isValid());
  }

  @Test
  public void completedHmfTaskIsReportedToTheAnalyticsBridge() {
    TaskCompletionSource<String> source = new TaskCompletionSource<>();
    source.getTask().addOnCompleteListener(new ImageCodec(0));
    source.setException(new IllegalStateException("offline"));
    // The completion listener is delivered through the main looper, so it must be idled before the
    // log is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("task failed: java.lang.IllegalStateException: offline", ShadowLog.getLogsForTag("HaBridge").get(0).msg);
  }
}
