package app.widget;

import coroutines.Continuation;

/**
 * Resumption frame for SuspendWorker.execute.
 */
public final class SuspendContinuation extends Continuation {
    public Object result;
    public int state;
    public final SuspendWorker owner;

    public SuspendContinuation(SuspendWorker owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        // execute receives null arguments. The stored result and flagged state carry the resumed
        // call.
        return this.owner.execute(null, null, this);
    }
}
