/*
 * Builds a POST request in steps: the subclass sets url, callers chain addParam, and send wraps
 * both in an EventData for the shared NetworkClient along with the response handler.
 */
package unnamed;

import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

/** Collects a request's url and parameters and hands the request to the app's network client. */
public abstract class RequestBuilder extends BaseRequestBuilder {
    /** EventData type for POST in VolleyNetworkEngine. */
    private static final int METHOD_POST = 2;

    protected String url;
    protected final HashMap<String, Object> params = new HashMap<>();

    public RequestBuilder addParam(String key, Object value) {
        // Putting the same key twice replaces the earlier value; returning this lets calls be
        // chained.
        params.put(key, value);
        return this;
    }

    public <T> void send(IResponse<T> responseHandler) {
        EventData eventData = new EventData(METHOD_POST, url, null, params);
        NetworkClient.getInstance().sendRequest(eventData, responseHandler);
    }
}
