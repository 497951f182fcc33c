/*
 * Checks three runtime helpers against kotlinx.coroutines and Compose snapshots. One is a timeout
 * that yields null only when its own limit expires. Another is a channel close handler that runs
 * whether the channel closes or is cancelled. The third is a loop that turns global state writes
 * into batched apply notifications. Each test runs inside runBlocking, so child coroutines it
 * starts must end or be cancelled before the test returns.
 */
package app.coroutines.channels

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import app.composition.TimedBlock
import app.composition.TimedOutException
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric's sandbox, so that coroutines' look-up of android.os.Build leaves no failed
// class behind for the tests that run after this one in the same JVM.
@RunWith(RobolectricTestRunner::class)
class RuntimeHelpersTest {
    @Test
    fun withTimeoutOrNullGivesNullOnlyForItsOwnBlocksTimeout() = runBlocking {
        // The block finishes well inside its one-second limit, so its value passes through.
        assertEquals("done", withTimeoutOrNull(TimeSource.Monotonic, TimedBlock(1.seconds) { "done" }))
        // A 20 ms limit against a 10 s delay: the block's own timeout fires, and that alone gives
        // null.
        assertNull(withTimeoutOrNull(TimeSource.Monotonic, TimedBlock(20.milliseconds) { delay(10_000); "late" }))
        assertThrows(TimedOutException::class.java) {
            // The block throws TimedOutException itself, not through its timeout, so it propagates
            // instead of becoming null. The inner runBlocking is there because assertThrows takes
            // a non-suspending lambda.
            runBlocking { withTimeoutOrNull(TimeSource.Monotonic, TimedBlock(1.seconds) { throw TimedOutException(42) }) }
        }
        // Makes runBlocking, and so the test method, return Unit rather than the exception that
        // assertThrows returns.
        Unit
    }

    @Test
    fun awaitCloseRunsItsHandlerOnCloseAndOnCancel() = runBlocking {
        var handled = 0
        val closing = produce<Int> {
            // The channel closes after 10 ms; awaitClose then returns and runs its handler once.
            launch { delay(10); channel.close() }
            awaitClose(this) { handled++ }
        }
        assertTrue(closing.receiveCatching().isClosed)
        // produce defaults to no buffer, so send(1) waits until the receive below takes it. Only
        // then does the producer reach awaitClose.
        val cancelled = produce<Int> { send(1); awaitClose(this) { handled++ } }
        assertEquals(1, cancelled.receive())
        cancelled.cancel()
        // The handler runs asynchronously after cancel, so this polls for up to a second until
        // both handlers have counted.
        withTimeout(1000) { while (handled < 2) delay(5) }
        val other = produce<Int> { delay(10_000) }
        // awaitClose on another coroutine's producer scope is expected to throw
        // IllegalStateException rather than wait.
        assertThrows(IllegalStateException::class.java) { runBlocking { awaitClose(other as kotlinx.coroutines.channels.ProducerScope<*>) {} } }
        // Without cancel, runBlocking would wait out the child's 10 s delay.
        other.cancel()
    }

    @Test
    fun sendApplyNotificationsOnGlobalWritesBatchesGlobalWritesIntoOneApplyNotification() = runBlocking {
        val state = mutableStateOf(0)
        // Flushes notifications still pending from earlier global writes, such as the state's
        // creation, so the observer sees only this test's writes.
        Snapshot.sendApplyNotifications()
        val seen = mutableListOf<Int>()
        // Records the value at notification time, and only when this state is among the changed
        // objects.
        val observer = Snapshot.registerApplyObserver { changed, _ -> if (state in changed) seen += state.value }
        val job = launch { sendApplyNotificationsOnGlobalWrites() }
        // Lets the launched loop start listening before the writes.
        yield()
        state.value = 1
        state.value = 2
        withTimeout(1000) { while (seen.isEmpty()) delay(5) }
        // Waits a little longer so that a second notification, if the writes were not batched,
        // would have arrived. A single entry of 2 shows both writes went out together.
        delay(20)
        assertEquals(listOf(2), seen)
        // Stops the loop and the observer so neither outlives the test.
        job.cancel()
        observer.dispose()
    }
}
