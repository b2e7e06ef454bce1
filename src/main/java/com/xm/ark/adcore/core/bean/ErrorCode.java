/*
 * Defines integer codes for ad-show failures (already loading, bad code, already shown, unknown
 * error) and one message string.
 */
package com.xm.ark.adcore.core.bean;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;

/**
 * <p>错误码</p>
 */
@Keep
public class ErrorCode {

    /**
     * 已经加载中
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    /**
     * code错误
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;
    /**
     * 已经展示过
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_IS_HAS_SHOW = 503;

    /**
     * This is resolved once through TextResolver when the class is initialised, so unlike the int
     * constants it is not a compile-time constant inlined at each use.
     */
    public static final String SCENEAD_AD_SHOW_IS_HAS_SHOW_MSG = TextResolver.resolveText("");

    /**
     * 未知异常
     */
    @Keep
    public static final int SCENEAD_AD_SHOW_UNKNOWN_ERROR = -500;
}
