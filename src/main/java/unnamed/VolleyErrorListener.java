/*
 * Passes a failed Volley request on to an ICommonRequestListener, giving it only the error's
 * message text through onFail.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.ICommonRequestListener;

public final class VolleyErrorListener implements Response.ErrorListener {
    public final ICommonRequestListener listener;

    public VolleyErrorListener(ICommonRequestListener iCommonRequestListener) {
        this.listener = iCommonRequestListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // The message may be null, and it is passed on as is.
        this.listener.onFail(volleyError.getMessage());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
