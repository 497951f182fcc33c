/*
 * Holds the pieces that a widget composition session runs with. SessionContext is the frame clock:
 * each frame runs at once with the current nanoTime, and after close, waiting for a frame cancels.
 * RenderElement carries scope, renderer and context through the coroutine context. TextViewApplier
 * publishes rendered trees into a map shared by all widgets, and TimedBlock bounds a suspending
 * block by a timeout.
 */
package app.composition

import android.content.Context
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.unit.DpSize
import app.ui.ViewRenderer
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.TimeSource

/** The coroutine scope a widget session runs in. */
class CompositionScope(val coroutineScope: CoroutineScope) : CoroutineScope by coroutineScope

/** What the session composes for: the widget's size. */
class ContentConfig(val size: DpSize)

/** Frame clock of a session: frames run at once until the session is closed. */
class SessionContext(val scope: CompositionScope) : MonotonicFrameClock {
    /**
     * Volatile, so a close on one thread is seen by a frame request on another.
     */
    @Volatile private var closed = false

    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R {
        if (closed) throw CancellationException("Session closed")
        return onFrame(System.nanoTime())
    }

    fun close() {
        closed = true
    }
}

/** Tells the recomposer's effects which session, renderer and context they belong to. */
class RenderElement(val scope: CompositionScope, val renderer: ViewRenderer, val context: Context) :
    AbstractCoroutineContextElement(RenderElement) {
    companion object Key : CoroutineContext.Key<RenderElement>
}

/** Takes a session's rendered tree and publishes it as the widget's current look. */
class TextViewApplier(val appWidgetId: Int) {
    var tree = ""

    fun update(scope: CompositionScope, session: SessionContext) {
        // The shared map keeps only the latest tree per widget id, and a later update replaces it.
        rendered[appWidgetId] = tree
    }

    companion object {
        /** The last published tree of each widget id. */
        @JvmField val rendered = ConcurrentHashMap<Int, String>()
    }
}

/** A block run under a timer read from a time source; past its time it ends in TimedOutException(hashCode()). */
class TimedBlock(private val timeout: Duration, private val body: suspend CoroutineScope.() -> Any?) {
    suspend fun execute(timeSource: TimeSource): Any? = coroutineScope {
        val start = timeSource.markNow()
        val timer = launch {
            // Sleeps for the time left, at least 1 ms, so a sub-millisecond remainder such as 0.4
            // ms (whole part 0) does not spin. Reaching the timeout cancels the whole scope, body
            // included.
            while (start.elapsedNow() < timeout) delay((timeout - start.elapsedNow()).inWholeMilliseconds.coerceAtLeast(1))
            this@coroutineScope.cancel(TimedOutException(this@TimedBlock.hashCode()))
        }
        try {
            body()
        } finally {
            // coroutineScope waits for its children, so without this cancel a finished body would
            // still wait out the timer.
            timer.cancel()
        }
    }
}

/**
 * blockHash lets a catcher tell which TimedBlock timed out by comparing it with that block's
 * hashCode.
 */
class TimedOutException(val blockHash: Int) : CancellationException("Timed out of executing block.")
