package app.widget

import android.content.Context

/**
 * Updates all widget instances.
 * Must be called from a coroutine since updateAllWidgets() is suspend.
 */
class GlanceUpdateContinuation(private val context: Context) {
    /**
     * Calling the instance like a function refreshes every placed widget.
     */
    suspend operator fun invoke() {
        updateAllWidgets(context)
    }
}
