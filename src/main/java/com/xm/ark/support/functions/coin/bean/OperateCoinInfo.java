/*
 * Result bean of a coin add or subtract that only stores the actual amount.
 */
package com.xm.ark.support.functions.coin.bean;

/**
 * 增减金币的结果，由接口返回的 JSON 解析而来
 */
public class OperateCoinInfo {
    private double actualCoin;

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
