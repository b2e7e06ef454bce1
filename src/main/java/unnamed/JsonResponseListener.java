/*
 * Parses a config request's Volley JSON answer into a ResponseBean2 with fastjson and passes it to
 * the ICommonRequestListener, or reports a failure when nothing could be parsed.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

/**
 * 配置接口的 JSON 返回解析成 ResponseBean2 后交给监听者。
 */
public final class JsonResponseListener implements Response.Listener<JSONObject> {
    public final ICommonRequestListener<ResponseBean2> listener;

    public JsonResponseListener(ICommonRequestListener<ResponseBean2> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        // A null response skips parsing, and a null parse result falls into the same onFail
        // branch.
        ResponseBean2 bean = response == null ? null : JSON.parseObject(response.toString(), ResponseBean2.class);
        if (bean == null) {
            listener.onFail("empty response");
        } else {
            listener.onSuccess(bean);
        }
    }
}
