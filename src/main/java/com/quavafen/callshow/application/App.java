package com.quavafen.callshow.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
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
        new ApplicationHolder(this);
        AppInitializer.INSTANCE.init(this);
        ARouter.init(this);
        ActivityLifecycleHub.install(this);
        ActivityLifecycleHub.addListener(new AppLifecycleCallbacks());
        AppInitializer2.init(this, new ActivationDelegate());
    }
}
