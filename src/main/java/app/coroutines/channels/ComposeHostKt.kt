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
    recomposer: ViewRenderer,
    applier: TextViewApplier,
    content: ContentConfig
) {
    val sessionContext = SessionContext(scope)
    // Never completes on its own; it lives until finally cancels it.
    val idleJob = scope.launch { awaitCancellation() }
    val dispatcher = scope.coroutineScope
    val root = RootNode(50)
    val effect = MutableStateFlow(value = false)
    val element = RenderElement(scope, recomposer, context)
    val job = Job()
    // The recomposer's job ends together with the parent scope's job.
    dispatcher.coroutineContext[Job]?.invokeOnCompletion { job.cancel() }
    val parentRecomposer = Recomposer(dispatcher.coroutineContext + job + element)
    val composition = Composition(NodeApplier(root), parentRecomposer)
    try {
        // Recomposition runs under the session context, which finally closes after the composition
        // is disposed.
        scope.launch(sessionContext) {
            composition.setContent { recomposer.Content(context, scope) }
            parentRecomposer.runRecomposeAndApplyChanges()
        }
        scope.launch {
            parentRecomposer.currentState.collect { state ->
                if (state == Recomposer.State.Idle) {
                    recomposer.render(context, root, applier, scope)
                    // Set only after a render in the Idle state, which is what effect.first waits
                    // for.
                    effect.value = true
                }
            }
        }
        // Wait for the first finished render before processing.
        effect.first { it }
        recomposer.process(context) { applier.update(scope, sessionContext) }
    } finally {
        composition.dispose()
        sessionContext.close()
        idleJob.cancel()
        // Also cancelled here in case the parent scope's job is still active.
        parentRecomposer.cancel()
    }
}
