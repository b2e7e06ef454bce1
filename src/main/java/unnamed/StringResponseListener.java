/*
 * Receives a Volley success response for a bidding ad loader, casts it to String and checks that
 * the loader is present.
 */
package unnamed;

import com.android.volley.Response;

import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class StringResponseListener implements Response.Listener {
    public final CsjBiddingAdLoader callback;

    public StringResponseListener(CsjBiddingAdLoader biddingProvider) {
        this.callback = biddingProvider;
    }

    @Override
    public final void onResponse(Object obj) {
        CsjBiddingAdLoader callback = this.callback;
        // A response that is not a String throws ClassCastException.
        String response = (String) obj;
        // A null loader fails here, when a response arrives, not at construction.
        Objects.requireNonNull(callback);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }
}
