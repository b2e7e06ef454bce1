/*
 * Volley error listener that ignores the error and only checks that its CsjBiddingAdLoader is
 * non-null.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

public final class ErrorLogListener implements Response.ErrorListener {
    public final CsjBiddingAdLoader listener;

    @Override
    public final void onErrorResponse(VolleyError it) {
        // Throws NullPointerException when built with a null loader.
        Objects.requireNonNull(this.listener);
    }

    public ErrorLogListener(CsjBiddingAdLoader biddingAdLoader) {
        this.listener = biddingAdLoader;
    }
}
