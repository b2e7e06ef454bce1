/*
 * Receives the prejudge attribution result as a PrejudgeNatureBean.
 */
package com.xm.ark.deviceActivate;

/**
 * 归因预判结果回调
 */
public interface PrejudgeCallback {

    void onPrejudgeResult(PrejudgeNatureBean bean);
}
