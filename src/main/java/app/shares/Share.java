package app.shares;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * One line of a bill's split: the member personId owes amount/scale to the payer payerId.
 */
public final class Share {
    public long payerId;
    public long personId;
    public long amount;
    public long scale = 100;

    public Share() {
    }

    public Share(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        payerId = o.getLong("fr");
        personId = o.getLong("to");
        amount = o.getLong("am");
        scale = o.getLong("amd");
    }

    public final String toJson() throws JSONException {
        return new JSONObject().put("fr", payerId).put("to", personId).put("am", amount).put("amd", scale).toString();
    }

    public final String getAmountText() {
        return String.format(Locale.getDefault(), "%.2f", (double) amount / scale);
    }

    /** Parses a decimal text into amount at the current scale; an unreadable text gives 0. */
    public final void setAmountText(String text) {
        try {
            amount = new BigDecimal(text.trim().replace(',', '.')).multiply(BigDecimal.valueOf(scale)).setScale(0, java.math.RoundingMode.HALF_UP).longValue();
        } catch (NumberFormatException e) {
            amount = 0;
        }
    }
}
