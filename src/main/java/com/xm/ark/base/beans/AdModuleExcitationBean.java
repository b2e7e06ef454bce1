/*
 * Plain data holder handed to IBaseWebViewContainer.showRewardView and showExitRewardView. Every
 * field is filled through its setter, matched by property name during JSON parsing, so renaming a
 * getter and setter pair changes the JSON key that is read. A missing key leaves int fields at 0
 * and String fields null, and nothing here is checked or derived.
 */
package com.xm.ark.base.beans;

/**
 * 网页模块激励信息（fastjson 解析）
 */
public class AdModuleExcitationBean {

    /**
     * moduleName and moduleAction are only stored; this class never interprets them.
     */
    private String moduleName;
    private String moduleAction;
    /**
     * The int award and count fields read 0 when their key is absent, so a consumer cannot tell an
     * explicit zero from a missing value.
     */
    private int totalAward;
    private int todayAward;
    private int totalAwardCount;
    private int usableAwardCount;
    private int userCoin;
    /**
     * The three recommend fields are independent strings. Nothing ensures they arrive together, so
     * each may be null on its own.
     */
    private String recommendProtocol;
    private String recommendModuleName;
    private String recommendModuleBanner;
    /**
     * The quit banner URL and name are likewise unlinked, and either may be null while the other
     * is set.
     */
    private String quitBannerImgUrl;
    private String quitBannerImgName;
    /**
     * textLine1 and textLine2 are separate display strings, each kept exactly as parsed.
     */
    private String textLine1;
    private String textLine2;
    /**
     * Stored as a raw int with no range check; it is 0 when the key is missing.
     */
    private int bouncedStyle;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleAction() {
        return moduleAction;
    }

    public void setModuleAction(String moduleAction) {
        this.moduleAction = moduleAction;
    }

    public int getTotalAward() {
        return totalAward;
    }

    public void setTotalAward(int totalAward) {
        this.totalAward = totalAward;
    }

    public int getTodayAward() {
        return todayAward;
    }

    public void setTodayAward(int todayAward) {
        this.todayAward = todayAward;
    }

    public int getTotalAwardCount() {
        return totalAwardCount;
    }

    public void setTotalAwardCount(int totalAwardCount) {
        this.totalAwardCount = totalAwardCount;
    }

    public int getUsableAwardCount() {
        return usableAwardCount;
    }

    public void setUsableAwardCount(int usableAwardCount) {
        this.usableAwardCount = usableAwardCount;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public String getRecommendProtocol() {
        return recommendProtocol;
    }

    public void setRecommendProtocol(String recommendProtocol) {
        this.recommendProtocol = recommendProtocol;
    }

    public String getRecommendModuleName() {
        return recommendModuleName;
    }

    public void setRecommendModuleName(String recommendModuleName) {
        this.recommendModuleName = recommendModuleName;
    }

    public String getRecommendModuleBanner() {
        return recommendModuleBanner;
    }

    public void setRecommendModuleBanner(String recommendModuleBanner) {
        this.recommendModuleBanner = recommendModuleBanner;
    }

    public String getQuitBannerImgUrl() {
        return quitBannerImgUrl;
    }

    public void setQuitBannerImgUrl(String quitBannerImgUrl) {
        this.quitBannerImgUrl = quitBannerImgUrl;
    }

    public String getQuitBannerImgName() {
        return quitBannerImgName;
    }

    public void setQuitBannerImgName(String quitBannerImgName) {
        this.quitBannerImgName = quitBannerImgName;
    }

    public String getTextLine1() {
        return textLine1;
    }

    public void setTextLine1(String textLine1) {
        this.textLine1 = textLine1;
    }

    public String getTextLine2() {
        return textLine2;
    }

    public void setTextLine2(String textLine2) {
        this.textLine2 = textLine2;
    }

    public int getBouncedStyle() {
        return bouncedStyle;
    }

    public void setBouncedStyle(int bouncedStyle) {
        this.bouncedStyle = bouncedStyle;
    }
}
