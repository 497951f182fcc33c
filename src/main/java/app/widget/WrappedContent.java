package app.widget;

import androidx.glance.GlanceModifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import androidx.glance.action.Action;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;

/**
 * variant picks one of two call shapes. With 0, arg1 and arg2 go to actionItem as a
 * GlanceModifier.Element and an Action. With any other value, arg1 must be a ComposableLambda,
 * and it is called with arg2.
 */
public final class WrappedContent implements Function2 {
    public final int changed;
    public final Object arg1;
    public final Object arg2;
    public final int variant;

    public WrappedContent(Object arg1, Object arg2, int changed, int variant) {
        this.variant = variant;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Object first = this.arg1;
        Object second = this.arg2;
        int changed = this.changed;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (this.variant) {
            case 0:
                WidgetUiKt.actionItem((GlanceModifier.Element) first, (Action) second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                ((ComposableLambda) first).invoke(second, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
