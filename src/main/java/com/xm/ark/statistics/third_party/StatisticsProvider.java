/*
 * Lazily creates and caches one shared IThirdPartyStatistics for the process. DefaultStatistics is
 * used when the ad service reports empty scene-ad params, when it configures no class, or when the
 * configured class cannot be instantiated by reflection.
 */
package com.xm.ark.statistics.third_party;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

/**
 * desc: 三方统计工厂，接入方通过IModuleSceneAdService中ThirdPartyStatistics类实现定制，默认SDK自已的统计类
 */
public class StatisticsProvider {
    /**
     * Volatile so that the unlocked read in getInstance sees a fully built object.
     */
    private static volatile IThirdPartyStatistics instance;


    /**
     * Called only under the lock in getInstance. newInstance needs an accessible no-argument
     * constructor, and any exception it throws falls back to DefaultStatistics.
     */
    private static void createInstance() {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        if (service.isSceneAdParamEmpty() || service.getThirdPartyStatisticsClass() == null) {
            instance = new DefaultStatistics();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        Class<? extends IThirdPartyStatistics> statisticsClass = service.getThirdPartyStatisticsClass();
        try {
            instance = statisticsClass.newInstance();
        } catch (Exception e) {
            instance = new DefaultStatistics();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static IThirdPartyStatistics getInstance() {
        if (instance == null) {
            // The lock is the interface's class object. The second null check stops concurrent
            // first callers from creating two instances.
            synchronized (IThirdPartyStatistics.class) {
                if (instance == null) {
                    createInstance();
                }
            }
        }
        IThirdPartyStatistics result = instance;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }
}
