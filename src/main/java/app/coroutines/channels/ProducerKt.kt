/*
 * Suspends a producer coroutine until its channel closes, then runs handle even when the wait is
 * cancelled.
 */
package app.coroutines.channels

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun awaitClose(producer: ProducerScope<*>, handle: () -> Unit) {
    // A producer's Job is the producer itself, so calls from other coroutines fail here.
    if (coroutineContext[Job] != producer) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context")
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            producer.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        handle()
    }
}
