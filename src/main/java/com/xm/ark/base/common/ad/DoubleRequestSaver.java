/*
 * Holds a double request in a static field. peek returns it under the class lock without clearing
 * it, or returns null when none is held.
 */
package com.xm.ark.base.common.ad;

/**
 * 暂存接入方给出的翻倍请求，供弹窗页取用
 */
public class DoubleRequestSaver {

    private static IGeneralDialogDoubleRequest sRequest;

    public static synchronized IGeneralDialogDoubleRequest peek() {
        return sRequest;
    }
}
