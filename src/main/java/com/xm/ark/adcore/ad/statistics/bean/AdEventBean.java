/*
 * Statistics record for one strategy-driven ad fetch. It carries strategy, crowd, module and price
 * details plus the outcome. Its timing runs from prepareTime to getTime and is exposed under
 * request-time names.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 一次广告获取(策略详情)的统计: 从准备(prepareTime)到取到广告(getTime)的结果
 */
public class AdEventBean extends StatisticsAdBaseBean {

    private String stgId;
    private String stgName;
    private String stgType;
    private String crowdId;
    private String adScene;
    private String adModule;
    private String adModuleName;
    private String configInfo;
    private String constraintResult;
    private int priority;
    private int adLoadType;
    private boolean succeed;
    private boolean showFailed;
    private int errorCode;
    private String errorMessage;
    private long prepareTime;
    private long getTime;
    private double adEcpm;
    private double adEcpmReveal;

    public String getStgId() {
        return stgId;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public String getStgType() {
        return stgType;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    /**
     * Forwards to the base setter, whose name uses the lower-case v spelling; both names set the
     * same vAdPosId field.
     */
    public void setVAdPosId(String vAdPosId) {
        setvAdPosId(vAdPosId);
    }

    /**
     * Same forwarding for the name; note that its capitalisation differs from setVAdPosId.
     */
    public void setVadPosName(String vAdPosName) {
        setvAdPosName(vAdPosName);
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public String getAdModule() {
        return adModule;
    }

    public String getAdModuleName() {
        return adModuleName;
    }

    public String getConfigInfo() {
        return configInfo;
    }

    public String getConstraintResult() {
        return constraintResult;
    }

    public int getPriority() {
        return priority;
    }

    public void setAdLoadType(int adLoadType) {
        this.adLoadType = adLoadType;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }

    public void setShowFailed(boolean showFailed) {
        this.showFailed = showFailed;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * 结果码: 成功为 0, 失败为错误码
     */
    public int getResultCode() {
        // Success takes precedence over any stored errorCode, so succeed true gives 0 even when
        // errorCode is 5. With succeed false the stored code is returned as it is, including its
        // default 0 when it was never set.
        return succeed ? 0 : errorCode;
    }

    public String getResultMessage() {
        return errorMessage;
    }

    public void setPrepareTime(long prepareTime) {
        this.prepareTime = prepareTime;
    }

    public void setGetTime(long getTime) {
        this.getTime = getTime;
    }

    /**
     * prepareTime and getTime are reported as the request start and the request finish.
     */
    public long getStartRequestTime() {
        return prepareTime;
    }

    public long getFinishRequestTime() {
        return getTime;
    }

    public long getRequestTake() {
        // Clamped at zero, so an unset or earlier getTime never gives a negative duration: prepare
        // 1000 and get 1350 give 350, while get 0 gives 0.
        return getTime > prepareTime ? getTime - prepareTime : 0;
    }

    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
    }
}
