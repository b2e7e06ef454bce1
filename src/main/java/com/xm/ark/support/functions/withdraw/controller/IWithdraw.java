/*
 * Chained withdrawal request. newRequest starts it, success and fail each return an IWithdraw for
 * further chaining, and one of the withdraw, withdrawTasks or customizeWithdrawApply methods sends
 * it.
 */
package com.xm.ark.support.functions.withdraw.controller;

import com.xm.ark.support.functions.withdraw.ResultListener;

/**
 * 提现请求：newRequest 开始一个请求，设好回调后由 withdraw / withdrawTasks / customizeWithdrawApply 发出
 */
public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw success(ResultListener listener);

    IWithdraw fail(ResultListener listener);

    void customizeWithdrawApply(int type, double money, int oneYuanType);

    void customizeWithdrawApply(String cid, int type, double money, int oneYuanType);

    void withdraw();

    void withdrawTasks();
}
