// Stand-in for Jetpack Glance's actionStartActivity (androidx.glance.appwidget.action).
package androidx.glance.appwidget.action

import android.content.Intent
import androidx.glance.action.Action

class StartActivityIntentAction(val intent: Intent) : Action {
    override fun toString() = "start " + intent.toUri(0)
}

/**
 * Unlike Glance, takes no action parameters.
 */
fun actionStartActivity(intent: Intent): Action = StartActivityIntentAction(intent)
