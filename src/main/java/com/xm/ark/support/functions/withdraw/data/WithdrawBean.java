/*
 * A serializable holder for a withdrawal result: the amount that can be withdrawn, the coins left,
 * and a message to show. It only stores values through plain getters and setters, with no checks.
 */
package com.xm.ark.support.functions.withdraw.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawBean implements Serializable{

    //可提现额度
    private BigDecimal extractableMoney;
    //剩余金币
    private int remainderCoin;
    //提示语
    private String msg;

    public BigDecimal getExtractableMoney() {
        return extractableMoney;
    }

    public String getMsg() {
        return msg;
    }

    public int getRemainderCoin() {
        return remainderCoin;
    }

    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Because this is a primitive int, it reads as 0 until it is set.
     */
    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
    }
}
