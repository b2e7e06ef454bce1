/*
 * Volley error callback tied to a CsjBiddingAdLoader. On an error response it checks that the
 * loader reference is present and resolves text, without inspecting the error itself.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class VolleyErrorListener2 implements Response.ErrorListener {

    public final CsjBiddingAdLoader delegate;

    public VolleyErrorListener2(CsjBiddingAdLoader adLoader) {
        delegate = adLoader;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Throws NullPointerException if the listener was built with a null loader.
        Objects.requireNonNull(delegate);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }
}
