/*
 * Service through which other modules read the ad SDK's settings and device identifiers, report
 * events and errors, and reach the Application. As an IModuleService it receives the Application
 * through init. The interface states no null or default rules for its getters, so those are up to
 * each implementation.
 */
package com.xm.ark.base.services;

import android.app.Application;
import android.content.Context;

import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

/**
 * 广告 SDK 对其他模块提供的参数服务
 */
public interface IModuleSceneAdService extends IModuleService {

    int getNetMode();

    boolean isTest();

    String getPrdId();

    String getCurChannel();

    String getActivityChannel();

    String getStartFrom();

    JSONObject getRequestHeader();

    int getSDKVersionCode();

    String getSDKVersionName();

    int getAppPversionCode();

    String getCdId();

    String getOaId();

    String getShumeiDeviceId();

    String getMidInfoDeviceId();

    String getAk();

    String getSk();

    String getAgreementPageUrl();

    String getPolicyPageUrl();

    Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass();

    boolean isSceneAdParamEmpty();

    boolean isDisableAndroidId();

    boolean hasCsjUroiSdkInit();

    void trackError(JSONObject extra);

    void trackEvent(String eventName, JSONObject properties);

    Application getApplication();

    Context getApplicationContext();
}
