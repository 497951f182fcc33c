/*
 * Turns global snapshot writes into batched apply notifications: writes signal a one-slot channel,
 * and the loop sends notifications until the coroutine is cancelled, then disposes the observer.
 */
package app.coroutines.channels

import androidx.compose.runtime.snapshots.Snapshot
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

public suspend fun sendApplyNotificationsOnGlobalWrites() {
    val pending = AtomicBoolean(false)
    val queue = Channel<Unit>(1)
    // Global snapshot writes only queue a signal; the loop below sends the apply notifications.
    val observerHandle = Snapshot.registerGlobalWriteObserver {
        if (pending.compareAndSet(false, true)) {
            queue.trySend(Unit)
        }
    }

    try {
        queue.consumeEach {
            // Clearing the flag first lets writes made during the notification queue another pass.
            pending.set(false)
            Snapshot.sendApplyNotifications()
        }
    } finally {
        observerHandle.dispose()
    }
}
