/*
 * Singleton for privacy-agreement state and the agreement dialog. The agreed flag lives in
 * AdSdkManager, while pending and intercepted live here; isIntercepted combines them with a
 * prejudge result. showAgreement checks, in order, an open operation page, prior agreement and a
 * usable activity before it shows the dialog.
 */
package com.xm.ark.deviceActivate;

import android.app.Activity;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.AgreementCallback;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;

/**
 * 隐私协议状态与弹窗
 */
public class AgreementManager {

    /**
     * 同意
     */
    private static final int RESULT_AGREE = 1;
    /**
     * 不同意
     */
    private static final int RESULT_DISAGREE = 2;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance.
     */
    private static volatile AgreementManager sInstance;

    /**
     * 协议等待归因结果后再决定是否弹出
     */
    private volatile boolean pending;
    /**
     * 归因判定需要先弹协议
     */
    private volatile boolean intercepted;

    private AgreementManager() {
    }

    public static AgreementManager getInstance() {
        if (sInstance == null) {
            synchronized (AgreementManager.class) {
                if (sInstance == null) {
                    sInstance = new AgreementManager();
                }
            }
        }
        return sInstance;
    }

    public String getChannel() {
        return AdSdkManager.getChannelName();
    }

    /**
     * 协议弹窗样式（0 默认样式）
     */
    public int getAgreementType() {
        SceneAdParams params = AdSdkManager.getAdParams();
        return params == null ? 0 : params.getPrivacyDialogStyle();
    }

    /**
     * 二次确认弹窗样式（0 默认样式）
     */
    public int getDialogStyle() {
        SceneAdParams params = AdSdkManager.getAdParams();
        return params == null ? 0 : params.getPrivacyDialogStyle();
    }

    /**
     * 隐私模式 1：先做归因预判，再决定协议流程
     */
    public boolean isPrejudgeFirst() {
        SceneAdParams params = AdSdkManager.getAdParams();
        // Missing params count as not prejudge-first.
        return params != null && params.getPrivacyMode() == 1;
    }

    public boolean isAgreed() {
        return AdSdkManager.isPrivacyAgreed();
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * 该归因结果是否要求先同意协议
     */
    public boolean isIntercepted(PrejudgeNatureBean bean) {
        // Once agreed, nothing is intercepted, whatever the flag or the bean says.
        if (isAgreed()) {
            return false;
        }
        // Otherwise the result is intercepted when the flag is set or the bean is a successful
        // non-natural result, e.g. code 200 with isNatureChannel false. A null bean or any other
        // code relies on the flag alone.
        return intercepted || (bean != null && bean.code == 200 && !bean.isNature());
    }

    public void updateState(boolean pending, boolean intercepted) {
        this.pending = pending;
        this.intercepted = intercepted;
    }

    public void onAgreementChanged(boolean agreed, boolean pending) {
        AdSdkManager.setPrivacyAgreed(agreed);
        this.pending = pending;
        // Agreeing clears interception; disagreeing leaves the intercepted flag as it was.
        if (agreed) {
            intercepted = false;
        }
    }

    /**
     * 未同意时弹出隐私协议：同意后回调结果并继续；不同意则回调结果并关闭页面
     */
    public void showAgreement(final Activity activity, final AgreementCallback callback) {
        if (OperationManager.getInstance().isOperationStarted()) {
            // 注销/停运提示页打开时先挂起，待其结束(onOperationDone)再弹
            OperationManager.getInstance().attachActivity(activity, callback);
            return;
        }
        // When already agreed, only onFinished runs and onResult is not called.
        if (isAgreed()) {
            if (callback != null) {
                callback.onFinished();
            }
            return;
        }
        // Without a live activity nothing is shown and the callback is never invoked.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The first lambda runs on agree and saves the state before the callback, so callback code
        // sees isAgreed as true. The second runs on disagree: it reports the result and finishes
        // the activity without calling onFinished.
        new PrivacyAgreementDialog(activity).showWithCallbacks(() -> {
            onAgreementChanged(true, false);
            if (callback != null) {
                callback.onResult(RESULT_AGREE);
                callback.onFinished();
            }
        }, () -> {
            if (callback != null) {
                callback.onResult(RESULT_DISAGREE);
            }
            activity.finish();
        });
    }
}
