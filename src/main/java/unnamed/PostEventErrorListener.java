/*
 * A single shared instance serves every posted event, which is why the constructor is private; an
 * error only resolves a text.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

/** Failure of a posted commerce event: the event is not retried. */
public final class PostEventErrorListener implements Response.ErrorListener {
    public static final PostEventErrorListener INSTANCE = new PostEventErrorListener();

    private PostEventErrorListener() {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextResolver.resolveText("");
    }
}
