/*
 * Shares a mini program card into a chat when run. It creates an IWXAPI for the app id from
 * AdSdkManager and wraps userName, path and the release or preview type in a WXMiniProgramObject.
 * That object goes into a WXMediaMessage with the title and thumbnail and is sent as a
 * SendMessageToWX request. All inputs are final fields set by the constructor, so each instance
 * stands for one share; WechatUtils.shareMiniProgram builds it once the card image has loaded.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;

import com.quavafen.callshow.TextResolver;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkManager;

// 小程序分享
public final class ShareMiniProgramTask implements Runnable {

    public final Context context;
    /**
     * true selects MINIPTOGRAM_TYPE_RELEASE and false selects MINIPROGRAM_TYPE_PREVIEW when the
     * message object is built in run.
     */
    public final boolean useReleaseType;
    public final String userName;
    public final String path;
    public final String title;
    public final Bitmap thumbnail;

    public ShareMiniProgramTask(Context context, boolean useReleaseType, String userName, String path, String title, Bitmap thumbnail) {
        this.context = context;
        this.useReleaseType = useReleaseType;
        this.userName = userName;
        this.path = path;
        this.title = title;
        this.thumbnail = thumbnail;
    }
    @Override
    public final void run() {
        Context context = this.context;
        boolean useReleaseType = this.useReleaseType;
        String s = this.userName;
        String path = this.path;
        String title = this.title;
        Bitmap thumbnail = this.thumbnail;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AdSdkManager.getWxAppId());
        WXMiniProgramObject obj = new WXMiniProgramObject();
        // webpageUrl is resolved through TextResolver, not taken from a constructor argument, so
        // every share carries the same value.
        obj.webpageUrl = TextResolver.resolveText("");
        obj.miniprogramType = useReleaseType ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        obj.userName = s;
        obj.path = path;
        WXMediaMessage msg = new WXMediaMessage(obj);
        msg.title = title;
        msg.setThumbImage(thumbnail);
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = "";
        request.message = msg;
        // WXSceneSession sends the card to a chat session and not to another scene.
        request.scene = SendMessageToWX.Req.WXSceneSession;
        // The result of sendReq is not checked, and no callback is registered here, so a failed
        // send goes unnoticed.
        wxapi.sendReq(request);
        
                if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
            
    }
}
