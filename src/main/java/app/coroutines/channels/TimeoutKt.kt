/*
 * Runs block in a child scope and returns its result, or null when a TimedOutException whose
 * blockHash matches this block's hash code ends it.
 */
package app.coroutines.channels

import app.composition.TimedBlock
import app.composition.TimedOutException
import kotlin.time.TimeSource
import kotlinx.coroutines.coroutineScope

public suspend fun withTimeoutOrNull(timeSource: TimeSource, block: TimedBlock): Any? {
    return try {
        coroutineScope { block.execute(timeSource) }
    } catch (e: TimedOutException) {
        if (e.blockHash == block.hashCode()) {
            null
        } else {
             // another timeout, unexpected here
            throw e
        }
    }
}
