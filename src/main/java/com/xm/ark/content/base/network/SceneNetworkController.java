/*
 * Builds POST requests that fetch a SceneConfig for a given scene id, with URLs and request
 * configs obtained from the base controller's getUrl and getRequestBuilder. Each getter creates a
 * ContentRequest, passes it with a parser to executeRequest and returns it, so the caller can
 * chain listeners. The parser turns the JSON reply into a SceneConfig and copies the scene id from
 * the argument, not from the reply. Host selection depends on the scene-ad service's net mode.
 */
package com.xm.ark.content.base.network;

import android.content.Context;
import android.os.Build;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.Request;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResponseParser;
import unnamed.RequestConfig;

public final class SceneNetworkController extends BaseContentNetworkController {

    public SceneNetworkController(Context context) {
        super(context);
    }

    @CallSuper
    @Override
    public void destroy() {
        // Cleanup is left entirely to the base controller.
        super.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String getHost() {
        // Net mode 0 selects the test host and any other value selects the production host. The
        // service is looked up on every call, so the mode in effect at that moment decides.
        String host = ModuleService.getService(IModuleSceneAdService.class).getNetMode()
                == 0 ? "https://commerce-test.example/" : "https://commerce.example/";
        for (int i = 0; i < 10; i++) {}
        return host;
    }

    @Override
    public String getFunName() {
        String funName = TextResolver.resolveText("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return funName;
    }

    public ContentRequest<SceneConfig> getJuXiangWanConfig(final String sceneId) {
        final JSONObject data = new JSONObject();

        // The body holds the scene id and one fixed field. If put throws JSONException, the error
        // is only logged and the request is still built with whatever was added.
        try {
            data.put(TextResolver.resolveText(""), sceneId);
            data.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        String url = getUrl(TextResolver.resolveText(""));

        // Body, URL and POST method are set on the config before the ContentRequest is created
        // from it.
        RequestConfig requestConfig = getRequestBuilder();
        requestConfig.builder.Json(data);
        requestConfig.builder.Url(url);
        requestConfig.builder.Method(Request.Method.POST);

        ContentRequest<SceneConfig> request = new ContentRequest<>(requestConfig);

        // The parser is a raw ResponseParser, so the reply arrives as Object and is cast. A null
        // reply yields a SceneConfig with every field left at its default, sceneId included.
        executeRequest(request, new ResponseParser() {
            @Override
            public Object onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                SceneConfig sceneConfig = new SceneConfig();
                if (null==jsonObject) {
                    for (int i = 0; i < 10; i++) {}
                } else {
                    if (ContentLog.isDebug()) {
                        ContentLog.d(TextResolver.resolveText("") + url + TextResolver.resolveText("") + jsonObject.toString());
                    }
                    TextResolver.resolveText("");
                    jsonObject.toString();
                    TextResolver.resolveText("");
                    // optString returns an empty string for a missing key, so absent fields become
                    // empty strings rather than null.
                    sceneConfig.adId = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.adInsertId = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.placeId = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.id = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.platformName = jsonObject.optString(TextResolver.resolveText(""));
                    // The scene id is taken from the argument, so the result stays tied to the
                    // requested scene even when the reply omits it.
                    sceneConfig.sceneId = sceneId;
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return sceneConfig;
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // The caller can still chain success or fail on the returned request.
        return request;
    }

    /**
     * Built and parsed the same way as getJuXiangWanConfig, filling the same SceneConfig fields.
     */
    public ContentRequest<SceneConfig> getXiaomanConfig(final String sceneId) {
        final JSONObject data = new JSONObject();

        try {
            data.put(TextResolver.resolveText(""), sceneId);
            data.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
        } catch (JSONException e) {
            ContentLog.developE(e);
        }
        String url = getUrl(TextResolver.resolveText(""));

        RequestConfig requestConfig = getRequestBuilder();
        requestConfig.builder.Json(data);
        requestConfig.builder.Url(url);
        requestConfig.builder.Method(Request.Method.POST);

        ContentRequest<SceneConfig> request = new ContentRequest<>(requestConfig);

        executeRequest(request, new ResponseParser() {
            @Override
            public Object onResponse(Object response) {
                JSONObject jsonObject = (JSONObject) response;
                SceneConfig sceneConfig = new SceneConfig();
                // A null reply again gives an all-default SceneConfig, with no scene id set.
                if (null==jsonObject) {
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                } else {
                    if (ContentLog.isDebug()) {
                        ContentLog.d(TextResolver.resolveText("") + url + TextResolver.resolveText("") + jsonObject.toString());
                    }
                    sceneConfig.adId = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.adInsertId = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.placeId = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.id = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.platformName = jsonObject.optString(TextResolver.resolveText(""));
                    sceneConfig.sceneId = sceneId;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return sceneConfig;
            }
        });
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return request;
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Lifecycle events are handled entirely by the base controller.
        super.onStateChanged(source, event);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
