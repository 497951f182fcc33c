/*
 * Renders one widget session. Content runs the session content under Glance's context, id, size
 * and state locals. render checks the resulting tree and dumps it into the applier, and process
 * just runs the given block.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.DpSize
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalSize
import androidx.glance.LocalState
import app.composition.CompositionScope
import app.composition.TextViewApplier

/** One widget session: its content with the widget's context, id, size and state, and the tree it renders. */
class ViewRenderer(
    private val id: GlanceId,
    private val size: DpSize,
    private val state: Preferences,
    private val content: @Composable () -> Unit,
) {
    @Composable
    fun Content(context: Context, scope: CompositionScope) {
        CompositionLocalProvider(
            LocalContext provides context, LocalGlanceId provides id, LocalSize provides size, LocalState provides state,
            content = content,
        )
    }

    fun render(context: Context, root: RootNode, applier: TextViewApplier, scope: CompositionScope) {
        // Throws IllegalStateException when the tree nests deeper than maxDepth, so nothing is
        // written to the applier.
        check(root.depth() <= root.maxDepth) { "Widget tree deeper than ${root.maxDepth}" }
        // This only sets the text; TextViewApplier.update is what publishes it.
        applier.tree = root.dump(context)
    }

    suspend fun process(context: Context, block: suspend () -> Unit) {
        block()
    }
}
