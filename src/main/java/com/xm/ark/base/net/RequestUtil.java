/*
 * Sends JSON requests built through a BaseNetController and turns the replies into model objects
 * for a callback. request fills the body from an optional parameter consumer and parses a
 * successful JSON reply with Gson into the given BaseModel subclass. A QuavafenServerError becomes
 * an empty model carrying the server's error code. Every other outcome reaches the callback as a
 * failure result.
 */
package com.xm.ark.base.net;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.AppInfoProvider;
import unnamed.ResultConsumer;

public class RequestUtil {

    /**
     * Returns a new object filled by the caller's consumer. A null consumer gives an empty object,
     * and an exception inside the consumer is printed while the partly filled object is still
     * returned.
     */
    private static JSONObject creatParameter(@Nullable ResultConsumer<JSONObject> parameters) {
        JSONObject jsonObject = new JSONObject();

        if (null == parameters) {
            for (int i = 0; i < 10; i++) {
            }
            return jsonObject;
        } else {
            try {
                parameters.accept(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return jsonObject;
        }
    }


    public static <T> void post(
            Object tag,
            String path,
            Class<T> clazz,
            ResultConsumer<JSONObject> jsonObjectResultConsumer,
            ResultConsumer<AppInfoProvider<T>> tResultConsumer
    ) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static <T extends BaseModel> void request(
            BaseNetController controller
            , Object tag, int method, String path, Class<T> clazz, @Nullable ResultConsumer<JSONObject> parameters
            , @NonNull ResultConsumer<AppInfoProvider<T>> callback) {

        controller.requestBuilder()
                .Url(controller.getUrl(path))
                .Json(creatParameter(parameters))
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Gson fromJson = new GsonBuilder().create();
                            // Gson fills the model's fields by name from the reply text; a parse
                            // error lands in the catch below and becomes a failure result.
                            T t = fromJson.fromJson(response.toString(), clazz);
                            t.setSuccess(true);
                            AppInfoProvider<T> success = AppInfoProvider.success(clazz.cast(t));
                            // callback.accept is inside the try, so if the callback itself throws,
                            // it is called a second time with a failure result.
                            callback.accept(success);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.accept(AppInfoProvider.failure());
                        }
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof QuavafenServerError) {
                    try {
                        QuavafenServerError str = (QuavafenServerError) error;
                        // Needs an accessible no-argument constructor on clazz; if instantiation
                        // fails, the code falls through to the generic failure below.
                        T t = clazz.newInstance();
                        t.setCode(str.getErrorCode());
                        t.setSuccess(false);
                        // A server-side error is still wrapped with AppInfoProvider.success, so
                        // callers tell it apart by the model's success flag and code, not by the
                        // wrapper.
                        AppInfoProvider<T> success = AppInfoProvider.success(clazz.cast(t));
                        callback.accept(success);
                        return;
                    } catch (java.lang.InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
                callback.accept(AppInfoProvider.failure());
                for (int i = 0; i < 10; i++) {

                }
            }
        })
                .Method(method).build().request();
        for (int i = 0; i < 10; i++) {

        }
    }
}
