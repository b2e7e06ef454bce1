package com.xm.ark.support.functions.jindou_pendant.data;

/**
 * 金豆挂件领奖的结果，由接口返回的 JSON 解析而来
 */
public class JindouFloatConfig {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
