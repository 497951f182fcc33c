/*
 * Serves as one callback object for several unrelated jobs: the integer kind chooses the branch,
 * and the branch casts the shared target to the type it needs. The jobs cover buffering camera
 * frames, attaching completers, registering listeners, housekeeping on the event database,
 * dispatching sends per transport context, and setting the zoom ratio. A kind paired with a target
 * of the wrong type fails with ClassCastException at the cast. Shared state is only touched under
 * a lock: the frame deque under the buffer's lock, and the registry lists under
 * ListenerRegistry.LOCK.
 */
package app.telemetry;

import completion.CompleterTask;

import camera.CaptureMetadata;
import camera.ExposureState;
import camera.FocusState;
import camera.FrameAvailableListener;
import camera.FrameReader;
import camera.WhiteBalanceState;
import camera.ZoomControl;
import camera.ZoomControlImpl;

import listeners.ListenerEntry;

import debug.DebugFlags;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.compose.runtime.Y_2;

import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

import coroutines.Coroutines;
import coroutines.ListenableResult;

import com.google.android.datatransport.runtime.TransportContext;

import capture.FetchDataBlock;
import capture.ImageReaderHolder;
import capture.PipeCameraPresence;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import events.DropReason;
import events.DroppedEventCounts;
import image.FrameImage;
import image.FrameInfo;
import imaging.ImageBuffer;
import metadata.CaptureResultWrapper;
import readers.DroppedEventsReader;
import registry.ListenerRegistry;
import scheduling.SendJob;
import scheduling.StoreContext;
import store.EventDatabase;
import zoom.ZoomHandle;

/**
 * Both fields are fixed at construction, and each method switches on kind, so one instance only
 * ever runs one branch of each method.
 */
public final class TaskDispatcher implements ZoomSuggestionOptions.ZoomCallback, java.util.concurrent.Callable, futures.CompletionHandle, FrameAvailableListener {
    public final int kind;
    public final Object target;

