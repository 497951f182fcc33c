package app.compose.core;

import components.Spacers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ModifiedContentLambda extends Lambda implements Function2 {
    public final ui.Modifier $modifier;

    /**
     * The changed argument is not stored; invoke always passes 1 to Spacers.spacer.
     */
    public ModifiedContentLambda(ui.Modifier modifier, int changed) {
        super(2);
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Number) obj2).intValue();
        Spacers.spacer(this.$modifier, composer, 1);
        return Unit.INSTANCE;
    }
}
