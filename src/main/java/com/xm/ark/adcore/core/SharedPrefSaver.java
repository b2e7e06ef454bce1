/*
 * Volley response listener that writes the stored preference value into a shared-preferences file
 * through SharePrefenceUtils whenever a response arrives, whatever the response holds.
 */
package com.xm.ark.adcore.core;

import android.app.Application;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import org.json.JSONObject;

public final class SharedPrefSaver implements Response.Listener {
    public final Application application;
    public final String prefValue;

    public SharedPrefSaver(Application application, String prefValue) {
        this.application = application;
        this.prefValue = prefValue;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        Application application = this.application;
        String str = this.prefValue;
        // The response is cast to JSONObject, so a response of another type throws
        // ClassCastException; its contents are never read.
        JSONObject jSONObject = (JSONObject) obj;
        new SharePrefenceUtils(application, TextResolver.resolveText("")).putString(TextResolver.resolveText(""), str);
        TextResolver.resolveText("");
        TextResolver.resolveText("");
    }
}
