/*
 * Holds an award coin count and an award time parsed from JSON; both read 0 when absent.
 */
package com.xm.ark.base.common.account;

/**
 * 用户信息（fastjson 解析）
 */
public class UserInfoBean {

    private int awardCoin;
    /**
     * The accessors are spelled awarDtime, which fixes the property name.
     */
    private long awarDtime;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public long getAwarDtime() {
        return awarDtime;
    }

    public void setAwarDtime(long awarDtime) {
        this.awarDtime = awarDtime;
    }
}
