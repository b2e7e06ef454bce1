/*
 * Singleton that starts sign-in dialog network calls and reports their progress over the default
 * EventBus instead of returning results. Each public method asks SignDialogNetController for a
 * request. On success, fastjson parses the JSON reply into a bean and an event carrying that bean
 * is posted. On failure, an event with only a status code is posted. hasShowCloseAd and postDouble
 * post status 0 before the request starts, then 1 with the bean or 2 on error.
 * postJddSignInThreeTimesAward posts only 2 with a bean or 3.
 */
package com.xm.ark.support.functions.signInDialog.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInJddAwardBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.event.SignInDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInJddDataEvent;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SignInDialogController {
    /**
     * volatile so that the double-checked locking in getIns never hands out a reference to a
     * partly constructed instance.
     */
    private static volatile SignInDialogController instance;

    private Context appContext;
    private final SignDialogNetController netController;

    /**
     * Only the first call's context is used to build the controller; every later call returns that
     * same instance whatever context it passes.
     */
    public static SignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (SignInDialogController.class) {
                if (instance == null) {
                    instance = new SignInDialogController(context);
                }
            }
        }
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    private SignInDialogController(Context context) {
        // Keeps the application context, so the long-lived singleton holds no Activity that a
        // caller may have passed in.
        appContext = context.getApplicationContext();
        netController = new SignDialogNetController(appContext);
    }

    /**
     * 是否可以显示签到弹出->广告
     */
    public void hasShowCloseAd(int advType) {
        // Status 0 is posted before the request goes out, so subscribers can react before any
        // reply arrives.
        EventBus.getDefault().post(new SignInShowAdEvent(0));

        netController.requestShowAd(advType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // fastjson maps the reply's fields onto the bean, and status 1 carries it to
                // subscribers.
                SignInShowAdBean showAdBean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
                EventBus.getDefault().post(new SignInShowAdEvent(1, showAdBean));
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInShowAdEvent(2));
                if (67108864l > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void postDouble() {
        EventBus.getDefault().post(new SignInDataEvent(0));
        netController.requestDouble(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Same pattern as hasShowCloseAd: status 1 carries the parsed bean, and the error
                // listener posts status 2.
                SignInDoubleBean signInDoubleBean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
                EventBus.getDefault().post(new SignInDataEvent(1, signInDoubleBean));
                for (int i = 0; i < 10; i++) {
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInDataEvent(2));
                for (int i = 0; i < 10; i++) {
                }
            }
        });
        if (67108864l > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void postJddSignInThreeTimesAward() {
        // Unlike the other two methods, no status 0 event is posted before this request.
        netController.requestJddAward(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                SignInJddAwardBean signInDoubleBean = JSON.parseObject(response.toString(), SignInJddAwardBean.class);
                // A null bean or a coin count of 0 yields status 3, the same code the error
                // listener posts, so subscribers see both as no award; for example, a count of 0
                // gives 3 and a count of 5 gives 2 with the bean.
                if (null == signInDoubleBean || signInDoubleBean.getCoinCount() == 0) {
                    EventBus.getDefault().post(new SignInJddDataEvent(3));
                } else {
                    EventBus.getDefault().post(new SignInJddDataEvent(2, signInDoubleBean));
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                EventBus.getDefault().post(new SignInJddDataEvent(3));
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        if(67108864l>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
