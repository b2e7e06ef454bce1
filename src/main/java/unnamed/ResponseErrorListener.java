/*
 * A Volley error listener bound to a KsBidLoader; the VolleyError itself is never read.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

/** Failure of a Kuaishou win-notice request: the notice is not retried. */
public final class ResponseErrorListener implements Response.ErrorListener {
    public final KsBidLoader target;

    public ResponseErrorListener(KsBidLoader target) {
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null target makes this throw NullPointerException on the thread that delivers the
        // error.
        Objects.requireNonNull(target);
        TextResolver.resolveText("");
    }
}
