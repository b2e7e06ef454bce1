/*
 * Volley string-response listener bound to a GdtBidLoader. On a response it only checks that the
 * loader is non-null and does not read the body.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class LoggingResponseListener implements Response.Listener<String> {
    public final GdtBidLoader target;

    public LoggingResponseListener(GdtBidLoader target) {
        this.target = target;
    }

    @Override
    public final void onResponse(String response) {
        GdtBidLoader caller = this.target;
        Objects.requireNonNull(caller);
        TextResolver.resolveText("");
    }
}
