/*
 * Base service that keeps the Application handed to init in mApplication for subclasses; it stays
 * null before init.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 模块服务基类，保存初始化时的 Application
 */
public abstract class BaseModuleService implements IModuleService {

    protected Application mApplication;

    @Override
    public void init(Application application) {
        this.mApplication = application;
    }
}
