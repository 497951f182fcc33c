/*
 * Holds one payment parsed from text as an immutable value and turns it into a JSONObject. equals,
 * hashCode and toString all cover the same five fields, so two instances whose fields match
 * compare equal and hash alike.
 */
package app.widget;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class ParsedPayment {

    public final String channel;
    public final double amount;
    public final String merchant;
    public final long time;
    public final String rawText;

    public ParsedPayment(String channel, double amount, String merchant, long time, String rawText) {
        this.channel = channel;
        this.amount = amount;
        this.merchant = merchant;
        this.time = time;
        this.rawText = rawText;
    }

    public final JSONObject toJson() {
        try {
            // The id is "auto_", then the time, then a random suffix from 0 to 999. Time 5000 with
            // Math.random() 0.4567 gives "auto_5000_456", so two calls on one instance can give
            // different ids.
            return new JSONObject()
                    .put("id", "auto_" + this.time + "_" + ((int) (Math.random() * 1000)))
                    .put("channel", this.channel)
                    .put("amount", this.amount)
                    .put("merchant", this.merchant)
                    .put("time", this.time)
                    .put("rawText", this.rawText);
        } catch (Throwable thrown) {
            // JSONObject.put throws the checked JSONException, for example when amount is NaN or
            // infinite. rethrow passes it on without a throws clause.
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParsedPayment)) {
            return false;
        }
        ParsedPayment that = (ParsedPayment)other;
        if (!Intrinsics.areEqual(this.channel, that.channel)) {
            return false;
        }
        // Unlike ==, Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0.
        if (Double.compare(this.amount, that.amount) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchant, that.merchant)) {
            return false;
        }
        if (this.time != that.time) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rawText, that.rawText)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, in the same field order that
        // equals checks.
        int hash1 = this.channel.hashCode() * 31;
        int hash2 = (Double.hashCode(this.amount) + hash1) * 31;
        int hash3 = (this.merchant.hashCode() + hash2) * 31;
        int hash4 = (Long.hashCode(this.time) + hash3) * 31;
        return this.rawText.hashCode() + hash4;
    }

    @Override
    public final String toString() {
        return "ParsedPayment(channel=" + this.channel + ", amount=" + this.amount + ", merchant=" + this.merchant + ", time=" + this.time + ", rawText=" + this.rawText + ')';
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
