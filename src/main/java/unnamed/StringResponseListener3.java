/*
 * Acts as a Volley string listener holding a CsjBiddingAdLoader. On a response it only checks that
 * the loader is non-null and never reads the body.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class StringResponseListener3 implements Response.Listener<String> {
    public final CsjBiddingAdLoader callback;

    public StringResponseListener3(CsjBiddingAdLoader callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(String response) {
        // This throws NullPointerException if the listener was built with a null loader.
        Objects.requireNonNull(callback);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }
}
