/*
 * Builds and runs encrypted JSON calls. A SecurityBuilder collects the request settings,
 * buildSecurityRequest turns them into a SecurityNetRequest, and createRequest wraps the data in a
 * SecurityJsonObjectRequest. That request encrypts the JSON body with EncodeUtils.encryptPayload
 * and decrypts the raw reply with EncodeUtils.decryptSafe, then checks the reply's status field
 * against the success code. On success, the listener receives a JSONObject parsed from one string
 * field of the reply; otherwise the error listener gets a QuavafenServerError, ParseError or
 * VolleyError.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.encode.EncodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecurityNetRequest extends AbstractNetRequest<SecurityNetRequest, JSONObject> {

    protected SecurityNetRequest(AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> builder) {
        super(builder);
        // After the base constructor runs, the success code is forced to
        // SecurityJsonObjectRequest.STATUS_SUCCESS (0), replacing any value the builder supplied.
        mSuccessCode = SecurityJsonObjectRequest.STATUS_SUCCESS;
    }

    public static AbstractNetRequestBuilder<SecurityNetRequest, JSONObject> requestBuilder(Context context) {
        // The builder is given the queue returned by NetWorker.getRequestQueue for this context.
        AbstractNetRequestBuilder abstractNetRequestBuilder = new SecurityBuilder(context, NetWorker.getRequestQueue(context));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return abstractNetRequestBuilder;
    }

    @Override
    protected Request<?> createRequest(String pathRequest, JSONObject requestData) {

        // Both listener adapters are built from this request and pathRequest.
        SecurityNetResponseListener responseListener = new SecurityNetResponseListener(this, pathRequest);
        SecurityNetRequestErrorListener errorListener = new SecurityNetRequestErrorListener(this, pathRequest);

        // pathRequest is passed as the header string. A path that is not JSON therefore survives
        // the constructor's key stripping unchanged and becomes the single header value.
        SecurityJsonObjectRequest jsonRequest = new SecurityJsonObjectRequest(mMethod, mRequestUrl,
                requestData, pathRequest ,responseListener, errorListener, mSuccessCode);
        // A retry policy from the builder takes precedence. Otherwise the first attempt times out
        // after 30000 ms, with 1 retry and a backoff multiplier of 1, so the retry's timeout is
        // 30000 + 30000 * 1 = 60000 ms and at most two attempts are made.
        if (mDefaultRetryPolicy != null) {
            jsonRequest.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1));
        }

        if (LogUtils.isLogEnable()) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            if (mRequestArray != null) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                mRequestArray.toString();
            } else {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (mRequestData != null) {
                    mRequestData.toString();
                }
            }
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return jsonRequest;
    }

    /**
     * default income and outcome are json string
     */
    private static class SecurityJsonObjectRequest extends JsonRequest {

        /**
         * This is the default success status; the outer class also copies it into its own success
         * code.
         */
        public static final int STATUS_SUCCESS = 0;

        private int mSuccessCode = STATUS_SUCCESS;

        private String mHeaderStr;

        public SecurityJsonObjectRequest(int method, String url, JSONObject requestBody, String headerStr,
                                         Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, int successCode) {
            // The body given to JsonRequest is the encrypted text of requestBody's JSON, so
            // requestBody must not be null. The inner String listener parses the delivered string
            // into a JSONObject. Text that is not a JSON object makes the error listener receive a
            // VolleyError, and a null listener makes the callback do nothing.
            super(method, url, EncodeUtils.encryptPayload(requestBody.toString()), new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {
                    if (listener != null) {
                        try {
                            listener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    }
                            if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
                }
            }, errorListener);

            if (LogUtils.isLogEnable()) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                EncodeUtils.encryptPayload(requestBody.toString());
            }

            mSuccessCode = successCode;
            mHeaderStr = headerStr;
            // This applies the same stripping as QuavafenJsonObjectRequest. A JSON header string
            // loses the key resolved through TextResolver, while non-JSON text is kept as is and
            // the exception is dropped.
            try {
                JSONObject headObj = new JSONObject(headerStr);
                if (headObj.has(TextResolver.resolveText(""))) {
                    headObj.remove(TextResolver.resolveText(""));
                    mHeaderStr = headObj.toString();
                }
            } catch (JSONException e) {
            }
        }

        @Override
        protected void deliverResponse(Object response) {
            // Volley passes the String produced by parseNetworkResponse here; the cast routes it
            // to the envelope-checking overload.
            deliverResponse((String) response);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public String getBodyContentType() {
            // The content type comes from TextResolver rather than from JsonRequest's default.
            String bodyContentType = TextResolver.resolveText("");
                    if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
            return bodyContentType;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {

            // When a header string exists, only that one header is sent and Volley's defaults are
            // skipped.
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headers = new HashMap<>();
                headers.put(TextResolver.resolveText(""), mHeaderStr);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return headers;
            }
            Map<String, String> map = super.getHeaders();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return map;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            try {

                // The reply bytes are decoded with the default charset, and decryptSafe then
                // yields the plain text that is delivered as the response. An exception thrown
                // during decoding or decryption becomes a ParseError.
                String jsonString = new String(response.data);
                Response response2 = Response.success(EncodeUtils.decryptSafe(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
                for(int i = 0 ;i < 10 ;i ++ ){
    
}
return response2;
            } catch (Exception e) {
                Response<String> error = Response.error(new ParseError(e));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return error;
            }
        }

        /**
         * The decrypted text is parsed as JSON, and its status field, read with optInt so that a
         * missing field means 0, is compared to mSuccessCode. On a match, a string field is handed
         * to the listener adapter. If that field is missing, optString gives an empty string,
         * which fails JSON parsing in the adapter and reaches the error listener as a VolleyError.
         */
        protected void deliverResponse(String response) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");

            try {
                JSONObject resultJson = new JSONObject(response);
                int status = resultJson.optInt(TextResolver.resolveText(""));
                if (status == mSuccessCode) {
                    super.deliverResponse(resultJson.optString(TextResolver.resolveText("")));
                } else {
                    String message = resultJson.optString(TextResolver.resolveText(""));
                    // A status other than the success code becomes a QuavafenServerError that
                    // carries the status as its error code and the reply's message field as its
                    // message.
                    QuavafenServerError error = new QuavafenServerError();
                    error.setErrorCode(status);
                    error.setMessage(message);
                    deliverError(error);
                }
            } catch (Exception e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Any exception here, including a failure to parse the decrypted text as JSON, is
                // reported as a ParseError that keeps the original stack trace.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Builder whose build() returns a SecurityNetRequest built from the fields inherited from
     * AbstractNetRequestBuilder.
     */
    private static class SecurityBuilder extends AbstractNetRequestBuilder {

        protected SecurityBuilder(Context context, RequestQueue queue) {
            super(context, queue);
        }


        @Override
        public AbstractNetRequest build() {
            AbstractNetRequest securityRequest = buildSecurityRequest();
            if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
            return securityRequest;
        }

        public SecurityNetRequest buildSecurityRequest() {
            // Missing request data becomes an empty object, so the body that gets encrypted is at
            // least "{}".
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }
            // A request URL is required. Without one, an IllegalArgumentException with a message
            // from TextResolver is thrown and no request is built.
            if (mRequestUrl != null) {
                SecurityNetRequest securityNetRequest = new SecurityNetRequest(this);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return securityNetRequest;
            }
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(TextResolver.resolveText(""));
                    if(Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
            throw illegalArgumentException;
        }
    }
}
