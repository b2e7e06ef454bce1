/*
 * Builds and sends the three sign-in dialog network requests for SignInDialogController, each
 * through the request builder inherited from BaseNetController. Every request sends an empty JSON
 * body to a URL made by getUrl from keys supplied by TextResolver. The reply or failure goes
 * straight to the caller's listeners without being parsed here. requestShowAd appends the ad type
 * to its second URL part and uses method 0, while the other two requests use method 1.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

public class SignDialogNetController extends BaseNetController {
    private static final String funNameKey = TextResolver.resolveText("");

    protected SignDialogNetController(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        String resolveText = TextResolver.resolveText("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return resolveText;
    }

    void requestDouble(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // The request URL is built by the base class from a resolved path key.
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jsonObject = new JSONObject();
            // If building or sending throws, the exception is caught here and neither listener
            // runs, so the caller gets no callback for that attempt.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(error)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void requestJddAward(Response.Listener<JSONObject> success, Response.ErrorListener error) {
        String url = getUrl(TextResolver.resolveText(""));
        try {
            JSONObject jsonObject = new JSONObject();
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(error)
                    .Method(1)
                    .build()
                    .request();
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    void requestShowAd(int advType, Response.Listener<JSONObject> success, Response.ErrorListener error) {
        // The second getUrl argument is a resolved prefix with advType appended as decimal text;
        // for example, advType 3 adds "3" to its end.
        String url = getUrl(TextResolver.resolveText(""), TextResolver.resolveText("") + advType);
        try {
            JSONObject jsonObject = new JSONObject();
            // Method 0 here differs from the 1 used by requestDouble and requestJddAward.
            requestBuilder()
                    .Url(url)
                    .Json(jsonObject)
                    .Success(success)
                    .Fail(error)
                    .Method(0)
                    .build()
                    .request();
        } catch (Exception e) {
        }
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
