/*
 * Configuration carrier for the general winning dialog. It is filled by JSON parsing through its
 * setters and passed between components as a Serializable, which is why the nested SimulateClick
 * must also be Serializable. Nothing is validated: absent keys leave ints and longs at 0 and leave
 * strings and simulateClick null. Callers must therefore null-check before reading through
 * getSimulateClick. Several on/off settings are held as ints rather than booleans, so how a value
 * is read is up to each consumer.
 */
package com.xm.ark.base.beans;

import java.io.Serializable;

/**
 * 通用中奖弹窗配置（fastjson 解析 / Serializable 传递）
 */
public class GeneralWinningDialogBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure. A serialized
     * instance can only be read back by a class with exactly the same fields.
     */
    private String windowName;
    private String fromTitle;
    private String coinFrom;
    /**
     * reward is an int, while multiple is a String; no arithmetic between them happens here.
     */
    private int reward;
    private String rewardUnit;
    private String rewardTip;
    private String tips;
    /**
     * Kept as text, so turning the multiplier into a number is left to whoever reads the bean.
     */
    private String multiple;
    /**
     * position, flowPosition, closeDialogPosition and adPositionAfterDouble are independent
     * strings. A null one means only that its key was absent.
     */
    private String position;
    private String flowPosition;
    private String closeDialogPosition;
    private String adPositionAfterDouble;
    /**
     * isShowAd, isShowDoubleBtn and isShowMoreBtn are int flags, not booleans, so a missing key
     * reads as 0.
     */
    private int isShowAd;
    private int isShowDoubleBtn;
    private int isShowMoreBtn;
    private String moreBtnText;
    private int moreBtnJumpType;
    /**
     * A long whose unit this class does not fix; it reads 0 when absent.
     */
    private long delayDisplayMoreBtnTime;
    /**
     * Parsed from a nested JSON object. It is null when the key is missing, so dereference it only
     * after a check.
     */
    private SimulateClick simulateClick;
    private String thirdPartyDoubleBefore;
    /**
     * The accessors keep the spelling thirdParthDoubleAfter, and that spelling is the JSON
     * property name. Changing it would stop the value from being read.
     */
    private String thirdParthDoubleAfter;
    /**
     * Holds JSON text as a plain string; it is not parsed here.
     */
    private String requestDoubleJsonString;
    private String closeAdTip;
    private int closeType;
    /**
     * coinDetailId is a long, unlike the int type and flag fields around it, so large ids fit
     * without overflow.
     */
    private long coinDetailId;
    private int coinDetailType;
    private int businessType;
    /**
     * hasHideHeadImage is an int, while hasShowTitleImage is a String; the two hold different
     * types despite their similar names.
     */
    private int hasHideHeadImage;
    private String hasShowTitleImage;
    private int newUser;
    private String showTip;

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

    public String getRewardTip() {
        return rewardTip;
    }

    public void setRewardTip(String rewardTip) {
        this.rewardTip = rewardTip;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getFlowPosition() {
        return flowPosition;
    }

    public void setFlowPosition(String flowPosition) {
        this.flowPosition = flowPosition;
    }

    public String getCloseDialogPosition() {
        return closeDialogPosition;
    }

    public void setCloseDialogPosition(String closeDialogPosition) {
        this.closeDialogPosition = closeDialogPosition;
    }

    public String getAdPositionAfterDouble() {
        return adPositionAfterDouble;
    }

    public void setAdPositionAfterDouble(String adPositionAfterDouble) {
        this.adPositionAfterDouble = adPositionAfterDouble;
    }

    public int getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(int isShowAd) {
        this.isShowAd = isShowAd;
    }

    public int getIsShowDoubleBtn() {
        return isShowDoubleBtn;
    }

    public void setIsShowDoubleBtn(int isShowDoubleBtn) {
        this.isShowDoubleBtn = isShowDoubleBtn;
    }

    public int getIsShowMoreBtn() {
        return isShowMoreBtn;
    }

    public void setIsShowMoreBtn(int isShowMoreBtn) {
        this.isShowMoreBtn = isShowMoreBtn;
    }

    public String getMoreBtnText() {
        return moreBtnText;
    }

    public void setMoreBtnText(String moreBtnText) {
        this.moreBtnText = moreBtnText;
    }

    public int getMoreBtnJumpType() {
        return moreBtnJumpType;
    }

    public void setMoreBtnJumpType(int moreBtnJumpType) {
        this.moreBtnJumpType = moreBtnJumpType;
    }

    public long getDelayDisplayMoreBtnTime() {
        return delayDisplayMoreBtnTime;
    }

    public void setDelayDisplayMoreBtnTime(long delayDisplayMoreBtnTime) {
        this.delayDisplayMoreBtnTime = delayDisplayMoreBtnTime;
    }

    public SimulateClick getSimulateClick() {
        return simulateClick;
    }

    public void setSimulateClick(SimulateClick simulateClick) {
        this.simulateClick = simulateClick;
    }

    public String getThirdPartyDoubleBefore() {
        return thirdPartyDoubleBefore;
    }

    public void setThirdPartyDoubleBefore(String thirdPartyDoubleBefore) {
        this.thirdPartyDoubleBefore = thirdPartyDoubleBefore;
    }

    public String getThirdParthDoubleAfter() {
        return thirdParthDoubleAfter;
    }

    public void setThirdParthDoubleAfter(String thirdParthDoubleAfter) {
        this.thirdParthDoubleAfter = thirdParthDoubleAfter;
    }

    public String getRequestDoubleJsonString() {
        return requestDoubleJsonString;
    }

    public void setRequestDoubleJsonString(String requestDoubleJsonString) {
        this.requestDoubleJsonString = requestDoubleJsonString;
    }

    public String getCloseAdTip() {
        return closeAdTip;
    }

    public void setCloseAdTip(String closeAdTip) {
        this.closeAdTip = closeAdTip;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public long getCoinDetailId() {
        return coinDetailId;
    }

    public void setCoinDetailId(long coinDetailId) {
        this.coinDetailId = coinDetailId;
    }

    public int getCoinDetailType() {
        return coinDetailType;
    }

    public void setCoinDetailType(int coinDetailType) {
        this.coinDetailType = coinDetailType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getHasHideHeadImage() {
        return hasHideHeadImage;
    }

    public void setHasHideHeadImage(int hasHideHeadImage) {
        this.hasHideHeadImage = hasHideHeadImage;
    }

    public String getHasShowTitleImage() {
        return hasShowTitleImage;
    }

    public void setHasShowTitleImage(String hasShowTitleImage) {
        this.hasShowTitleImage = hasShowTitleImage;
    }

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public String getShowTip() {
        return showTip;
    }

    public void setShowTip(String showTip) {
        this.showTip = showTip;
    }

    /**
     * 模拟点击配置
     */
    public static class SimulateClick implements Serializable {

        /**
         * SimulateClick holds three counters and no logic. Each counter reads 0 when its nested
         * key is missing. The class must stay Serializable because the outer bean is serialized
         * together with it.
         */
        private int currentCount;
        /**
         * The accessors keep the spelling AfterHowMannyTimes, which fixes the JSON property name.
         */
        private int afterHowMannyTimes;
        private int everyNumTimes;

        public int getCurrentCount() {
            return currentCount;
        }

        public void setCurrentCount(int currentCount) {
            this.currentCount = currentCount;
        }

        public int getAfterHowMannyTimes() {
            return afterHowMannyTimes;
        }

        public void setAfterHowMannyTimes(int afterHowMannyTimes) {
            this.afterHowMannyTimes = afterHowMannyTimes;
        }

        public int getEveryNumTimes() {
            return everyNumTimes;
        }

        public void setEveryNumTimes(int everyNumTimes) {
            this.everyNumTimes = everyNumTimes;
        }
    }
}
