package app.widget

import android.content.Context as AppContext

/**
 * Updates all widget instances.
 * Must be called from a coroutine since updateAllWidgets() is suspend.
 */
class GlanceUpdateContinuation(private val context: AppContext) {
    /**
     * Calling the instance like a function refreshes every placed widget.
     */
    suspend operator fun invoke() {
        updateAllWidgets(context)
    }
}
