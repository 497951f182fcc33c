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
     * This holds the MutablePreferences passed to create(), despite the field's name.
     */
    public Object observerLifecycle;

    public IncrementCounterAction(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutablePreferences preferences = (MutablePreferences) obj;
        IncrementCounterAction incrementCounterAction =
            (IncrementCounterAction) create(preferences, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so invokeSuspend's return value is dropped and Unit is
        // returned.
        incrementCounterAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IncrementCounterAction incrementCounterAction = new IncrementCounterAction(2, continuation);
        incrementCounterAction.observerLifecycle = obj;
        return incrementCounterAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutablePreferences preferences = (MutablePreferences) this.observerLifecycle;
        ResultKt.throwOnFailure(obj);
        Preferences.Key key = WidgetUiKt.counterKey;
        Integer num = (Integer) preferences.get(key);
        // A missing key counts as 0, so the first run stores 1. Integer.MAX_VALUE wraps to
        // Integer.MIN_VALUE.
        preferences.set(key, Integer.valueOf((num != null ? num.intValue() : 0) + 1));
        return Unit.INSTANCE;
    }
}
