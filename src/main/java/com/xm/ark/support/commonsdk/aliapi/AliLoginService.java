/*
 * Runs Alipay authorization login for the current account. callAliLoginAuthorize reports success
 * at once when the user service already holds an Alipay binding. Otherwise getAiLoginSign fetches
 * a compressed sign and decompresses it. aliLogin then runs the Alipay AuthTask on a worker
 * thread, binds the returned ids through AliLoginNetController, and saves them via IUserService.
 * Results reach the caller's IAliCallback and are tracked with AdSdkManager.trackEvent, except for
 * a request dropped by the one-second guard, which gets no callback. init must run first because
 * it creates the network controller.
 */
package com.xm.ark.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.alipay.sdk.app.AuthTask;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.IAliLoginService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.support.commonsdk.aliapi.util.CompressorUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AliLoginService extends BaseModuleService implements IAliLoginService {

    /**
     * Created in init; it stays null until then, so a login started before init fails with a
     * NullPointerException.
     */
    private AliLoginNetController aliLoginNetController;
    private static final String TAG = TextResolver.resolveText("");
    /**
     * Time in milliseconds of the last sign request that was let through; 0 means none has been
     * sent yet.
     */
    private long aiLoginTime;

    @Override
    public void init(Application application) {
        super.init(application);
        aliLoginNetController = new AliLoginNetController(mApplication);
    }

    /**
     * 阿里授权登录
     */
    private void aliLogin(final Activity activity, final String authInfo, final IAliCallback callback) {
        // authV2 returns its result map synchronously, so the whole flow runs on a
        // CommonCachedExecutors thread. The failure callbacks in this block therefore fire on that
        // worker thread, not on the caller's.
        CommonCachedExecutors.runInThread(() -> {

            try {
                // Probes for a class at runtime; if it is absent, the catch below reports a login
                // failure before any authorization is attempted.
                Class.forName(TextResolver.resolveText(""));

                // Tracks the start of the attempt with result code 1; only the memo differs
                // depending on whether Alipay is installed.
                if (AppUtils.isInstallAlipay(activity.getApplicationContext())) {
                    aliLoginTrack(1, TextResolver.resolveText(""), null, null);
                } else {
                    aliLoginTrack(1, TextResolver.resolveText(""), null, null);
                }
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                AuthResult auth = new AuthResult(result, true);
                String resultStatus = auth.getResultStatus();
                TextResolver.resolveText("");
                // Only a status equal to this resolved constant counts as authorized; any other
                // status takes the failure branch.
                if (TextResolver.resolveText("").equals(resultStatus)) {
                    final String alipayOpenId = auth.getAlipayOpenId();
                    // The user id from the auth result is carried forward as ducToken and sent
                    // together with the open id in bindAli.
                    final String ducToken = auth.getUserId();
                    // Result code 2 marks a completed authorization, tracked before the bind
                    // request is sent.
                    aliLoginTrack(2, TextResolver.resolveText(""), ducToken, alipayOpenId);
                    aliLoginNetController.bindAli(alipayOpenId, ducToken, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            handleBindSuccess(ducToken, callback, alipayOpenId, response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String msg = TextResolver.resolveText("") + error.toString();
                            callback.onLoginFailure(msg);
                            bindingAliUserIdTrack(false, msg, ducToken, alipayOpenId);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }
                    });
                } else {
                    // The tracked memo combines the status and the memo text, while the callback
                    // gets only a message built from the status.
                    String sc = String.format(TextResolver.resolveText(""), resultStatus, auth.getMemo());
                    String failureMsg = TextResolver.resolveText("") + resultStatus;
                    callback.onLoginFailure(failureMsg);
                    aliLoginTrack(3, sc, null, null);
                }
            } catch (ClassNotFoundException e) {
                String msg = TextResolver.resolveText("");
                callback.onLoginFailure(msg);
                aliLoginTrack(3, msg, null, null);
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

    }

    /**
     * Login tracking event. In this class result is 1 at the start, 2 when authorized and 3 on
     * failure. An id that is null or empty is left out of the payload.
     */
    private void aliLoginTrack(int result, String memo, String duc_userid, String alipay_open_id) {
        JSONObject data = new JSONObject();
        try {
            data.put(TextResolver.resolveText(""), result);
            data.put(TextResolver.resolveText(""), memo);
            data.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            if (!TextUtils.isEmpty(duc_userid)) {
                data.put(TextResolver.resolveText(""), duc_userid);
            }
            if (!TextUtils.isEmpty(alipay_open_id)) {
                data.put(TextResolver.resolveText(""), alipay_open_id);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        AdSdkManager.trackEvent(TextResolver.resolveText(""), data);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * Binding tracking event. It records success and the message, and adds each id only when it is
     * non-empty.
     */
    private void bindingAliUserIdTrack(boolean isSuccess, String errorMsg, String duc_userid, String alipay_open_id) {

        JSONObject data = new JSONObject();
        try {
            data.put(TextResolver.resolveText(""), isSuccess);
            data.put(TextResolver.resolveText(""), errorMsg);
            if (!TextUtils.isEmpty(duc_userid)) {
                data.put(TextResolver.resolveText(""), duc_userid);
            }
            if (!TextUtils.isEmpty(alipay_open_id)) {
                data.put(TextResolver.resolveText(""), alipay_open_id);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdSdkManager.trackEvent(TextResolver.resolveText(""), data);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Requests within 1000 ms of the last accepted one return without a callback. For example,
     * with a call accepted at t=5000, a call at 5600 is dropped because 600 < 1000, and a call at
     * 6000 passes because 1000 is not less than 1000.
     */
    private void getAiLoginSign(final Activity mActivity, final IAliCallback callback) {
        // 1 秒内重复请求直接忽略
        if (aiLoginTime != 0 && System.currentTimeMillis() - aiLoginTime < 1000) {
            TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return;
        } else {
            // Updated only on accepted calls, so dropped calls do not extend the window.
            aiLoginTime = System.currentTimeMillis();
        }
        aliLoginNetController.getAiLoginSign(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A null response, or one without the sign field, is reported as a sign
                    // failure and not as a crash.
                    if (null != response && response.has(TextResolver.resolveText(""))) {
                        String sign = response.getString(TextResolver.resolveText(""));
                        // The server sends the sign compressed; it must be decompressed before it
                        // can serve as the authInfo for AuthTask.
                        String decompress = CompressorUtils.decompress(sign);

                        aliLogin(mActivity, decompress, callback);
                    } else {
                        loginSignFailure(TextResolver.resolveText(""), callback);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginSignFailure(TextResolver.resolveText(""), callback);
                }
                for (int a = 0; a < 10; a++) ;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors share the failure path with missing-field and parse errors, using
                // a resolved message.
                loginSignFailure(TextResolver.resolveText(""), callback);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }

            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    /**
     * Notifies the caller and tracks result code 3, so every sign-stage failure is reported in the
     * same way.
     */
    private void loginSignFailure(String msg, IAliCallback callback) {
        callback.onLoginFailure(msg);
        aliLoginTrack(3, msg, null, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 绑定阿里账号至本地账户
     */
    private void handleBindSuccess(String ducToken, IAliCallback callback, String alipay_open_id, JSONObject response) {
        // The id is saved to the account before the callback fires, so code running in
        // onLoginSuccessful already sees it stored.
        ModuleService.getService(IUserService.class).saveAliInfoToAccount(ducToken);

        AliLoginResult result = new AliLoginResult();
        result.setAliUserId(ducToken);
        callback.onLoginSuccessful(result);

        bindingAliUserIdTrack(true, TextResolver.resolveText(""), ducToken , alipay_open_id);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void callAliLoginAuthorize(Activity mActivity, IAliCallback callback) {
        // 已绑定支付宝信息时直接返回成功
        IUserService userService = ModuleService.getService(IUserService.class);
        // The already-bound path makes no network call and ignores the Activity, reading the
        // stored Alipay user id from the user service.
        if (userService.hasBindAliInfo()) {
            String msg = TextResolver.resolveText("");
            String aliUserId = userService.getWxUserInfo().getAliUserId();
            // Tracked as a binding success with no open id, since none is known without a fresh
            // authorization.
            bindingAliUserIdTrack(true, msg, aliUserId , null);
            AliLoginResult result = new AliLoginResult();
            result.setAliUserId(userService.getWxUserInfo().getAliUserId());
            callback.onLoginSuccessful(result);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }


        } else {
            // The unbound path starts the full sign, authorize and bind chain, which is subject to
            // the one-second guard.
            getAiLoginSign(mActivity, callback);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
