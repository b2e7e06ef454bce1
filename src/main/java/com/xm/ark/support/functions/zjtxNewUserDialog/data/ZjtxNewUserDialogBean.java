/*
 * Config for the new-user red packet dialog, filled either by fastjson from the JSON extra or
 * received as a serialized object. The dialog displays redpackTitle and exchange, and it reports
 * reward, coinFrom and fromTitle with each button click.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import java.io.Serializable;

public class ZjtxNewUserDialogBean implements Serializable{

    private String fromTitle;
    /**
     * Starts as "" rather than null, so a config without this field still reports an empty value
     * instead of null.
     */
    private String coinFrom = "";
    /**
     * Because this is a primitive int, a missing reward reads as 0 and is reported as "0".
     */
    private int reward;
    private String rewardUnit;
    private String exchange;
    private String redpackTitle;

    public String getCoinFrom() {
        return coinFrom;
    }

    public String getExchange() {
        return exchange;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public String getRedpackTitle() {
        return redpackTitle;
    }

    public int getReward() {
        return reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }
}
