/*
 * Wraps a Glance modifier in a two-argument composable content function. Each invoke emits one
 * Spacer with that modifier, passes default mask 0 and returns Unit. The changed flags that invoke
 * receives are read but not used.
 */
package app.compose.core;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;

import androidx.glance.layout.SpacerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ModifiedContentLambda extends Lambda implements Function2 {
    public final GlanceModifier $modifier;

    /**
     * The changed argument is not stored; invoke always passes 1 to SpacerKt.Spacer.
     */
    public ModifiedContentLambda(GlanceModifier modifier, int changed) {
        // Arity 2 matches the composer and changed-flags arguments that invoke takes.
        super(2);
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        SpacerKt.Spacer(this.$modifier, composer, 1, 0);
        return Unit.INSTANCE;
    }
}
