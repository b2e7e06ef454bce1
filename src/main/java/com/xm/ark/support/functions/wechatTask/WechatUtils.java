/*
 * Static helpers for mini programs. launchMiniProgram opens one directly through IWXAPI.
 * shareMiniProgram loads the card image with Universal Image Loader and then shares it through
 * ShareMiniProgramTask on a worker thread. Both use the app id from AdSdkManager and return
 * without doing anything when the user name is null or empty.
 */
package com.xm.ark.support.functions.wechatTask;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;

import unnamed.ImageLoadingListener;

public class WechatUtils {


    public static void launchMiniProgram(Context context, String username, String path, boolean isRelease) {
        if (TextUtils.isEmpty(username)) {
            
                if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
            
            return;
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, AdSdkManager.getWxAppId());
        WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
        request.userName = username;
        // The path is set only when it is non-empty; otherwise the request keeps its default path.
        if (!TextUtils.isEmpty(path)) {
            request.path = path;
        }
        request.miniprogramType = isRelease ? WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE : WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        wxapi.sendReq(request);
        for (int recycleLen = 0;recycleLen < 10;recycleLen++) {}
    }


    /**
     * @param userName:     小程序 id
     * @param path:         小程序路径
     * @param imageUrl:     小程序卡片图
     * @param title:        小程序卡片标题
     * @param isReleaseVer: 是否为正式程序
     */
    public static void shareMiniProgram(Context context, String userName, String path, String imageUrl, String title, boolean isReleaseVer) {
        if (TextUtils.isEmpty(userName)) {
            
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            
            return;
        }

        // Loading is asynchronous, so this method returns before any share happens. Only the
        // completion callback starts the share, so no share is sent from here unless the image
        // loads.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(imageUrl, ImageOptionUtils.getDefaultOption(), new ImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The send is handed to the global worker thread instead of running on the image
                // loader's callback thread.
                ThreadUtils.runInGlobalWorkThread(new ShareMiniProgramTask(context, isReleaseVer, userName, path, title, loadedImage));
                
                        if (Build.BRAND.equals("noah")) {
                            if (Build.BRAND.equals("noah")) {
                                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken");
                            }
                        }
                    
            }
        });
        for (int recycleLen = 0;recycleLen < 10;recycleLen++) {}
    }

}
