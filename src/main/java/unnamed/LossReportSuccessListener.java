/*
 * Volley success callback for a GDT bid-loss report; it holds the GdtBidLoader that sent the
 * report.
 */
package unnamed;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;

import java.util.Objects;

/** Answer of a GDT bid-loss report: the report is sent, nothing more to do. */
public final class LossReportSuccessListener implements Response.Listener<String> {
    public final GdtBidLoader loader;

    public LossReportSuccessListener(GdtBidLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
        // Throws NullPointerException during the callback if the listener was built with a null
        // loader.
        Objects.requireNonNull(loader);
        TextResolver.resolveText("");
    }
}
