/*
 * Holds a JSON object and the web interface that received it; run passes the JSON text and that
 * interface's context to AdSdkManager.openLaunch, so the call can be posted for later execution.
 */
package com.xm.ark.adcore.web;

import com.xm.ark.adcore.core.AdSdkManager;

import org.json.JSONObject;

public final class JsonPostRunnable implements Runnable {
    public final SceneSdkBaseWebInterface webInterface;

    public final JSONObject json;

    public final void run() {
        SceneSdkBaseWebInterface webInterface = this.webInterface;
        JSONObject json = this.json;
        // json must be non-null, since toString is called on it unguarded.
        AdSdkManager.openLaunch(webInterface.mContext, json.toString());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public JsonPostRunnable(SceneSdkBaseWebInterface sceneSdkBaseWebInterface, JSONObject jSONObject) {
        this.webInterface = sceneSdkBaseWebInterface;
        this.json = jSONObject;
    }
}
