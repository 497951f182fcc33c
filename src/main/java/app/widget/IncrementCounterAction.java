/*
 * Increments the integer stored under WidgetUiKt.counterKey in a MutablePreferences, as a suspend
 * lambda taking (preferences, continuation). invoke builds a fresh instance bound to the
 * preferences through create and runs its body at once. The body never suspends, so invoke always
 * returns Unit.
 */
package app.widget;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * 把偏好里 WidgetUiKt.counterKey 对应的计数加一（缺省按 0 计）。
 */
public final class IncrementCounterAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This holds the MutablePreferences passed to create().
     */
    public Object preferences;

    public IncrementCounterAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object preferencesObj, Object continuation) {
        MutablePreferences preferences = (MutablePreferences) preferencesObj;
        IncrementCounterAction incrementCounterAction =
            (IncrementCounterAction) create(preferences, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // Unit is passed as a successful result, so throwOnFailure does not throw.
        incrementCounterAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Arity 2 matches the two arguments of invoke.
        IncrementCounterAction incrementCounterAction = new IncrementCounterAction(2, continuation);
        incrementCounterAction.preferences = value;
        return incrementCounterAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferences = (MutablePreferences) this.preferences;
        ResultKt.throwOnFailure(result);
        Preferences.Key key = WidgetUiKt.counterKey;
        Integer count = (Integer) preferences.get(key);
        // A missing value counts as 0, so the first call stores 1 and a stored 4 becomes 5;
        // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
        preferences.set(key, Integer.valueOf((count != null ? count.intValue() : 0) + 1));
        return Unit.INSTANCE;
    }
}
