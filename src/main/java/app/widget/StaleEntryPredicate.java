/*
 * Adapts StaleEntryCheck to Predicate: a map entry tests true when its stored millis lag nowMillis
 * by more than 300000.
 */
package app.widget;

import java.util.function.Predicate;

public final class StaleEntryPredicate implements Predicate {

    public final StaleEntryCheck check;

    public StaleEntryPredicate(StaleEntryCheck staleEntryCheck) {
        this.check = staleEntryCheck;
    }

    @Override
    public final boolean test(Object entry) {
        return (Boolean)(this.check.isStale(entry));
    }
}
