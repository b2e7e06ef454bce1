/*
 * Builds a fixed chain of launch handlers once, in the static initializer, by linking each one to
 * the next with setNext. launch hands the context and JSON string to the head of that chain and
 * returns the head's isAllowed result. Whether later handlers see a request depends on how each
 * ChainedHandler passes it along.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;

import unnamed.ActivityJumper;
import unnamed.AdFilter;
import unnamed.AppCoinHandler;
import unnamed.BannerHandler;
import unnamed.ChainedHandler;
import unnamed.DeepLinkLauncher;
import unnamed.FallbackHandler;
import unnamed.FirstCoinHandler;
import unnamed.JsonLaunchHandler;
import unnamed.NewUserDialogHandler;
import unnamed.QzxSignHandler;
import unnamed.SceneAdJsonHandler;
import unnamed.SceneJumpHandler;
import unnamed.SignFuliLauncher;
import unnamed.SignInDialogHandler;
import unnamed.UrlInterceptor;
import unnamed.UserActionHandler;
import unnamed.WebJumpHandler;

class LaunchChain {

    /**
     * Assigned only in the static block, so launch sees the fully linked chain once class
     * initialisation has finished.
     */
    private static ChainedHandler firstHandler;

    static {
        // 按固定顺序串联各个处理器
        firstHandler = new SceneAdJsonHandler();
        // The links are made in the order written here, from SceneAdJsonHandler through to
        // UrlInterceptor, so inserting or moving a handler changes its position relative to the
        // rest.
        final ChainedHandler signInDialogHandler = new SignInDialogHandler();
        firstHandler.setNext(signInDialogHandler);
        final ChainedHandler userActionHandler = new UserActionHandler();
        signInDialogHandler.setNext(userActionHandler);
        final ChainedHandler appHandle = new AppCoinHandler();
        userActionHandler.setNext(appHandle);
        final ChainedHandler linkActivity = new SignFuliLauncher();
        appHandle.setNext(linkActivity);
        final ChainedHandler adFilterHandle = new AdFilter();
        linkActivity.setNext(adFilterHandle);
        final ChainedHandler firstCoinHandle = new FirstCoinHandler();
        adFilterHandle.setNext(firstCoinHandle);
        final ChainedHandler bannerHandle = new BannerHandler();
        firstCoinHandle.setNext(bannerHandle);
        final ChainedHandler urlWebHandle = new WebJumpHandler();
        bannerHandle.setNext(urlWebHandle);
        final ChainedHandler unionHandle = new FallbackHandler();
        urlWebHandle.setNext(unionHandle);
        final ChainedHandler nativeHandle = new JsonLaunchHandler();
        unionHandle.setNext(nativeHandle);
        final ChainedHandler sceneGoHandle = new SceneJumpHandler();
        nativeHandle.setNext(sceneGoHandle);
        final ChainedHandler newUserHandler = new NewUserDialogHandler();
        sceneGoHandle.setNext(newUserHandler);
        final ChainedHandler dpLauncher = new DeepLinkLauncher();
        newUserHandler.setNext(dpLauncher);
        final ChainedHandler qzxSign = new QzxSignHandler();
        dpLauncher.setNext(qzxSign);
        final ChainedHandler activityJumper = new ActivityJumper();
        qzxSign.setNext(activityJumper);
        final ChainedHandler urlInterceptor = new UrlInterceptor();
        // UrlInterceptor is the tail of the chain and gets no successor.
        activityJumper.setNext(urlInterceptor);
    }


    /**
     * 从链首开始处理跳转
     */
    public static boolean launch(Context context, String jsonString) {
        // Only the head is called directly; reaching the other handlers relies on each handler's
        // own forwarding.
        final boolean isAllowed = firstHandler.isAllowed(context, jsonString);

        if (64L * 1024L * 1024L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return isAllowed;

    }

}
