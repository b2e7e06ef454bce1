/*
 * Extends the JSON request so its serialized body is gzip-compressed before sending and one more
 * header is added to the parent's headers. Response parsing and the status check on delivery come
 * from QuavafenJsonObjectRequest unchanged.
 */
package com.xm.ark.base.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.FileUtil;

import java.util.Map;

import org.json.JSONObject;

public class QuavafenJsonObjectGzipRequest extends QuavafenJsonObjectRequest {

    /**
     * successCode is passed to the parent, which compares it with the reply's status field.
     */
    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, headerStr, listener, errorListener, successCode);
    }

    public QuavafenJsonObjectGzipRequest(int method, String url, JSONObject jsonRequest, String headerStr, Response.Listener<JSONObject> listener,
                                         Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, headerStr, listener, errorListener);
    }

    @Override
    public byte[] getBody() {
        // The parent serializes the JSON first, and FileUtil.getGZIPBytes compresses those bytes.
        // The compressed result is returned as the request body.
        byte[] gzipBytes = FileUtil.getGZIPBytes(super.getBody());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return gzipBytes;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = super.getHeaders();
        // Both the name and the value of the added header come from TextResolver. The entry is
        // added to whatever map the parent built.
        headers.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return headers;

    }
}
