/*
 * Acts as a Volley success listener: it binds a JSON response to BidResult with fastjson and
 * passes it to the wrapped listener. When parsing yields null, it reports failure with a fixed
 * message instead.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

public final class JsonResponseListener3 implements Response.Listener<JSONObject> {
    public final ICommonRequestListener listener;

    public JsonResponseListener3(ICommonRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The response is already parsed JSON; turning it back into a string lets fastjson bind it
        // to the BidResult class.
        BidResult bidResult = JSON.parseObject(response.toString(), BidResult.class);

        if (bidResult == null) {
            listener.onFail(TextResolver.resolveText(""));
        } else {
            listener.onSuccess(bidResult);
        }
    }
}
