// Stand-in for Jetpack Glance's Action and clickable (androidx.glance.action).
package androidx.glance.action

import androidx.glance.GlanceModifier

interface Action

class ActionModifier(val action: Action) : GlanceModifier.Element {
    override fun toString() = "clickable=$action"
}

fun GlanceModifier.clickable(onClick: Action): GlanceModifier = then(ActionModifier(onClick))
