/*
 * Carries a withdrawal failure as an error code, a message, or both. Each constructor sets only
 * the fields it takes, which leaves the code at 0 or the message null.
 */
package com.xm.ark.support.functions.withdraw.data;

public class WithdrawError {

    private int code;
    private String message;

    public WithdrawError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public WithdrawError(String message){
        this.message = message;
    }

    public WithdrawError(int code, String msg){
        this.code = code;
        message = msg;
    }

}
