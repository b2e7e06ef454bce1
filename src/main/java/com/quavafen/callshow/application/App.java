/*
 * Application entry point that runs start-up in a fixed order. It first hands the application to
 * ApplicationHolder and runs the first initializer, then starts ARouter and registers ARouter's
 * own route group, and only then installs the activity lifecycle callbacks and runs the second
 * initializer with its activation delegate.
 */
package com.quavafen.callshow.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.quavafen.callshow.application.part.ActivityLifecycle;
import com.quavafen.callshow.application.part.ApplicationHolder;

import unnamed.ActivationDelegate;
import unnamed.ActivityLifecycleHub;
import unnamed.AppInitializer;
import unnamed.AppInitializer2;
import unnamed.AppLifecycleCallbacks;

/**
 * 应用入口：启动时调用各模块等待的初始化
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Constructed for its side effect; the instance is not kept here.
        new ApplicationHolder(this);
        AppInitializer.INSTANCE.init(this);
        ARouter.init(this);
        // ARouter finds its route tables by scanning the APK's dex, which finds none off a device: its own group
        // (the autowired and interceptor services) is registered here, so that inject() reaches the injectors
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        // Without this register call, ActivityLifecycle never sees activities start, so
        // setBackToHome(true) would have no effect.
        ActivityLifecycle.register(this);
        ActivityLifecycleHub.install(this);
        ActivityLifecycleHub.addListener(new AppLifecycleCallbacks());
        AppInitializer2.init(this, new ActivationDelegate());
    }
}
