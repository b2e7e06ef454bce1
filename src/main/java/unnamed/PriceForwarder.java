/*
 * Adapts a decimal callback to a ResultCallback: each BigDecimal is passed on as its toString
 * text, and sourceId is stored but not read here.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;

import java.math.BigDecimal;

public final class PriceForwarder implements AdRevenueTracker2.DecimalCallback {
    public final String sourceId;
    public final AdRequester.ResultCallback listener;

    @Override
    public final void onValue(BigDecimal value) {
        AdRequester.ResultCallback listener = this.listener;
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        value.toString();
        // toString may use exponent notation, for example 1E+3 for unscaled 1 with scale -3. A
        // null value throws NullPointerException before the listener is reached.
        listener.onResult(value.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    public PriceForwarder(String sourceId, AdRequester.ResultCallback listener) {
        this.sourceId = sourceId;
        this.listener = listener;
    }
}
