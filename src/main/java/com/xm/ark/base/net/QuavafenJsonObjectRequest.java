/*
 * Volley JSON request that unzips the server's reply, parses it as a JSONObject, and then unwraps
 * a status envelope. When the status field equals the configured success code, the listener gets a
 * nested object; otherwise the error listener gets a QuavafenServerError carrying the status and
 * message. A caller-supplied header string, with one key stripped from it in the constructor, is
 * sent as the value of a single header in place of the default headers. mHeaderStr and
 * mSuccessCode are set in the constructor and then read by getHeaders and deliverResponse.
 */
package com.xm.ark.base.net;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.FileUtil;
import com.xm.ark.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogBuilder;

public class QuavafenJsonObjectRequest extends JsonObjectRequest {
    /**
     * Status values; STATUS_SUCCESS (0) is the code the reply status is compared with when no
     * success code is passed.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SERVER_HANDLE_ERROR = -1;
    public static final int STATUS_BUSINESS_HANDLE_ERROR = -2;
    public static final int STATUS_OVERDUE = -3;
    public static final int STATUS_REGISTER = -4;
    /**
     * Status that marks a successful envelope in deliverResponse; any other value turns into a
     * QuavafenServerError.
     */
    private int mSuccessCode = STATUS_SUCCESS;
    /**
     * JSON text sent as the value of one header; when it is null or empty, getHeaders falls back
     * to Volley's default headers.
     */
    private String mHeaderStr = null;

    // decompiler bridge of deliverResponse(JSONObject), kept under its own name
    protected void deliverObjectResponse(Object response) {
        // The cast routes to the typed deliverResponse, so an argument that is not a JSONObject
        // fails with ClassCastException before any status check.
        deliverResponse((JSONObject) response);
        int i = 0;
        while (i < 10) {

                        i++;
        }
    }

    @Override
    public byte[] getBody() {
        byte[] body = super.getBody();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return body;
    }

    @Override
    public String getBodyContentType() {
        // The content type comes from TextResolver rather than from JsonRequest's default.
        String bodyContentType = TextResolver.resolveText("");
        for(int i = 0 ;i < 10 ;i ++ ){

}
return bodyContentType;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> map = null;
        int i;

        // When a header string exists, the default headers are not merged: the returned map holds
        // only this one entry.
        if (!(TextUtils.isEmpty(this.mHeaderStr))) {
            map = new HashMap();
            map.put(TextResolver.resolveText(""), this.mHeaderStr);
            for (i = 0; i < 10; ++i) ;

            return map;
        }

        map = super.getHeaders();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return map;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The reply is passed through FileUtil.getUnZipString before JSON parsing. Any failure
            // in unzipping or in parsing, such as text that is not a JSON object, lands in the
            // catch and becomes a ParseError.
            String jsonString = FileUtil.getUnZipString(response.data);
            Response response2 = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return response2;
        } catch (Exception e) {
            Response response2 = Response.error(new ParseError(e));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return response2;
        }

    }

    /**
     * headerStr is stored first and then parsed as JSON. If it holds the key resolved through
     * TextResolver, that key is removed and the re-serialized object replaces the stored string.
     * For example, an object with that key plus one other key is sent with only the other key.
     * Text that is not JSON throws JSONException, which is printed, and the raw string is kept.
     */
    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                     String headerStr, Response.Listener<JSONObject> listener,
                                     Response.ErrorListener errorListener, int successCode) {
        super(method, url, jsonRequest, listener, errorListener);
        this.mHeaderStr = headerStr;
        try {
            JSONObject headObj = new JSONObject(headerStr);
            if (headObj.has(TextResolver.resolveText(""))) {
                headObj.remove(TextResolver.resolveText(""));
                this.mHeaderStr = headObj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.mSuccessCode = successCode;
    }

    public QuavafenJsonObjectRequest(int method, String url, JSONObject jsonRequest, String headerStr,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Uses STATUS_SUCCESS (0) as the success code.
        this(method, url, jsonRequest, headerStr, listener, errorListener, STATUS_SUCCESS);
    }

    /**
     * The status is read with optInt, so a missing or non-numeric status field reads as 0 and
     * matches the default success code. On a match, the listener receives the nested object from
     * optJSONObject, which is null when that field is missing or is not an object.
     */
    protected void deliverResponse(JSONObject response) {
        LogBuilder.newBuilder("").append(TextResolver.resolveText("")).append(response).toString();
        try {
            JSONObject resultJson = response;
            int status = resultJson.optInt(TextResolver.resolveText(""));
            if (status == this.mSuccessCode) {
                super.deliverResponse(resultJson.optJSONObject(TextResolver.resolveText("")));
            } else {
                String message = resultJson.optString(TextResolver.resolveText(""));
                // For any other status, the error carries the status as its error code and the
                // message field as its message; optString makes that message an empty string when
                // the field is missing.
                QuavafenServerError error = new QuavafenServerError();
                error.setErrorCode(status);
                error.setMessage(message);
                deliverError(error);
            }
        } catch (Exception e) {
            if (LogUtils.isLogEnable())
                e.printStackTrace();
            // Any exception in this unwrap, including one thrown from the listener called by
            // super.deliverResponse, is reported as a ParseError. The ParseError keeps the
            // original stack trace.
            ParseError parseError = new ParseError(e);
            parseError.setStackTrace(e.getStackTrace());
            deliverError(parseError);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
