/*
 * Volley string request that decodes the reply bytes with a charset named by TextResolver instead
 * of the charset from the response headers. Volley's cache-header handling is kept.
 */
package com.xm.ark.base.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.quavafen.callshow.TextResolver;

import java.io.UnsupportedEncodingException;

public class UTF8StringRequest extends StringRequest {
    public UTF8StringRequest(int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public UTF8StringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // If the charset name is unsupported, the bytes are decoded with the platform default
            // charset rather than failing the request.
            parsed = new String(response.data, TextResolver.resolveText(""));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry is still derived from the response headers by HttpHeaderParser.
        Response success = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
                if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return success;
    }
}
