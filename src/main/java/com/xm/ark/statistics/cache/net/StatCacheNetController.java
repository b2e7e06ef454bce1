/*
 * Concrete stat-cache controller that sends one JSON object per upload call as a POST to the host
 * looked up under hostKey. upload fills a builder from newRequestBuilder with URL, body, method
 * and both listeners, then builds a StatCacheRequest and starts it. A successful reply therefore
 * reaches the batcher's recorder first and StatCacheResponseListener second.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Request;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.NetRequest;

import org.json.JSONObject;

public final class StatCacheNetController extends AbstractStatCacheNetController {
    
    /**
     * Resolved once when the class loads and shared by every instance.
     */
    private static final String hostKey = TextResolver.resolveText("");

    public StatCacheNetController(Context applicationContext) {
        super(applicationContext);
    }

    /**
     * The host comes from the base controller's getHostXmsensors, keyed by hostKey, and is looked
     * up again on every upload.
     */
    protected String getHost() {
        String host = getHostXmsensors(hostKey);
        for (int i = 0; i < 10; i++) {}
        return host;
    }
    

    public void upload(JSONObject object) {
        StatCacheRequest.StatCacheRequestBuilder statBuilder = newRequestBuilder();
        statBuilder.setUrl(getHost());
        statBuilder.setJson(object);
        statBuilder.setMethod(Request.Method.POST);
        statBuilder.setCacheListener(new StatCacheResponseListener(this));
        statBuilder.setErrorListener(new StatCacheErrorListener(this));
        // All setters must run before this line, because the StatCacheRequest constructor copies
        // the two listeners from the builder at this point; setting them later would not affect
        // this request.
        NetRequest request = new StatCacheRequest(statBuilder);
        for (int i = 0; i < 10; i++) {}
        request.request();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void flush() {
        super.flush();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
