/*
 * Continuation for WidgetUiKt.refreshWidgets; its fields hold the loop state across suspension
 * points. invokeSuspend stores the resumed value and sets the sign bit of label, marking the next
 * call as a resumption. It then re-enters refreshWidgets with this continuation, passing null for
 * the first argument.
 */
package app.widget;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

// The local state WidgetUiKt.refreshWidgets keeps while it is suspended.
public final class SuspendStateImpl extends ContinuationImpl {
    public Context context;
    public HomeWidget widget;
    public Iterator iterator;
    public androidx.glance.GlanceId widgetId;
    public Object result;
    public int label;

    public SuspendStateImpl(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return WidgetUiKt.refreshWidgets(null, this);
    }
}
