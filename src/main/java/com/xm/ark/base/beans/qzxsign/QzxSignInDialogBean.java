/*
 * Serializable configuration for a sign-in dialog, filled through setters by JSON property name
 * and passed whole between components. No field is checked or derived: missing numeric keys read
 * as 0, missing strings as null, and showDouble as false. No serialVersionUID is declared, so the
 * serialized form depends on the exact set of fields.
 */
package com.xm.ark.base.beans.qzxsign;

import java.io.Serializable;

/**
 * 趣周末签到弹窗配置
 */
public class QzxSignInDialogBean implements Serializable {

    private String fromTitle;
    private String coinFrom;
    /**
     * reward and redPackNumber are separate ints, and neither is computed from the other.
     */
    private int reward;
    /**
     * isNewUser is held as an int flag, while showDouble is a boolean.
     */
    private int isNewUser;
    private int redPackNumber;
    /**
     * hasSign3DayWithDay is an int kept exactly as parsed; no link to sign3DayFormat or
     * sign3DayTitle is made here.
     */
    private int hasSign3DayWithDay;
    /**
     * headImage, jumpUrl and rewardImageUrl are plain strings, and nothing here checks that they
     * are well-formed URLs.
     */
    private String headImage;
    private String jumpUrl;
    private String rewardImageUrl;
    private String rewardTitle;
    /**
     * Held as text only; any formatting with it happens in the consumer.
     */
    private String sign3DayFormat;
    private String sign3DayTitle;
    private String signInTitle;
    private String tipText;
    /**
     * Read through isShowDouble, so the bean property and the JSON key are both showDouble.
     */
    private boolean showDouble;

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

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getRedPackNumber() {
        return redPackNumber;
    }

    public void setRedPackNumber(int redPackNumber) {
        this.redPackNumber = redPackNumber;
    }

    public int getHasSign3DayWithDay() {
        return hasSign3DayWithDay;
    }

    public void setHasSign3DayWithDay(int hasSign3DayWithDay) {
        this.hasSign3DayWithDay = hasSign3DayWithDay;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public void setRewardImageUrl(String rewardImageUrl) {
        this.rewardImageUrl = rewardImageUrl;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getSign3DayFormat() {
        return sign3DayFormat;
    }

    public void setSign3DayFormat(String sign3DayFormat) {
        this.sign3DayFormat = sign3DayFormat;
    }

    public String getSign3DayTitle() {
        return sign3DayTitle;
    }

    public void setSign3DayTitle(String sign3DayTitle) {
        this.sign3DayTitle = sign3DayTitle;
    }

    public String getSignInTitle() {
        return signInTitle;
    }

    public void setSignInTitle(String signInTitle) {
        this.signInTitle = signInTitle;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }
}
