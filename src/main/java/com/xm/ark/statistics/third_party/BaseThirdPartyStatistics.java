/*
 * Base for third-party statistics; getService looks up IModuleSceneAdService from ModuleService
 * again on every call.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * 三方统计基类
 */
public abstract class BaseThirdPartyStatistics implements IThirdPartyStatistics {

    protected IModuleSceneAdService getService() {
        return ModuleService.getService(IModuleSceneAdService.class);
    }
}
