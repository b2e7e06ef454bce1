/*
 * Adapts a Volley request error to an ICommonRequestListener by passing only the error's message
 * to onFail.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class CommonRequestErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    @Override
    public final void onErrorResponse(VolleyError it) {

        // The VolleyError's message may be null; status code and cause are dropped.
        this.listener.onFail(it.getMessage());
    }

    public CommonRequestErrorListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }
}
