/*
 * Holds the single coin count parsed from a sign-in award response; it reads 0 when absent.
 */
package com.xm.ark.base.beans.sign;

/**
 * 签到三次金豆奖励（fastjson 解析）
 */
public class SignInJddAwardBean {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
