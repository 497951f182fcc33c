/*
 * A suspend function of a coroutine scope, so it can be launched. It ignores the scope and returns
 * once updateAllWidgets with the host context returns.
 */
package app.widget

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The refreshWidget job launched in the host's lifecycle scope: redraws every placed widget. */
class WidgetRefreshTask(private val host: Context, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateAllWidgets(host)
    }
}
