/*
 * Extends NetRequest so that a request built from a RequestConfig keeps a handle to the Volley
 * request it creates. createRequest records the latest request so cancel can reach it.
 * transformHearer merges the config's header values into the header JSON.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;

import com.xm.ark.base.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Sends a content request built from a RequestConfig, adding the config's header values, and can cancel it. */
public class RequestHelper extends NetRequest {
    private final RequestConfig config;
    private Request<?> current;

    public RequestHelper(RequestConfig config) {
        super(config.builder);
        this.config = config;
        // Makes sure a JSON body object exists even when the builder supplied none.
        if (mRequestData == null) {
            mRequestData = new JSONObject();
        }
    }

    @SuppressWarnings("unchecked")
    public void setResponseListener(Response.Listener listener) {
        // The cast is unchecked, so through erasure a listener that expects another type fails
        // only when it is called.
        mListener = (Response.Listener<JSONObject>) listener;
    }

    public void setErrorListener(Response.ErrorListener listener) {
        mErrorListener = listener;
    }

    @Override
    protected Request<?> createRequest(String headerStr, JSONObject paramsJson) {
        current = super.createRequest(headerStr, paramsJson);
        return current;
    }

    public void cancel() {
        // Only the most recent request is cancelled; before any createRequest this does nothing.
        if (current != null) {
            current.cancel();
        }
    }

    @Override
    public String transformHearer(boolean isOpen) throws JSONException {
        String header = super.transformHearer(isOpen);
        if (config.headers == null || config.headers.isEmpty()) {
            return header;
        }
        // Config keys overwrite base keys of the same name, e.g. base {"a":1} with a→2 and b→3
        // gives {"a":2,"b":3}. A malformed base header throws JSONException.
        JSONObject json = new JSONObject(header);
        for (Map.Entry<String, String> entry : config.headers.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json.toString();
    }

    @Override
    public JSONObject transformJson() {
        return super.transformJson();
    }
}
