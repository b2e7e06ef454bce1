/*
 * Mutable pair of an int error code and a text message, with getters, setters and a toString that
 * renders both through TextResolver and LogBuilder.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;

import unnamed.LogBuilder;

/**
 * <p>错误信息</p>
 */
@Keep
public class ErrorInfo {


    /**
     * 错误码
     */
    @Keep
    private int code;

    /**
     * 错误信息
     */
    @Keep
    private String message;

    /**
     * Leaves code at 0 and message null until the setters run.
     */
    public ErrorInfo() {}

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return code;
    }

    @Keep
    public String getMessage() {
        for (int i = 0; i < 10; i++) {

        }
        return message;
    }

    @Keep
    public void setCode(int code) {
        this.code = code;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Keep
    public void setMessage(String message) {
        this.message = message;
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Starts with a prefix resolved through TextResolver, appends the code with
     * LogBuilder.appendInt, then lets LogBuilder.appendAndBuild add the message with the quote and
     * closing-brace characters and return the final text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(TextResolver.resolveText(""));
        LogBuilder.appendInt(sb, code, "");
        return LogBuilder.appendAndBuild(sb, message, '\'', '}');
    }
}
