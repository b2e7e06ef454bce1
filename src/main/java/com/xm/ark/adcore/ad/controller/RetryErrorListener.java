/*
 * Volley error listener that keeps the request tag, URL and AdLoadListener of one position-config
 * request. On error it passes them, together with the VolleyError, back to its
 * PositionConfigLoader through handleConfigFailure.
 */
package com.xm.ark.adcore.ad.controller;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.listener.AdLoadListener;

public final class RetryErrorListener implements Response.ErrorListener {


    /**
     * The loader instance that issued the request and handles its failure.
     */
    public final PositionConfigLoader owner;
    public final String requestTag;
    public final String url;
    public final AdLoadListener listener;

    public RetryErrorListener(PositionConfigLoader owner, String tag, String url, AdLoadListener listener) {
        this.owner = owner;
        this.requestTag = tag;
        this.url = url;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        owner.handleConfigFailure(requestTag, url, listener, error);
    }
}
