/*
 * Turns a Volley response into a typed BidResponse for an ICommonRequestListener by turning the
 * JSONObject back into text and letting fastjson map that text onto BidResponse.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

public final class BidResponseListener implements Response.Listener {
    public final ICommonRequestListener listener;

    @Override
    public final void onResponse(Object response) {
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException before the listener is reached.
        this.listener.onSuccess((BidResponse) JSON.parseObject(((JSONObject) response).toString(), BidResponse.class));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public BidResponseListener(ICommonRequestListener listener) {
        this.listener = listener;
    }
}
