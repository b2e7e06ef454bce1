package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.net.BaseNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 签到弹窗（zjtx 样式）的请求：翻倍与关闭广告，结果以事件发出
 */
public class ZjtxSignInDialogController {
    private static volatile ZjtxSignInDialogController instance;

    private final NetController netController;

    public static ZjtxSignInDialogController getIns(Context context) {
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    private ZjtxSignInDialogController(Context context) {
        netController = new NetController(context.getApplicationContext());
    }

    /**
     * 是否可以显示签到弹窗关闭时的广告
     */
    public void hasShowCloseAd(int advType) {
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        netController.requestShowAd(advType, response -> {
            SignInShowAdBean showAdBean = JSON.parseObject(response.toString(), SignInShowAdBean.class);
            EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1, showAdBean));
        }, error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2)));
    }

    /**
     * 签到奖励翻倍
     */
    public void postDouble() {
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.requestDouble(response -> {
            SignInDoubleBean doubleBean = JSON.parseObject(response.toString(), SignInDoubleBean.class);
            EventBus.getDefault().post(new ZjtxSignInDataEvent(1, doubleBean));
        }, error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }

    private static class NetController extends BaseNetController {

        NetController(Context context) {
            super(context);
        }

        @Override
        protected String getFunName() {
            return TextResolver.resolveText("");
        }

        void requestDouble(Response.Listener<JSONObject> success, Response.ErrorListener error) {
            String url = getUrl(TextResolver.resolveText(""));
            try {
                requestBuilder()
                        .Url(url)
                        .Json(new JSONObject())
                        .Success(success)
                        .Fail(error)
                        .Method(1)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        void requestShowAd(int advType, Response.Listener<JSONObject> success, Response.ErrorListener error) {
            String url = getUrl(TextResolver.resolveText(""), TextResolver.resolveText("") + advType);
            try {
                requestBuilder()
                        .Url(url)
                        .Json(new JSONObject())
                        .Success(success)
                        .Fail(error)
                        .Method(0)
                        .build()
                        .request();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
