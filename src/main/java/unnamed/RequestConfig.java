/*
 * Pairs a NetRequest builder made from the given Context with optional extra header values.
 */
package unnamed;

import android.content.Context;

import com.xm.ark.base.net.NetRequest;

import java.util.HashMap;

/** The settings of one content request: the NetRequest builder and extra header values. */
public class RequestConfig {
    public final NetRequest.NetRequestBuilder builder;
    /**
     * Null by default; RequestHelper skips merging headers when this is null or empty.
     */
    public HashMap<String, String> headers;

    private RequestConfig(NetRequest.NetRequestBuilder builder) {
        this.builder = builder;
    }

    public static RequestConfig create(Context context) {
        return new RequestConfig(NetRequest.requestBuilder(context));
    }
}
