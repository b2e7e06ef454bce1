/*
 * Client for the coin endpoints. Each method resolves its path through TextResolver, builds a JSON
 * body and sends a POST that reports to the caller's Volley listeners. The add and subtract calls
 * wrap their fields differently. Amount, type, caller string and a fresh nonce go into an inner
 * JSON object, which is AES-encrypted as a whole and placed as one string field of the outer body,
 * then sent through SecurityNetRequest. The shared lastNonce field links every encrypted call on
 * one instance. Read and config calls send plain JSON. In every method a build or send exception
 * is printed and no listener is called.
 */
package com.xm.ark.support.functions.coin;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.base.net.SecurityNetRequest;
import com.xm.ark.encode.AESUtils;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class CoinNetController extends BaseNetController {
    /**
     * The seed adds the wall-clock time to a random UUID's hash, so two instances, or two runs of
     * the app, start from different values.
     */
    private long lastNonce = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    @Override // com.xm.ark.base.net.BaseNetController
    protected String getFunName() {
        String resolveText = TextResolver.resolveText("");
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resolveText;
    }

    protected CoinNetController(Context context) {
        super(context);
    }

    public void getUserCoinInfo(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(TextResolver.resolveText(""), str);
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void getUserCoinDetailInfo(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(TextResolver.resolveText(""), str);
            requestBuilder().Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // Each nonce is the previous one plus the current nanosecond clock
    private long nextNonce() {
        // Worked case: lastNonce 1000 and nanoTime 50 give 1050, which is stored and returned, and
        // the next call then adds to 1050. The long sum wraps silently if it passes
        // Long.MAX_VALUE.
        long j = this.lastNonce;
        long next = System.nanoTime() + j;
        this.lastNonce = next;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return next;
    }

    /**
     * Mode 4 is BigDecimal.ROUND_HALF_UP, and scale 3 keeps three decimals. The BigDecimal(double)
     * constructor takes the exact binary value, so 0.0625 becomes 0.063 while 0.1234 becomes
     * 0.123. NaN or an infinity throws NumberFormatException, which the calling method's catch
     * absorbs.
     */
    public BigDecimal roundHalfUpCoin(double d) {
        BigDecimal scale = new BigDecimal(d).setScale(3, 4);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return scale;
    }

    /**
     * A null amount leaves that key out of the encrypted payload instead of sending zero. Each
     * call draws a new nonce, so two identical adds still encrypt to different payloads.
     */
    public void addCoin(String str, int i, Double d, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(TextResolver.resolveText(""), i);
            if (d != null) {
                jSONObject2.put(TextResolver.resolveText(""), roundHalfUpCoin(d.doubleValue()).toString());
            }
            jSONObject2.put(TextResolver.resolveText(""), str);
            jSONObject2.put(TextResolver.resolveText(""), nextNonce());
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            jSONObject2.toString();
            // Only the encrypted string of the inner object is sent. The server therefore sees the
            // amount, type and nonce only after decrypting.
            jSONObject.put(TextResolver.resolveText(""), AESUtils.encrypt(jSONObject2.toString()));
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds the same encrypted nonce-bearing payload as the short addCoin, just without the extra
     * calls whose results are thrown away, and posts it to a different path.
     */
    public void subtractCoin(String str, int i, Double d, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(TextResolver.resolveText(""), i);
            if (d != null) {
                jSONObject2.put(TextResolver.resolveText(""), roundHalfUpCoin(d.doubleValue()).toString());
            }
            jSONObject2.put(TextResolver.resolveText(""), str);
            jSONObject2.put(TextResolver.resolveText(""), nextNonce());
            jSONObject.put(TextResolver.resolveText(""), AESUtils.encrypt(jSONObject2.toString()));
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Unlike add and subtract, this sends its two fields as plain JSON with no nonce, through the
     * ordinary request builder.
     */
    public void generateCoin(String str, int i, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(TextResolver.resolveText(""), i);
            jSONObject.put(TextResolver.resolveText(""), str);
            requestBuilder().Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The body is an empty JSON object, since the call takes no parameters.
     */
    public void getCoinConfigList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            requestBuilder().Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The string is sent unencrypted as the only body field, through the ordinary builder.
     */
    public void getCoinConfig(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(TextResolver.resolveText(""), str);
            requestBuilder().Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Extends the short addCoin with six more fields, and all of them go inside the encrypted
     * inner object. Only the first amount, d, is rounded to three decimals and sent as a string.
     * d2 is sent as a raw double, and either one is left out when null.
     */
    public void addCoin(String str, int i, Double d, String str2, Double d2, String str3, String str4, String str5, String str6, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put(TextResolver.resolveText(""), i);
            if (d != null) {
                jSONObject2.put(TextResolver.resolveText(""), roundHalfUpCoin(d.doubleValue()).toString());
            }
            jSONObject2.put(TextResolver.resolveText(""), str2);
            if (d2 != null) {
                jSONObject2.put(TextResolver.resolveText(""), d2.doubleValue());
            }
            jSONObject2.put(TextResolver.resolveText(""), str5);
            jSONObject2.put(TextResolver.resolveText(""), str3);
            jSONObject2.put(TextResolver.resolveText(""), str6);
            jSONObject2.put(TextResolver.resolveText(""), str4);
            jSONObject2.put(TextResolver.resolveText(""), str);
            jSONObject2.put(TextResolver.resolveText(""), nextNonce());
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            jSONObject2.toString();
            jSONObject.put(TextResolver.resolveText(""), AESUtils.encrypt(jSONObject2.toString()));
            ((SecurityNetRequest) SecurityNetRequest.requestBuilder(this.mContext).Url(url).Json(jSONObject).Success(listener).Fail(errorListener).Method(1).build()).request();
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i2 = 0; i2 < 10; i2++) {
        }
    }
}
