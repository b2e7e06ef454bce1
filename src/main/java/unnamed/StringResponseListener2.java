/*
 * A Volley success listener tied to a CsjBiddingAdLoader. onResponse casts the response to String,
 * requires the loader to be non-null, and resolves one text through TextResolver.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class StringResponseListener2 implements Response.Listener {
    public final CsjBiddingAdLoader owner;

    @Override
    public final void onResponse(Object result) {
        CsjBiddingAdLoader loader = this.owner;
        // A response that is not a String throws ClassCastException here, before the null check on
        // the loader.
        String title = (String) result;
        Objects.requireNonNull(loader);

        TextResolver.resolveText("");
    }

    public StringResponseListener2(CsjBiddingAdLoader loader) {
        this.owner = loader;
    }
}
