/*
 * Serializable sign-in dialog configuration, filled by JSON property name and passed between
 * components unchanged. Absent numbers read 0, absent strings read null, and showDouble reads
 * false.
 */
package com.xm.ark.base.beans.sign;

import java.io.Serializable;

/**
 * 签到弹窗配置
 */
public class SignInDialogBean implements Serializable {

    private String windowName;
    private String fromTitle;
    private String coinFrom;
    private int reward;
    private String rewardUnit;
    /**
     * rmb is a String rather than a number, so any amount arithmetic is left to its reader.
     */
    private String rmb;
    private int signDay;
    /**
     * sign3WithCount is text, unlike the int signDay beside it.
     */
    private String sign3WithCount;
    private String redPackUrl;
    private boolean showDouble;

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    /**
     * The getter is named showDouble, not isShowDouble. Bean tools that look for is- or
     * get-prefixed getters therefore won't treat it as a readable property; only the setter
     * exposes showDouble to them.
     */
    public boolean showDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }
}
