/*
 * Decides whether the app must show a stop-service notice or an account-cancellation hint, and
 * reports the answer through OperationCallback. The constructor restores persisted flags.
 * addCallback answers at once when those flags or earlier state settle the question; otherwise it
 * queues the callback until handleActivateBean arrives. handleActivateBean persists the new state,
 * launches the matching screen and releases the queue with onResult. Callbacks kept for a
 * cancelable account, or an activity and agreement callback stored by attachActivity, wait for
 * onOperationDone.
 */
package com.xm.ark.deviceActivate.operation;

import android.app.Activity;
import android.app.Application;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.ConfigRequestManager;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.AgreementManager;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.privacyAgreement.AgreementCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperationManager {

    private static final String storeKey = TextResolver.resolveText("");
    private static OperationManager instance;

    private DeviceActivateBean activateBean;
    private boolean showNotice = false;
    /**
     * Callbacks waiting for the first activation result; notifyCallbacks calls onResult on each
     * and then empties the list.
     */
    private List<OperationCallback> callbacks;
    /**
     * Callbacks that get onComplete after the logout hint finishes. They are added only while
     * canCancel is true, and onOperationDone always empties the list.
     */
    private List<OperationCallback> pendingCallbacks;


    private boolean cancelAccount;
    private boolean canCancel;

    /**
     * True from the launch of the stop screen or logout hint until setOperationStarted(false),
     * which AppStopOperationActivity calls in onDestroy.
     */
    private boolean operationStarted = false;
    /**
     * Set together by attachActivity and cleared together by onOperationDone. When present, the
     * agreement is shown instead of completing pending callbacks.
     */
    private Activity activity;
    private AgreementCallback pendingAgreement;

    public static OperationManager getInstance() {
        if (instance == null) {
            synchronized (OperationManager.class) {
                if (instance == null) {
                    instance = new OperationManager();
                }
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return instance;
    }

    /**
     * Restores the notice flag and both cancellation flags, each false when absent, so a restart
     * keeps the last known state before any new activation arrives.
     */
    private OperationManager() {

        showNotice = new SharePrefenceUtils(AdSdkManager.getApplication(),
                TextResolver.resolveText("")).getBoolean(TextResolver.resolveText(""), false);

        SharePrefenceUtils cancelAccountSp = new SharePrefenceUtils(AdSdkManager.getApplication(),
                TextResolver.resolveText(""));

        cancelAccount = cancelAccountSp.getBoolean(TextResolver.resolveText(""), false);
        canCancel = cancelAccountSp.getBoolean(TextResolver.resolveText(""), false);

        callbacks = Collections.synchronizedList(new ArrayList<>());
        pendingCallbacks = Collections.synchronizedList(new ArrayList<>());
    }

    private void showLogoutHint() {
        TextResolver.resolveText("");
        operationStarted = true;
        LogoutHintActivity.startLogoutHint(AdSdkManager.getApplication());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Posts the activity start to the UI thread, so callers on a background thread can use this
     * method.
     */
    private void launchStopActivity() {
        TextResolver.resolveText("");
        operationStarted = true;
        Application application = AdSdkManager.getApplication();
        int i = AppStopOperationActivity.DEFAULT_VALUE;
        ThreadUtils.runInUIThread(new StartAppRunnable(application));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
    }

    /**
     * Every queued callback gets the same result, then the queue is cleared so no callback is told
     * twice.
     */
    private void notifyCallbacks(boolean z) {
        for (OperationCallback operationCallback : this.callbacks) {
            operationCallback.onResult(z);
        }
        callbacks.clear();
        long currentTimeMillis = System.currentTimeMillis();
        int i = Build.VERSION.SDK_INT;
        if (currentTimeMillis < ((long) i)) {
            System.out.println("i am a java");
        }
    }

    public boolean isOperationStarted() {
        boolean z = operationStarted;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return z;
    }

    /**
     * Writes the flags and the time to preferences as well as to the fields, so the constructor
     * can restore them after a restart.
     */
    public void saveCancelState(boolean cancelAccount, boolean canCancel, long time) {
        this.cancelAccount = cancelAccount;
        this.canCancel = canCancel;
        ConfigRequestManager.getInstance(AdSdkManager.getApplication());
        SharePrefenceUtils cancelAccountSp = new SharePrefenceUtils(AdSdkManager.getApplication(),
                TextResolver.resolveText(""));
        cancelAccountSp.putBoolean(TextResolver.resolveText(""), cancelAccount);
        cancelAccountSp.putBoolean(TextResolver.resolveText(""), canCancel);
        cancelAccountSp.putLong(TextResolver.resolveText(""), time);
        long currentTimeMillis = System.currentTimeMillis();
        int i = Build.VERSION.SDK_INT;
        if (currentTimeMillis < ((long) i)) {
            System.out.println("i am a java");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) i)) {
            System.out.println("code to eat roast chicken");
        }
    }

    // 处理设备激活结果，按停运或注销状态分发等待中的回调
    public void handleActivateBean(DeviceActivateBean deviceActivateBean) {
        TextResolver.resolveText("");
        int i = 0;
        // A null bean or any code other than 200 answers every queued callback with false and
        // leaves stored state untouched. For example, code 500 gives each waiting callback
        // onResult(false) and returns.
        if (deviceActivateBean == null || deviceActivateBean.code != 200) {
            notifyCallbacks(false);
            TextResolver.resolveText("");
            int code = deviceActivateBean != null ? deviceActivateBean.code : 0;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        this.activateBean = deviceActivateBean;
        this.showNotice = deviceActivateBean.isShowNotice;
        SharePrefenceUtils commonSp = new SharePrefenceUtils(AdSdkManager.getApplication(),
                TextResolver.resolveText(""));
        commonSp.putBoolean(TextResolver.resolveText(""), showNotice);
        commonSp.putString(TextResolver.resolveText(""), activateBean.noticeTitle);
        commonSp.putString(TextResolver.resolveText(""), activateBean.noticeContent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        boolean isCancelAccount = deviceActivateBean.isCancelAccount;
        boolean isCanCancel = deviceActivateBean.isCanCancel;
        Long applyCancelTime = deviceActivateBean.applyCancelTime;
        // A missing applyCancelTime is stored as 0.
        saveCancelState(isCancelAccount, isCanCancel, applyCancelTime == null ? 0 : applyCancelTime.longValue());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        List<OperationCallback> list = this.callbacks;
        // Screens launch here only when a caller is waiting; with an empty queue, the saved flags
        // let the next addCallback launch them. The notice wins: with both flags true, only the
        // stop screen opens.
        if (list != null && list.size() > 0) {
            if (deviceActivateBean.isShowNotice) {
                launchStopActivity();
            } else if (deviceActivateBean.isCancelAccount) {
                // Copied before notifyCallbacks clears the queue. With cancellation and canCancel
                // both true, two queued callbacks each get onResult(true) now and onComplete later
                // from onOperationDone(true).
                if (this.canCancel) {
                    for (OperationCallback operationCallback : this.callbacks) {
                        this.pendingCallbacks.add(operationCallback);
                    }
                }
                showLogoutHint();
            }
            notifyCallbacks(deviceActivateBean.isShowNotice || deviceActivateBean.isCancelAccount);
        }
        while (i < 10) {
            i++;
        }
    }

    /**
     * Checks run in order: the notice flag, the cancellation flag, a recorded activation, then an
     * existing activation result or an accepted agreement. The first match answers synchronously
     * on the caller's thread; only when none match is the callback queued for handleActivateBean.
     */
    public void addCallback(OperationCallback operationCallback) {
        TextResolver.resolveText("");
        if (showNotice) {
            launchStopActivity();
            operationCallback.onResult(true);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else if (cancelAccount) {
            // Only a cancelable account keeps the callback for a later onComplete; otherwise it
            // gets onResult(true) alone.
            if (canCancel) {
                pendingCallbacks.add(operationCallback);
            }
            showLogoutHint();
            operationCallback.onResult(true);
            int i2 = 0;
            while (i2 < 10) {
                i2++;
            }
        } else if (DeviceActivator.getInstance().hasRecordedActivation()) {
            TextResolver.resolveText("");
            operationCallback.onResult(false);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else if (this.activateBean != null || AgreementManager.getInstance().isAgreed()) {
            TextResolver.resolveText("");
            operationCallback.onResult(false);
            if (Build.BRAND.equals("") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
                System.out.println("code to eat roast chicken");
            }
        } else {
            this.callbacks.add(operationCallback);
            TextResolver.resolveText("");
            int i4 = 0;
            while (i4 < 10) {
                i4++;
            }
        }
    }

    /**
     * With true, an attached activity shows the agreement with the stored callback; otherwise each
     * pending callback gets onComplete. With false, neither happens. In every case the pending
     * list, activity and agreement callback are cleared.
     */
    public void onOperationDone(boolean z) {
        if (z) {
            if (this.activity != null) {
                AgreementManager.getInstance().showAgreement(this.activity, this.pendingAgreement);
            } else {
                for (OperationCallback operationCallback : this.pendingCallbacks) {
                    operationCallback.onComplete();
                }
            }
        }
        this.pendingCallbacks.clear();
        this.activity = null;
        this.pendingAgreement = null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * True when either the notice or the cancellation flag is set, whether restored from
     * preferences or taken from the latest successful activation.
     */
    public boolean shouldShowOperation() {
        boolean z = this.showNotice || this.cancelAccount;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return z;
    }

    public void setOperationStarted(boolean z) {
        this.operationStarted = z;
        long currentTimeMillis = System.currentTimeMillis();
        int i = Build.VERSION.SDK_INT;
        if (currentTimeMillis < ((long) i)) {
            System.out.println("i am a java");
        }
    }

    /**
     * Keeps the activity and agreement callback only when no notice is shown and the account can
     * cancel. Otherwise they are ignored, and onOperationDone(true) completes pending callbacks
     * instead.
     */
    public void attachActivity(Activity activity, AgreementCallback agreementCallback) {
        if (this.showNotice) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        } else if (!this.canCancel) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            this.activity = activity;
            this.pendingAgreement = agreementCallback;
            for (int i2 = 0; i2 < 10; i2++) {
            }
        }
    }
}
