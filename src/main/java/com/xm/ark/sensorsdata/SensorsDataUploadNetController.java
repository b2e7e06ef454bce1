/*
 * A network controller that sends statistics as Volley POST requests, using the BaseNetController
 * request builder, to a URL built by getHostCommerceNew. The three post methods differ only in how
 * they wrap the caller's data. One sends the data under a key, one adds a true flag, and one sends
 * an AES-encrypted copy plus an encode text. All three share one retry policy and pass results to
 * the caller's listeners.
 */
package com.xm.ark.sensorsdata;

import android.content.Context;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.utils.JSONUtils;
import com.xm.ark.encode.AESUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上传统计网络层
 */
class SensorsDataUploadNetController extends BaseNetController {
    private static final  String uploadTag = TextResolver.resolveText("");

    public SensorsDataUploadNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        // Supplies this controller's function name as a resolved string.
        String funName = TextResolver.resolveText("");
        for (int i = 0; i < 10; i++) {}
        return funName;
    }

    public void postData(JSONObject data, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener){
        // The endpoint is the commerce host combined with a resolved path.
        String netUrl = getHostCommerceNew(TextResolver.resolveText(""));
        JSONObject postData = new JSONObject();
        try {
            // If this put fails, the error is only printed and the request is still sent with an
            // empty body.
            postData.put(TextResolver.resolveText(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(postData.toString());
        // Volley adds timeout times multiplier to the timeout after each failure. With 2500 ms, 3
        // retries and multiplier 1.0, attempts time out at 2500, 5000, 10000 and 20000 ms, about
        // 37.5 s in the worst case.
        DefaultRetryPolicy postRetryPolicy = new DefaultRetryPolicy(2500,3, 1.0f);
        // The request is queued immediately, and the listeners are called when it succeeds or
        // fails.
        requestBuilder().Url(netUrl)
                .Json(postData)
                .retryPolicy(postRetryPolicy)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void postCommerceData(JSONObject data, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener){
        String netUrl = getHostCommerceNew(TextResolver.resolveText(""));
        JSONObject postData = new JSONObject();
        try {
            // The true flag is put before the data, and each key is filled independently of the
            // other.
            postData.put(TextResolver.resolveText(""), true);
            postData.put(TextResolver.resolveText(""), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONUtils.formatJson(postData.toString());
        DefaultRetryPolicy postRetryPolicy = new DefaultRetryPolicy(2500,3, 1.0f);
        requestBuilder().Url(netUrl)
                .Json(postData)
                .retryPolicy(postRetryPolicy)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void postEncryptedData(String encodeText, JSONObject data, Response.Listener<JSONObject> successListener, Response.ErrorListener failListener){
        String netUrl = getHostCommerceNew(TextResolver.resolveText(""));
        JSONObject postData = new JSONObject();
        try {
            // The encode text is always sent. With null data, the body carries only this value.
            postData.put(TextResolver.resolveText(""), encodeText);
            if(data!=null){
                //加密内容
                String text_data = AESUtils.encrypt(data.toString());
                postData.put(TextResolver.resolveText(""), text_data);
                // The true flag is added only after encryption succeeds, alongside the ciphertext.
                postData.put(TextResolver.resolveText(""), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure above, the plain data object is put under a resolved key, and the
            // request is still sent.
            try {
                postData.put(TextResolver.resolveText(""), data);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        /**
         * 测试模式下，输出未加密的数据
         */
        if(AdSdkManager.isDebug()&&data!=null){
            try {
                JSONObject temp = new JSONObject();
                temp.put(TextResolver.resolveText(""), encodeText);
                temp.put(TextResolver.resolveText(""), data);
                JSONUtils.formatJson(temp.toString());
            }catch (Exception e){}
        }
        DefaultRetryPolicy postRetryPolicy = new DefaultRetryPolicy(2500,3, 1.0f);
        requestBuilder().Url(netUrl)
                .Json(postData)
                .retryPolicy(postRetryPolicy)
                .Success(successListener)
                .Fail(failListener)
                .Method(Request.Method.POST)
                .build()
                .request();
        for (int i = 0; i < 10; i++) {}
    }
}
