/*
 * Singleton Volley JSON-response listener: the private constructor leaves INSTANCE as the only
 * instance, and onResponse ignores the object.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;

import org.json.JSONObject;

public final class NoOpJsonListener implements Response.Listener<JSONObject> {
    public static final NoOpJsonListener INSTANCE = new NoOpJsonListener();

    @Override
    public final void onResponse(JSONObject jSONObject) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }

    private NoOpJsonListener() {
    }
}
