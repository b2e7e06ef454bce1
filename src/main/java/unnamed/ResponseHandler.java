/*
 * A Volley success listener tied to a KsBidLoader, which must be non-null when a response arrives;
 * the response body is not read.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class ResponseHandler implements Response.Listener {
    public final KsBidLoader target;

    @Override
    public final void onResponse(Object data) {
        // Throws NullPointerException if the handler was built with a null loader.
        Objects.requireNonNull(target);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }

    public ResponseHandler(KsBidLoader target) {
        this.target = target;
    }

}
