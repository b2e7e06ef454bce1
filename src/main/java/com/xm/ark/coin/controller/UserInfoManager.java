/*
 * Process-wide coordinator for the user's profile requests. It owns one UserNetController, sends
 * the fetch and update calls through it, and parses each JSON reply into a UserInfoBean with
 * fastjson. Each reply goes through cacheUserInfo before it is announced. Most methods post a
 * start event on the default EventBus, then a result event carrying the bean on success, and hand
 * failures to one of this package's error listeners. fetchUserInfoAsync reports only to its
 * listener, while postUserInfo also calls a CoinCallback on the UI thread.
 */
package com.xm.ark.coin.controller;

import android.content.Context;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.account.CoinBean;
import com.xm.ark.base.common.account.UserEvent;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.net.NetRequestNotify;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.CoinCallback;

public class UserInfoManager {

    /**
     * Created once with the application context and reused for every request the manager sends.
     */
    private UserNetController netController;
    private static UserInfoManager instance;
    private Context appContext;

    /**
     * Keeping only the application context lets the singleton outlive whatever context was passed
     * to getInstance without holding on to it.
     */
    private UserInfoManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.netController = new UserNetController(appContext);
    }

    /**
     * Lazily creates the single instance under a class lock. The context matters only on the first
     * call, and later calls return the same object whatever they pass; a null context on the first
     * call fails in the constructor.
     */
    public static UserInfoManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserInfoManager.class) {
                if (instance == null) {
                    instance = new UserInfoManager(context);
                }
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return instance;
    }

    /**
     * Posts code 1 before the request and, on success, code 2 with the parsed bean. A failure goes
     * to BrandAwareErrorListener, which posts code 3, so subscribers see 1 followed by either 2 or
     * 3.
     */
    public void fetchUserInfo() {
        EventBus.getDefault().post(new UserEvent(
                1
        ));
        netController.getUserInfo(response -> {
            // The reply is turned back into text and parsed by fastjson into a UserInfoBean.
            UserInfoBean data = JSON.parseObject(
                    response.toString(),
                    UserInfoBean.class
            );
            cacheUserInfo(data);
            // 通知成功
            EventBus.getDefault().post(new UserEvent(
                    2,
                    data
            ));
            for (int i = 0; i < 10; i++) {
            }
        }, BrandAwareErrorListener.INSTANCE);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Sends the same GET as fetchUserInfo but posts no EventBus events. The parsed bean, or the
     * error message, goes to listener through NetRequestNotify.
     */
    public void fetchUserInfoAsync(ICommonRequestListener<UserInfoBean> listener) {
        netController.getUserInfo(response -> {
            UserInfoBean userInfoBean = JSON.parseObject(
                    response.toString(),
                    UserInfoBean.class
            );
            cacheUserInfo(userInfoBean);
            NetRequestNotify.success(
                    listener,
                    userInfoBean
            );
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, error -> {
            NetRequestNotify.error(
                    listener,
                    error.getMessage()
            );
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        });
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Posts code 11 and sends the id, task process id and amount through postOptionalUserData. On
     * success it posts code 12 with the bean and, when callback is not null, calls onSuccess on
     * the UI thread. On failure, CallbackErrorListener posts code 13 with the message and calls
     * onFail on the UI thread.
     */
    public void postUserInfo(int id, int taskProcessId, String money, CoinCallback callback) {
        EventBus.getDefault().post(new UserEvent(
                11
        ));
        netController.postOptionalUserData(id, taskProcessId, money, response -> {
            UserInfoBean userInfoBean = JSON.parseObject(
                    response.toString(),
                    UserInfoBean.class
            );
            cacheUserInfo(userInfoBean);
            // 通知EventBus
            EventBus.getDefault().post(new UserEvent(
                    12,
                    userInfoBean
            ));
            // 通知回掉
            CoinCallback tmpCallback = callback;
            // Running the success callback through ThreadUtils.runInUIThread puts onSuccess on the
            // UI thread, matching the failure path in CallbackFailRunnable.
            if (tmpCallback != null) {
                ThreadUtils.runInUIThread(() -> {
                    tmpCallback.onSuccess(userInfoBean);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                });
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, new CallbackErrorListener(callback));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Variant with no callback that uses the PUT from postUserData, where taskProcessId is always
     * sent. It posts code 21 before the request, code 22 with the bean on success through
     * handleUserInfo, and code 23 on failure.
     */
    public void submitUserInfo(int id, int taskProcessId, String money) {
        EventBus.getDefault().post(new UserEvent(
                21
        ));

        netController.postUserData(id, taskProcessId, money, response -> handleUserInfo(response), StatEventErrorListener.INSTANCE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Success step for submitUserInfo only: it parses the reply, passes the bean through
     * cacheUserInfo and posts code 22.
     */
    private void handleUserInfo(JSONObject object) {
        UserInfoBean userInfoBean = JSON.parseObject(
                object.toString(),
                UserInfoBean.class
        );
        cacheUserInfo(userInfoBean);
        EventBus.getDefault().post(new UserEvent(
                22,
                userInfoBean
        ));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 功能用处：请求后若有奖励金币则展示奖励弹窗;
     */
    public void showAwardDialog(SceneAdPath sceneAdPath) {
        EventBus.getDefault().post(new UserEvent(
                11
        ));
        // Reuses the optional POST with id 10036 and a task process id of 0, so the body carries
        // only the id and the amount.
        netController.postOptionalUserData(10036, 0, TextResolver.resolveText(""), response -> {
            UserInfoBean userInfoBean = JSON.parseObject(
                    response.toString(),
                    UserInfoBean.class
            );
            cacheUserInfo(userInfoBean);
            // 通知EventBus
            EventBus.getDefault().post(new UserEvent(
                    12,
                    userInfoBean
            ));
            // 通知处理弹窗
            if (userInfoBean != null && userInfoBean.getAwardCoin() > 0) {
                ModuleService.getService(
                        ISupportService.class
                ).openJddDialog(
                        appContext,
                        userInfoBean.getAwardCoin(),
                        userInfoBean.getAwarDtime(),
                        sceneAdPath
                );
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }, PlainErrorListener.INSTANCE);

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void cacheUserInfo(UserInfoBean data) {
        if (data != null) {
            synchronized (CoinBean.class) {
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
