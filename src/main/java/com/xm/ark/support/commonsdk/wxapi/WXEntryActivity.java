/*
 * Handles WeChat Open SDK callbacks for the app and turns a successful login authorization into a
 * complete login result. onCreate and onNewIntent pass the launching intent to IWXAPI, which calls
 * back onReq or onResp. For an auth response that carries a code, onResp starts an HttpsThread.
 * The thread posts the response body to MyHandler as a message whose what equals the request type.
 * The handler parses the tokens (type 1), requests user info (type 4) and reports a WxLoginResult
 * through IWeChatService. The caller's origin passes from the static tempFrom into savedFrom, then
 * to the handler's fromType through message 11.
 */
package com.xm.ark.support.commonsdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.TextResolver;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.wx.WxLoginResult;
import com.xm.ark.base.services.IWeChatService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogBuilder;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Origin code set outside this class before a login starts; onResp copies a nonzero value into
     * savedFrom and then resets it to 0, so each value applies to a single auth response.
     */
    public static int tempFrom;
    private static String TAG = TextResolver.resolveText("");
    /**
     * Origin of the current auth response; set to 0 for every non-auth response before it is
     * reported.
     */
    private int savedFrom;
    /**
     * Created in onCreate, so onNewIntent depends on onCreate having run first.
     */
    private IWXAPI wxApi;
    /**
     * Created with no looper argument in onCreate, so it runs on the thread that created the
     * activity; HttpsThread posts its results here.
     */
    private MyHandler handler;

    /**
     * 把当前来源发给 Handler 并返回
     */
    private int notifyFrom() {
        // Converts savedFrom once and posts it as message 11 so MyHandler.fromType matches it; the
        // same value is returned so the caller can report with it immediately.
        int from = WeChatService.toFrom(savedFrom);
        Message message = Message.obtain();
        message.what = 11;
        Bundle bundle = new Bundle();
        // This key must match the one read in the handler's case 11, or fromType silently stays
        // unchanged.
        bundle.putInt(TextResolver.resolveText(""), from);
        message.setData(bundle);
        handler.sendMessage(message);
        return from;
    }

    /**
     * 探测字符串字符编码类型
     */
    static String detectCharset(String str) {
        // Tries each candidate in array order and returns the first charset whose
        // encode-then-decode round trip reproduces the string, e.g. an all-ASCII string matches
        // the first ASCII-compatible candidate.
        String[] charsetArray = {
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
        };
        for (int index = 0; index < charsetArray.length; index++) {
            String charset = charsetArray[index];
            // An unsupported charset name, or a null str, throws here and that candidate is
            // skipped.
            try {
                String encode = new String(str.getBytes(charset), charset);
                if (str.equals(encode)) {
                    return charset;
                }
            } catch (Exception ignored) {
            }
        }
        // Reached when no candidate round-trips; callers receive an empty charset name.
        return "";
    }

    /**
     * Runs the request off the calling thread; the result arrives later on handler as a message
     * whose what equals type.
     */
    public static void sendWxAPI(Handler handler, String url, int type) {
        new HttpsThread(handler, url, type).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the ad SDK's parameters, and the same id is used again in the
        // token request URL.
        wxApi = WXAPIFactory.createWXAPI(this, AdSdkManager.getAdParams().getWxAppId(), false);
        handler = new MyHandler(this);
        // handleIntent dispatches synchronously to onReq or onResp; any exception it throws is
        // printed and not rethrown.
        try {
            Intent intent = getIntent();
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Replaces the stored intent so a later getIntent returns this one, and then dispatches it
        // the same way onCreate does.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                // The casts assume the request is a ShowMessageFromWX.Req whose media object is a
                // WXAppExtendObject; any other object type throws ClassCastException.
                WXMediaMessage mediaMessage = ((ShowMessageFromWX.Req) req).message;
                WXAppExtendObject obj = (WXAppExtendObject) mediaMessage.mediaObject;

                StringBuffer msg = new StringBuffer();
                msg.append(TextResolver.resolveText(""));
                msg.append(mediaMessage.description);
                msg.append("\n");
                msg.append(TextResolver.resolveText(""));
                msg.append(obj.extInfo);
                msg.append("\n");
                msg.append(TextResolver.resolveText(""));
                msg.append(obj.filePath);
                break;
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                // Brings this app's own package to the front before the entry activity closes.
                AppUtils.launchApp(getApplicationContext(), getPackageName());
                finish();
                break;
            default:
                break;
        }
        // Every request ends by closing this activity.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        String result;
        // The text chosen here is used only as the error message when the auth step fails.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = TextResolver.resolveText("");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = TextResolver.resolveText("");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = TextResolver.resolveText("");
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = TextResolver.resolveText("");
                break;
            default:
                result = TextResolver.resolveText("");
                break;
        }

        // Only auth responses carry a login code; all other response types skip the login flow.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // 微信登录回调
            String code = ((SendAuth.Resp) resp).code;
            // A zero tempFrom leaves savedFrom unchanged, so a value from an earlier response in
            // this instance is kept.
            if (WXEntryActivity.tempFrom != 0) {
                savedFrom = WXEntryActivity.tempFrom;
            }
            WXEntryActivity.tempFrom = 0;
            // A non-empty code with ERR_OK continues through the network as request type 1, and
            // the handler reports the result later. Any other combination is reported right away
            // with the SDK error code.
            if (!TextUtils.isEmpty(code) && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                String requestUrl = TextResolver.resolveText("");
                // The template receives the app id, the app secret and the code, in that order.
                String url = String.format(requestUrl, AdSdkManager.getAdParams().getWxAppId(), AdSdkManager.getAdParams().getWxSecret(), code);
                sendWxAPI(handler, url, 1);

            } else {
                WxLoginResult loginResult = new WxLoginResult();
                loginResult.setResultCode(resp.errCode);
                loginResult.setErrMsg(result);
                int from = notifyFrom();
                ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
            }
        } else {
            savedFrom = 0;
        }

        // Every response is also forwarded unchanged through notifyOnResp. The activity then
        // closes, but the static handler and the running thread keep the login flow going
        // afterwards.
        int from = notifyFrom();
        ModuleService.getService(IWeChatService.class).notifyOnResp(from, resp);
        finish();
    }

    /**
     * 异步Handler，防止内存泄漏
     */
    private static class MyHandler extends Handler {

        // 引用弱引用，防止内存泄漏
        private final WeakReference<WXEntryActivity> activityRef;
        /**
         * Origin taken from the latest message 11; stays 0 if none has arrived.
         */
        private int fromType;
        /**
         * Created in case 1 from the token response and completed in case 4 with user info, so
         * both steps share the same instance.
         */
        private WxLoginResult loginResult;

        public MyHandler(WXEntryActivity activity) {
            this.activityRef = new WeakReference<WXEntryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {
                case 1:
                    // The activity is used only to build a log line for each bundle entry; parsing
                    // goes on even after it has been collected.
                    WXEntryActivity activity = activityRef.get();
                    if (activity != null) {
                        // 消息内容
                        for (String key : bundle.keySet()) {
                            LogBuilder.create("").append(TextResolver.resolveText("")).append(key)
                                    .append(TextResolver.resolveText("")).append(bundle.get(key)).toString();
                        }
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(bundle.getString(TextResolver.resolveText("")));
                        String resp = TextResolver.resolveText("") + jsonObject;
                        // 返回码：0表示请求成功
                        int resultCode = jsonObject.optInt(TextResolver.resolveText(""), 0);
                        String errMsg = jsonObject.optString(TextResolver.resolveText(""));
                        String openId = jsonObject.optString(TextResolver.resolveText(""));
                        String accessToken = jsonObject.optString(TextResolver.resolveText(""));
                        String refreshToken = jsonObject.optString(TextResolver.resolveText(""));
                        String scope = jsonObject.optString(TextResolver.resolveText(""));
                        String unionId = jsonObject.optString(TextResolver.resolveText(""));
                        int expire = jsonObject.optInt(TextResolver.resolveText(""), 7200);
                        loginResult = new WxLoginResult();
                        loginResult.setResultCode(resultCode);
                        loginResult.setErrMsg(errMsg);
                        loginResult.setOpenId(openId);
                        loginResult.setAccessToken(accessToken);
                        loginResult.setRefreshToken(refreshToken);
                        loginResult.setScope(scope);
                        loginResult.setExpireIn(expire);
                        loginResult.setUnionId(unionId);

                        // On success, chains the user info request as type 4 on this same handler,
                        // using the access token and openId. Otherwise, reports the token-stage
                        // result with the stored origin.
                        if (resultCode == 0) {
                            String userInfoUrl = TextResolver.resolveText("");
                            String url = String.format(userInfoUrl, accessToken, openId);
                            sendWxAPI(this, url, 4);
                        } else {
                            ModuleService.getService(IWeChatService.class).notifyResult(WeChatService.toFrom(fromType), loginResult);
                        }
                    } catch (JSONException e) {
                        // 忽略
                    }
                    break;
                case 4:
                    String json = bundle.getString(TextResolver.resolveText(""));
                    try {
                        if (!TextUtils.isEmpty(json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            // getString throws JSONException for any missing field, which skips
                            // the whole UserInfo; only the sex field uses optInt and defaults to
                            // 0.
                            String headimgurl = jsonObject.getString(TextResolver.resolveText(""));
                            String charset = detectCharset(jsonObject.getString(TextResolver.resolveText("")));
                            // Re-encodes one field's text with the detected charset and decodes
                            // the bytes with another resolved charset name.
                            String nickname = new String(jsonObject.getString(TextResolver.resolveText("")).getBytes(charset), TextResolver.resolveText(""));
                            int sex = jsonObject.optInt(TextResolver.resolveText(""));
                            String province = jsonObject.getString(TextResolver.resolveText(""));
                            String city = TextResolver.resolveText("") + jsonObject.getString(TextResolver.resolveText(""));
                            String country = jsonObject.getString(TextResolver.resolveText(""));
                            String language = jsonObject.getString(TextResolver.resolveText(""));

                            WxLoginResult.UserInfo userInfo = new WxLoginResult.UserInfo();
                            userInfo.setCity(city);
                            userInfo.setCountry(country);
                            userInfo.setNickName(nickname);
                            userInfo.setProvince(province);
                            userInfo.setSex(sex);
                            userInfo.setIconUrl(headimgurl);
                            userInfo.setLanguage(language);
                            loginResult.setUserInfo(userInfo);
                        }
                    } catch (JSONException | UnsupportedEncodingException e) {
                    } finally {
                        // Runs on every path, so the login result is always reported, without user
                        // info when the body was empty or parsing failed.
                        int from = WeChatService.toFrom(fromType);
                        ModuleService.getService(IWeChatService.class).notifyResult(from, loginResult);
                    }

                    break;
                case 11:
                    try {
                        // If reading fails, the previous fromType is kept.
                        fromType = bundle.getInt(TextResolver.resolveText(""));
                    } catch (Exception ignored) {
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Performs one request per thread. Type 5 downloads raw bytes, and every other type reads an
     * HTTPS body as text; either way the result is posted with what set to type.
     */
    static class HttpsThread extends Thread {
        private Handler handler;
        private String url;
        private int type;

        public HttpsThread(Handler handler, String url, int type) {
            this.handler = handler;
            this.url = url;
            this.type = type;
        }

        @Override
        public void run() {
            try {
                // download returns null for a status of 300 or higher, and that null array is
                // still posted.
                if (type == 5) {
                    byte[] data = download(url);
                    Message message = Message.obtain();
                    message.what = type;
                    Bundle bundle = new Bundle();
                    bundle.putByteArray(TextResolver.resolveText(""), data);
                    message.setData(bundle);
                    handler.sendMessage(message);
                } else {
                    URL https = new URL(url);
                    // The cast requires an https URL; other schemes throw here and end up in the
                    // catch below.
                    HttpsURLConnection urlConnection = (HttpsURLConnection) https.openConnection();
                    urlConnection.setAllowUserInteraction(false);
                    urlConnection.setInstanceFollowRedirects(true);
                    urlConnection.setRequestMethod(TextResolver.resolveText(""));
                    urlConnection.connect();
                    int responseCode = urlConnection.getResponseCode();
                    // Any status other than 200 posts nothing, so the handler never hears about
                    // that request.
                    if (responseCode == 200) {
                        InputStream is = urlConnection.getInputStream();
                        // readLine strips line breaks, so each line is re-appended with a newline
                        // and the body gains a trailing one, which does not affect JSON parsing.
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, TextResolver.resolveText("")), 8);
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = br.readLine()) != null) {
                            sb.append(line).append("\n");
                        }
                        is.close();
                        String result = sb.toString();
                        Message message = Message.obtain();
                        message.what = type;
                        Bundle bundle = new Bundle();
                        bundle.putString(TextResolver.resolveText(""), result);
                        message.setData(bundle);
                        handler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }

        /**
         * Copies the body in reads of up to 1024 bytes, e.g. a 2500-byte body typically arrives as
         * 1024, 1024 and 452 bytes, and then closes the stream and connection.
         */
        private static byte[] download(String urlString) throws Exception {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            int responseCode = connection.getResponseCode();
            int sleep = 0;
            if (responseCode >= 300) {
                connection.disconnect();
                while (sleep < 10) {
                    sleep++;
                }
                return null;
            }
            InputStream ins = connection.getInputStream();
            byte[] buf = new byte[1024];
            ByteArrayOutputStream outs = new ByteArrayOutputStream();

            int len;

            while ((len = ins.read(buf)) != -1) {
                outs.write(buf, 0, len);
            }
            byte[] data = outs.toByteArray();
            outs.close();
            ins.close();
            connection.disconnect();
            return data;
        }
    }
}
