/*
 * Volley error listener bound to a CsjBiddingAdLoader. On an error it only checks that the loader
 * is non-null, throwing NullPointerException if not, and resolves a text; it never reads the
 * VolleyError.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class ErrorForwarder implements Response.ErrorListener {
    public final CsjBiddingAdLoader delegate;

    @Override
    public final void onErrorResponse(VolleyError error) {
        Objects.requireNonNull(this.delegate);
        TextResolver.resolveText("");
    }

    public ErrorForwarder(CsjBiddingAdLoader delegate) {
        this.delegate = delegate;
    }
}
