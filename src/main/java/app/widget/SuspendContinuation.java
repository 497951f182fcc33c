package app.widget;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumption frame for HomeWidget.provideGlance.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final HomeWidget owner;

    public SuspendContinuation(HomeWidget owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        // provideGlance receives null arguments. The stored result and flagged state carry the resumed
        // call.
        return this.owner.provideGlance(null, null, this);
    }
}
