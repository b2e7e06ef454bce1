/*
 * Implements the support module's service calls by turning each one into an activity launch or a
 * call to a helper class. Most methods build an explicit Intent for a dialog or page activity, add
 * the caller's payload and scene path as extras, set FLAG_ACTIVITY_NEW_TASK, and start it. They
 * start it either from the Context passed in or from the application returned by
 * AdSdkManager.getApplication(). The JSON-string overloads parse the string first, and one of them
 * picks the target activity from its content. The extra-reward methods delegate to the
 * ExtraRewardController instance obtained for the application. The class declares no fields of its
 * own, so its methods can be called in any order.
 */
package com.xm.ark.support;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.support.functions.FunctionEntrance;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.extra_reward.controller.ExtraRewardController;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class SupportService extends BaseModuleService implements ISupportService {
    @Override
    public void openJddDialog(Context context, int number, long cashOutMoney, SceneAdPath scenePath) {
        // Forwards all four arguments unchanged to JddFirstDialog.open; no Intent is built here.
        JddFirstDialog.open(context, number, cashOutMoney, scenePath);
        for (int j = 0; j < 10; j++) {}
    }

    @Override
    public void LaunchGeneralDialog(Context context, int type, String winningMoney, SceneAdPath scenePath) {
        Intent intent = new Intent();
        // Only type 2 selects GeneralWinningDialog2; any other value, such as 1, 0 or a negative
        // number, falls back to GeneralWinningDialog.
        if (type == 2) {
            intent.setClass(context, GeneralWinningDialog2.class);
        } else {
            intent.setClass(context, GeneralWinningDialog.class);
        }
        // The money string and the scene path go under keys resolved at runtime, and the target
        // activity must read them back under the same keys, so both sides have to change together.
        intent.putExtra(TextResolver.resolveText(""), winningMoney);
        intent.putExtra(TextResolver.resolveText(""), scenePath);
        // The context may not be an Activity, and Android refuses to start an activity from a
        // non-Activity context unless NEW_TASK is set.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This launch goes through AppUtils.startActivitySafely, while the bean-based launchers
        // below call startActivity on the application directly.
        AppUtils.startActivitySafely(context, intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        // Passes null as the Intent, so startActivityCommon creates an empty one and the withdraw
        // page starts with no extras.
        startActivityCommon(context, WithdrawActivity.class, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void launchPolicyPage(Context context) {
        // The page is opened entirely by FunctionEntrance; this method adds nothing of its own.
        FunctionEntrance.launchPolicyPage(context);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void launchAgreementPage(Context context) {
        FunctionEntrance.launchAgreementPage(context);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void openAddCoinDialog(Context context, JSONObject data) {
        // The JSON object is handed to AddCoinDialog as is, with no checks here.
        AddCoinDialog.open(context, data);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public boolean needShowPlayEndDialog(AdModuleExcitationBean bean) {
        // The controller is fetched for the application rather than for any caller context, and
        // its answer is returned without change.
        boolean needShowPlayEndDialog = ExtraRewardController.getIns(AdSdkManager.getApplication()).needShowPlayEndDialog(bean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return needShowPlayEndDialog;
    }

    @Override
    public void recordLastAutoShowRewardDialogTime(String key) {
        // The key is forwarded unchanged to the same application-scoped controller that
        // needShowPlayEndDialog queries.
        ExtraRewardController.getIns(AdSdkManager.getApplication()).recordLastAutoShowRewardDialogTime(key);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showGeneralWinningDialog2(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
        // Built against the application context, so the NEW_TASK flag set below is required for
        // the launch to be accepted.
        Intent intent= new Intent(AdSdkManager.getApplication(), GeneralWinningDialog2.class);
        intent.putExtra(TextResolver.resolveText(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TextResolver.resolveText(""),sceneAdPath);
        // Calls startActivity directly with no catch, so an exception thrown by the launch
        // propagates to the caller.
        AdSdkManager.getApplication().startActivity(intent);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void showGeneralWinningDialog(String winningJson, @NonNull SceneAdPath sceneAdPath) {
        try {
            // optString yields an empty string rather than null when the field is missing, so a
            // JSON object without the money field still opens the dialog, with empty money.
            String winningMoney = new JSONObject(winningJson).optString(TextResolver.resolveText(""));
            Intent intent = new Intent(AdSdkManager.getApplication(), GeneralWinningDialog.class);
            intent.putExtra(TextResolver.resolveText(""), winningMoney);
            intent.putExtra(TextResolver.resolveText(""), sceneAdPath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AdSdkManager.getApplication().startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void openSignFuliActivity(Context context, Intent extra) {
        // The caller's Intent is reused, so its extras reach the sign page; its component and
        // flags are overwritten in startActivityCommon.
        startActivityCommon(context, SceneSdkSignFuliActivity.class, extra);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void showQzxSignInDialog(QzxSignInDialogBean bean, SceneAdPath sceneAdPath) {
        // Uses the same launch pattern as the other bean dialogs: application context, two extras,
        // NEW_TASK, and a direct startActivity.
        Intent intent= new Intent(AdSdkManager.getApplication(), QzxSignInDialog.class);
        intent.putExtra(TextResolver.resolveText(""), bean);
        intent.putExtra(TextResolver.resolveText(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkManager.getApplication().startActivity(intent);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void showSignInDialog(SignInDialogBean bean, SceneAdPath sceneAdPath) {
        // Same pattern as the Qzx sign-in launch, but it targets SignInDialog and carries a
        // SignInDialogBean.
        Intent intent= new Intent(AdSdkManager.getApplication(), SignInDialog.class);
        intent.putExtra(TextResolver.resolveText(""), bean);
        intent.putExtra(TextResolver.resolveText(""), sceneAdPath);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AdSdkManager.getApplication().startActivity(intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showZjtxNewUserDialog(String advArr) {
        Intent intent = new Intent();
        // setClass is used on an empty Intent here; the effect matches the two-argument
        // constructor used elsewhere.
        intent.setClass(AdSdkManager.getApplication(), ZjtxNewUserDialog.class);
        intent.putExtra(TextResolver.resolveText(""), advArr);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only the raw string is passed, with no scene path, unlike the other dialog launches.
        AppUtils.startActivitySafely(AdSdkManager.getApplication(), intent);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void showGeneralWinningDialog(GeneralWinningDialogBean bean, @NonNull SceneAdPath sceneAdPath) {
        // This overload carries the whole bean, while the String overload above extracts only the
        // money field from JSON.
        Intent intent= new Intent(AdSdkManager.getApplication(), GeneralWinningDialog.class);
        intent.putExtra(TextResolver.resolveText(""), bean);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TextResolver.resolveText(""),sceneAdPath);
        AdSdkManager.getApplication().startActivity(intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void showSignInDialog(String signInJson, SceneAdPath sceneAdPath) {
        try {
            // Parsing happens before any launch, so malformed input opens neither dialog.
            JSONObject json= new JSONObject(signInJson);
            String advArr=json.optString(TextResolver.resolveText(""));
            // optInt returns 0 when the field is missing or not numeric. For example, a value of 1
            // routes to ZjtxSignInDialog, while 0, 2 or a missing field routes to SignInDialog.
            int vips = json.optInt(TextResolver.resolveText(""));
            if (vips == 1) {
                // Both branches send the same advArr string and scene path; only the target
                // activity class differs.
                Intent intent= new Intent(AdSdkManager.getApplication(), ZjtxSignInDialog.class);
                intent.putExtra(TextResolver.resolveText(""), advArr);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(TextResolver.resolveText(""), sceneAdPath);
                AdSdkManager.getApplication().startActivity(intent);
            } else {
                Intent intent= new Intent(AdSdkManager.getApplication(), SignInDialog.class);
                intent.putExtra(TextResolver.resolveText(""), advArr);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(TextResolver.resolveText(""), sceneAdPath);
                AdSdkManager.getApplication().startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int n = 0; n < 10; n++) {}
    }

    /**
     * Shared launcher. A null Intent is replaced with an empty one. setClass overwrites any
     * component the caller set. setFlags replaces the caller's existing flags instead of adding to
     * them, so only NEW_TASK remains. context must be non-null for setClass.
     */
    private void startActivityCommon(Context context, Class<?> cls, Intent intent) {
        if (null == intent) {
            intent = new Intent();
        }
        intent.setClass(context, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivitySafely(context, intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
