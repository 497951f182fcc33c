package app.widget;

import java.util.Map;

/**
 * The entry value must be a Number holding milliseconds on the same clock as nowMillis.
 */
public final class StaleEntryCheck {

    public final long nowMillis;

    public StaleEntryCheck(long nowMillis) {
        this.nowMillis = nowMillis;
    }

    // an entry is stale once it is more than five minutes old
    public final Object isStale(Object entryObj) {
        Map.Entry entry = (Map.Entry) entryObj;
        long storedMillis = ((Number) entry.getValue()).longValue();
        // The comparison is strictly greater: with now 400000 and value 100000 the gap is 300000,
        // which is not stale.
        return Boolean.valueOf(this.nowMillis - storedMillis > 300000L);
    }
}
