/*
 * A single shared instance serves every posted event, which is why the constructor is private; an
 * answer only resolves a text.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;

import org.json.JSONObject;

/** Answer of a posted commerce event: nothing more to do. */
public final class PostEventSuccessListener implements Response.Listener<JSONObject> {
    public static final PostEventSuccessListener INSTANCE = new PostEventSuccessListener();

    private PostEventSuccessListener() {
    }

    @Override
    public void onResponse(JSONObject response) {
        TextResolver.resolveText("");
    }
}
