/*
 * Volley error callback bound to a GdtBidLoader; on a failed request it only checks that the
 * stored loader is non-null and resolves a text value, doing nothing more.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

public final class ConfigErrorListener implements Response.ErrorListener {

	public final GdtBidLoader callback;

	public ConfigErrorListener(final GdtBidLoader callback) {
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(final VolleyError volleyError) {
		Objects.requireNonNull(callback);
		TextResolver.resolveText("");
	}
}
