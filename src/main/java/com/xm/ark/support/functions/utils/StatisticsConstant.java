/*
 * Holds three string constants, each resolved once through TextResolver when the class is
 * initialized.
 */
package com.xm.ark.support.functions.utils;

import com.quavafen.callshow.TextResolver;

public class StatisticsConstant {
    public static final String WheelFragment_Activity = TextResolver.resolveText("HA==");
    public static final String IdiomAnswerFragment_Activity = TextResolver.resolveText("Hw==");
    public static final String SdkSignFuliActivity_Activity = TextResolver.resolveText("GA==");
}
