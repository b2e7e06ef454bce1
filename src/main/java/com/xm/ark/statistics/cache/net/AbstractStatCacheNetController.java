/*
 * Base controller for stat-cache uploads: events go into one DelayedEventBatcher, built with this
 * controller as both its ReportConfig and its EventReporter2. Requests made through
 * newRequestBuilder feed each successful result back into that same batcher. flush and sendEvent
 * only forward to the batcher, so all event state sits in that one shared instance. Subclasses add
 * the host lookup and the actual upload.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.DelayedEventBatcher;
import unnamed.EventReporter2;
import unnamed.ReportConfig;

abstract class AbstractStatCacheNetController extends BaseNetController implements ReportConfig, EventReporter2 {

    /**
     * One batcher per controller, created with this, so the batcher reads its settings from and
     * reports through the controller that owns it.
     */
    private final DelayedEventBatcher cacheManager = new DelayedEventBatcher(this);
    
    protected AbstractStatCacheNetController(Context applicationContext) {
        super(applicationContext);
    }

    @Override
    public void flush() {
        cacheManager.flush();
    }

    @Override
    protected final String getFunName() {
        return TextResolver.resolveText("");
    }

    @Override
    public final void sendEvent(String eventName, JSONObject data) {
        cacheManager.sendEvent(eventName, data);
    }

    /**
     * Each builder gets a listener that passes its JSON into cacheManager.recordEvent.
     * StatCacheRequest calls this listener with the value its transformJson stored, not with the
     * server reply.
     */
    protected final StatCacheRequest.StatCacheRequestBuilder newRequestBuilder() {
        StatCacheRequest.StatCacheRequestBuilder requestBuilder = new StatCacheRequest.StatCacheRequestBuilder(mContext);
        requestBuilder.setResponseListener(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                cacheManager.recordEvent(response);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        return requestBuilder;
    }

}
