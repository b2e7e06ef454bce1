/*
 * Common interface of module services; init hands each one the Application.
 */
package com.xm.ark.base.services.base;

import android.app.Application;

/**
 * 模块服务接口
 */
public interface IModuleService {

    void init(Application application);
}
