/*
 * Error listener for stat-cache uploads: it reads the error message and discards it, and the
 * controller passed to its constructor is not stored.
 */
package com.xm.ark.statistics.cache.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

class StatCacheErrorListener implements Response.ErrorListener {
    
    StatCacheErrorListener(AbstractStatCacheNetController controller) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        error.getMessage();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