    public TaskDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onImageAvailable(FrameReader reader) {
        // Takes the newest available frame. It keeps the frame only when its metadata reports
        // locked or passive focus together with converged exposure and white balance; any other
        // frame, including one with no CaptureResultWrapper metadata, is closed at once.
        ImageReaderHolder imageReaderHolder = (ImageReaderHolder) this.target;
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            FrameImage frameImage = reader.acquireLatestImage();
            if (frameImage != null) {
                ImageBuffer imageBuffer = imageReaderHolder.buffer;
                imageBuffer.getClass();
                FrameInfo frameInfo = frameImage.getFrameInfo();
                CaptureResultWrapper wrapper = (CaptureResultWrapper) (frameInfo instanceof CaptureResultWrapper ? frameInfo : null);
                CaptureMetadata result = wrapper != null ? wrapper.result : null;
                // Only frames with settled focus, exposure and white balance are buffered
                if ((result == null || (result.getFocusState() != FocusState.LOCKED_FOCUSED && result.getFocusState() != FocusState.PASSIVE_FOCUSED || result.getExposureState() != ExposureState.CONVERGED || result.getWhiteBalanceState() != WhiteBalanceState.CONVERGED)) ? false : true) {
                    Object frame = null;
                    synchronized (imageBuffer.lock) {
                        ArrayDeque frames = (ArrayDeque) imageBuffer.frames;
                        // Caps the buffer at three frames: when three are already held, the oldest
                        // is removed before the new frame goes to the front, so the size goes from
                        // 3 to 2 and back to 3.
                        if (frames.size() >= 3) {
                            frame = imageBuffer.removeOldest();
                        }
                        frames.addFirst(frameImage);
                    }
                    // The evicted frame is closed outside the lock, and only when the buffer has a
                    // codec.
                    if (imageBuffer.codec != null) {
                        if (frame != null) {
                            ((FrameImage) frame).close();
                        }
                    }
                } else {
                    imageBuffer.codec.getClass();
                    frameImage.close();
                }
            }
            return;
        } catch (IllegalStateException unused) {
            if (DebugFlags.isDebug()) {
                Log.e("CXCP", "Failed to acquire latest image");
                return;
            }
            return;
        }
    }

    @Override
    public Object attachCompleter(futures.CompleterHandle completer) {
        switch (this.kind) {
            case 8:
                ((ListenableResult) this.target).addListener(new CompleterTask(16, completer));
                return "Job.asListenableFuture";
            default:
                PipeCameraPresence pipeCameraPresence = (PipeCameraPresence) this.target;
                Coroutines.launch(pipeCameraPresence.scope, null, null, new FetchDataBlock(pipeCameraPresence, completer, null), 3);
                return "FetchData for PipeCameraPresence0";
        }
    }

    public void addListener() {
        switch (this.kind) {
            // Kind 1 appends to the pending list and then notifies the registry. Every other kind
            // appends to the main list and sends no notification.
            case 1:
                ListenerEntry listener = (ListenerEntry) this.target;
                synchronized (ListenerRegistry.LOCK) {
                    // Kotlin's plus builds a new list, so the shared field is swapped for a new
                    // list instead of being changed in place.
                    ListenerRegistry.pendingListeners = CollectionsKt.plus((Iterable) ListenerRegistry.pendingListeners, listener);
                }
                // The notification runs after the lock is released.
                ListenerRegistry.notifyRegistry();
                return;
            default:
                Y_2 observer = (Y_2) this.target;
                synchronized (ListenerRegistry.LOCK) {
                    ListenerRegistry.listeners = CollectionsKt.plus((Iterable) ListenerRegistry.listeners, observer);
                }
                return;
        }
    }

    @Override
    public Object call() {
        Object cleaned;
        switch (this.kind) {
            // Reads every row of log_event_dropped inside a transaction. DroppedEventsReader fills
            // the map and builder as it goes and produces the DroppedEventCounts returned to the
            // caller.
            case 4:
                EventDatabase countsStore = (EventDatabase) this.target;
                countsStore.getClass();
                builders.EventBuilder eventBuilder = new builders.EventBuilder(18, false);
                eventBuilder.source = null;
                eventBuilder.reasons = new ArrayList();
                eventBuilder.counts = null;
                eventBuilder.text = "";
                HashMap map = new HashMap();
                SQLiteDatabase countsDb = countsStore.openDatabase();
                countsDb.beginTransaction();
                try {
                    cleaned = (DroppedEventCounts) EventDatabase.readCursor(countsDb.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new DroppedEventsReader(countsStore, map, eventBuilder, 3));
                    countsDb.setTransactionSuccessful();
                } finally {
                    countsDb.endTransaction();
                }
                return cleaned;
            // Expires old events. The cutoff is the current time minus maxAgeMs; for example,
            // 1,000,000 minus 600,000 gives 400,000. Rows older than the cutoff are counted per
            // transport and recorded as MESSAGE_TOO_OLD, then deleted. Both steps share one
            // transaction, so the recorded counts match the deleted rows. The result is the
            // deleted row count.
            case 5:
                EventDatabase cleanupStore = (EventDatabase) this.target;
                long cutoffMs = cleanupStore.clock.getTime() - cleanupStore.config.maxAgeMs;
                SQLiteDatabase cleanupDb = cleanupStore.openDatabase();
                cleanupDb.beginTransaction();
                try {
                    String[] cutoffArgs = {String.valueOf(cutoffMs)};
                    Cursor cursor = cleanupDb.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", cutoffArgs);
                    try {
                        while (cursor.moveToNext()) {
                            int expiredCount = cursor.getInt(0);
                            String transportName = cursor.getString(1);
                            cleanupStore.recordDropped(expiredCount, DropReason.MESSAGE_TOO_OLD, transportName);
                        }
                    } finally {
                        cursor.close();
                    }
                    // Uses the same cutoff argument as the count query, so the delete covers
                    // exactly the rows that were just counted.
                    cleaned = Integer.valueOf(cleanupDb.delete("events", "timestamp_ms < ?", cutoffArgs));
                    cleanupDb.setTransactionSuccessful();
                } finally {
                    cleanupDb.endTransaction();
                }
                return cleaned;
            // Clears the dropped-event counts and stamps the last metrics upload time together, so
            // neither change is kept without the other.
            case 6:
                EventDatabase metricsStore = (EventDatabase) ((StoreContext) this.target).context;
                SQLiteDatabase metricsDb = metricsStore.openDatabase();
                metricsDb.beginTransaction();
                try {
                    metricsDb.compileStatement("DELETE FROM log_event_dropped").execute();
                    metricsDb.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsStore.clock.getTime()).execute();
                    metricsDb.setTransactionSuccessful();
                } finally {
                    metricsDb.endTransaction();
                }
                return null;
            // Passes each transport context returned by the store query to the sender. The result
            // is always null.
            default:
                SendJob sendJob = (SendJob) this.target;
                Iterable<TransportContext> contexts = (Iterable<TransportContext>) ((EventDatabase) sendJob.store).query(new app.platform.ImageCodec(16));
                for (TransportContext transportContext : contexts) {
                    sendJob.sender.send(transportContext, 1, false);
                }
                return null;
        }
    }

    @Override
    public boolean setZoom(float ratio) {
        // Returns false when the settings hold no zoom state. Otherwise it returns true, even when
        // there is no control and no ratio was applied. A null config throws from checkNotNull,
        // and that exception is not caught here.
        CameraSession cameraSession = (CameraSession) this.target;
        try {
            CameraSettings cameraSettings = cameraSession.config;
            Intrinsics.checkNotNull(cameraSettings);
            ZoomHandle zoomHandle = cameraSettings.zoomState;
            if (zoomHandle == null) {
                throw new ZoomUnavailableException();
            }
            ZoomControl control = zoomHandle.getControl();
            if (control != null) {
                ((ZoomControlImpl) control).setZoomRatio(ratio);
            }
            return true;
        } catch (ZoomUnavailableException e) {
            return false;
        }
    }
}
