/*
 * Hosts one composition session: a Recomposer tied to the scope's job drives a Composition over a
 * RootNode, the tree is rendered each time the recomposer goes Idle, and after the first render
 * control passes to renderer.process. When processing returns or throws, the finally block
 * disposes the composition, closes the session and cancels the idle job and the recomposer.
 */
package app.coroutines.channels

import android.content.Context
import androidx.compose.runtime.Composition
import androidx.compose.runtime.Recomposer
import app.composition.CompositionScope
import app.composition.ContentConfig
import app.composition.RenderElement
import app.composition.SessionContext
import app.composition.TextViewApplier
import app.platform.NodeApplier
import app.ui.RootNode
import app.ui.ViewRenderer
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

suspend fun runComposition(
    scope: CompositionScope,
    context: Context,
    renderer: ViewRenderer,
    applier: TextViewApplier,
    config: ContentConfig
) {
    val sessionContext = SessionContext(scope)
    val idleJob = scope.launch { awaitCancellation() }
    val parentScope = scope.coroutineScope
    val root = RootNode(50)
    val rendered = MutableStateFlow(value = false)
    val element = RenderElement(scope, renderer, context)
    val recomposerJob = Job()
    // The recomposer's job ends together with the parent scope's job.
    parentScope.coroutineContext[Job]?.invokeOnCompletion { recomposerJob.cancel() }
    // Adding recomposerJob replaces the parent's Job in this context, so the recomposer's
    // coroutines hang under recomposerJob, and element joins the context too.
    val recomposer = Recomposer(parentScope.coroutineContext + recomposerJob + element)
    val composition = Composition(NodeApplier(root), recomposer)
    try {
        scope.launch(sessionContext) {
            composition.setContent { renderer.Content(context, scope) }
            recomposer.runRecomposeAndApplyChanges()
        }
        scope.launch {
            recomposer.currentState.collect { state ->
                if (state == Recomposer.State.Idle) {
                    // This runs on every change into Idle, not just the first, so each settled
                    // recomposition is rendered again.
                    renderer.render(context, root, applier, scope)
                    // Set only after a render in the Idle state, which is what rendered.first waits
                    // for.
                    rendered.value = true
                }
            }
        }
        // Wait for the first finished render before processing.
        rendered.first { it }
        renderer.process(context) { applier.update(scope, sessionContext) }
    } finally {
        composition.dispose()
        sessionContext.close()
        idleJob.cancel()
        recomposer.cancel()
    }
}
