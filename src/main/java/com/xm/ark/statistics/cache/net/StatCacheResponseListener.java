/*
 * Success listener for stat-cache uploads that never reads the reply it is given; the controller
 * passed to its constructor is not stored, so it holds no state of its own.
 */
package com.xm.ark.statistics.cache.net;

import android.os.Build;

import com.android.volley.Response;

import org.json.JSONObject;

import unnamed.TextNumbers;

class StatCacheResponseListener implements Response.Listener<JSONObject> {
    
    StatCacheResponseListener(AbstractStatCacheNetController controller) {

    }

    @Override
    public void onResponse(JSONObject response) {
        if (67108864L > TextNumbers.parse("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
