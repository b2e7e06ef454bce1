/*
 * Base for content modules: it keeps the Application passed to init and returns it from
 * getApplicationContent, which yields null until init has run.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;

import com.xm.ark.content.base.ContentParams;

/**
 * 内容模块的基类：初始化时保存 Application 与参数
 */
public abstract class BaseContentModule implements IContentModule {
    private Application application;

    @Override
    public Context getApplicationContent() {
        return application;
    }

    @Override
    public void init(Application application, ContentParams params) {
        this.application = application;
    }
}
