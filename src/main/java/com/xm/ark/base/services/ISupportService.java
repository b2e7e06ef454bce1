/*
 * Declares a module service for launching reward, sign-in, winning and coin dialogs, the
 * agreement, policy and withdraw pages, and a sign activity. Most calls take a SceneAdPath
 * describing the ad scene. EmptyService, a kept final subclass of BaseModuleService, carries out
 * none of these actions: every void method returns without opening a dialog or page, and
 * needShowPlayEndDialog answers false. Callers coded against the interface therefore keep running
 * when the real module is absent. None of the methods takes a listener, so callers cannot learn
 * through a callback that nothing was shown.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.AdModuleExcitationBean;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.beans.sign.SignInDialogBean;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

import org.json.JSONObject;

@Keep
public interface ISupportService extends IModuleService {

    /**
     * The name starts with an upper-case letter, unlike its siblings, so overrides must use
     * exactly this spelling or they will not compile against the interface.
     */
    void LaunchGeneralDialog(Context context, int prizeType, String token, SceneAdPath adScenePath);

    /**
     * Decides from the excitation bean whether a dialog should follow ad playback; the empty
     * implementation always answers false, so no such dialog is requested.
     */
    boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean);

    void showZjtxNewUserDialog(String pageEntrance);

    // 跳转协议
    void launchAgreementPage(Context activityContext);

    // 跳转政策页面
    void launchPolicyPage(Context activityContext);

    // 跳转提现页面
    void launchWithdrawActivity(Context activityContext);

    /**
     * Takes a caller-built Intent in addition to the Context; the empty implementation ignores
     * both.
     */
    void openSignFuliActivity(Context context, Intent intent);

    // 今日大赢金弹窗
    void openJddDialog(Context context, int dialogNum,  long coins,  SceneAdPath adSceneParams);

    // 签到弹窗
    void showSignInDialog(String pageEntrance, SceneAdPath adSceneParams);

    // 签到弹窗
    void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath adSceneParams);

    /**
     * @param qzxSignInBean 签到的数据
     */
    void showQzxSignInDialog(QzxSignInDialogBean qzxSignInBean, SceneAdPath adSceneParams);

    /**
     * Winning-dialog entry chosen by a type string; the overloads below take a prepared
     * GeneralWinningDialogBean instead.
     */
    void showGeneralWinningDialog(String type, @NonNull SceneAdPath adSceneParams);

    void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath adSceneParams);

    /**
     * Same parameters as the bean overload above, but exposed under a separate name, so
     * implementations must provide both.
     */
    void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath adSceneParams);

    // 增加金币弹窗
    void openAddCoinDialog(Context context, JSONObject jsonObject);

    /**
     * Records the time a reward dialog was last shown automatically for this entrance; the empty
     * implementation keeps nothing, so later reads elsewhere see no record.
     */
    void recordLastAutoShowRewardDialogTime(String pageEntrance);


    /**
     * Fallback kept under its exact name so it stays available when no real support module is
     * supplied.
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ISupportService {
        /**
         * Public message text resolved once at class load through TextResolver; none of the empty
         * methods below passes it anywhere.
         */
        public static final String ERROR_MSG = TextResolver.resolveText("");

        @Override
        public void LaunchGeneralDialog(Context context, int prizeType, String token, SceneAdPath adScenePath) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public boolean needShowPlayEndDialog(AdModuleExcitationBean adModuleExcitationBean) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }

        @Override
        public void showZjtxNewUserDialog(String pageEntrance) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void launchAgreementPage(Context activityContext) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void launchPolicyPage(Context activityContext) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void launchWithdrawActivity(Context activityContext) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void openSignFuliActivity(Context context, Intent intent) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void openJddDialog(Context context, int dialogNum, long coins, SceneAdPath adSceneParams) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        @Override
        public void showSignInDialog(String pageEntrance, SceneAdPath adSceneParams) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void showSignInDialog(SignInDialogBean signInDialogBean, SceneAdPath adSceneParams) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void showQzxSignInDialog(QzxSignInDialogBean qzxSignInBean, SceneAdPath adSceneParams) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath adSceneParams) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        @Override
        public void showGeneralWinningDialog(String type, @NonNull SceneAdPath adSceneParams) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void showGeneralWinningDialog2(GeneralWinningDialogBean generalWinningDialogBean, @NonNull SceneAdPath adSceneParams) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }


        @Override
        public void openAddCoinDialog(Context context, JSONObject jsonObject) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void recordLastAutoShowRewardDialogTime(String pageEntrance) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }


}
