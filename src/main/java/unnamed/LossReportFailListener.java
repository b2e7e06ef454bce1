/*
 * Volley error callback for a GDT bid-loss report; it holds the GdtBidLoader that sent the report.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

/** Failure of a GDT bid-loss report: the report is not retried. */
public final class LossReportFailListener implements Response.ErrorListener {
    public final GdtBidLoader loader;

    public LossReportFailListener(GdtBidLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Throws NullPointerException during the callback if the listener was built with a null
        // loader.
        Objects.requireNonNull(loader);
        TextResolver.resolveText("");
    }
}
