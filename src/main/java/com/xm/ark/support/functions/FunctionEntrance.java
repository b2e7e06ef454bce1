/*
 * Opens in-app pages and promotion links through static entry points that keep no state of their
 * own, so each call stands alone. Most entries build a launch string by wrapping a host from
 * NetSeverUtils (getBaseHost or getHost2) between TextResolver pieces and hand it to
 * LaunchUtils.launchFromJson. The two promotion entries instead pass a position to the
 * PromoteManager instance obtained for the given context. Several page entries read the product id
 * and current channel from the IModuleSceneAdService found through ModuleService and append them
 * to the address. The agreement and policy entries prefer an address configured on that service
 * and fall back to a built one only when it is empty.
 */
package com.xm.ark.support.functions;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.functions.promote.IPromoteCallback;
import com.xm.ark.support.functions.promote.PromoteManager;
import com.xm.ark.support.functions.setting.SettingBean;

public class FunctionEntrance {

    /**
     * 获取推广链接
     *
     * @param context
     * @param position
     * @param promoteCallback
     */
    public static void getPromoteLink(Context context, final int position, IPromoteCallback promoteCallback) {
        // The link for the position is looked up by the PromoteManager instance for this context;
        // this method returns nothing, so the caller receives the result only through
        // promoteCallback.
        PromoteManager.getInstance(context).getLink(position, promoteCallback);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 跳转推广链接页面
     *
     * @param context
     * @param position
     */
    public static void launchPromoteLinkPage(Context context, final int position) {
        // Uses the same PromoteManager lookup as getPromoteLink, but asks the manager to open the
        // link for the position instead of handing it back.
        PromoteManager.getInstance(context).jumpLink(position);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 转盘页面入口，当前不执行跳转
     *
     * @param context
     */
    public static void launchWheelActivity(Context context) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 跳转刮刮卡页面
     *
     * @param context
     */
    public static void launchScratchCard(Context context) {
        // The launch argument is the base host wrapped between two resolved pieces; with Java
        // string concatenation, a null host would appear as the text "null" inside the argument
        // instead of failing here.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + NetSeverUtils.getBaseHost() + TextResolver.resolveText(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 跳转提现页面
     *
     * @param context
     */
    public static void launchWithDrawActivity(Context context) {
        // Built on getHost2 rather than getBaseHost, so this entry follows the second host and not
        // the base host used by the scratch card, magic store, fruit machine, treasure and idiom
        // entries.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + NetSeverUtils.getHost2() + TextResolver.resolveText(""));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 跳转魔法商店页面
     *
     * @param context
     */
    public static void launchMagicStore(Context context) {
        // Built the same way as launchScratchCard, from getBaseHost between two resolved pieces.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + NetSeverUtils.getBaseHost() + TextResolver.resolveText(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 跳转水果机页面
     *
     * @param context
     */
    public static void launchFruitMachine(Context context) {
        // Same base-host construction as launchScratchCard.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + NetSeverUtils.getBaseHost() + TextResolver.resolveText(""));
        for (int i = 0; i < 10; i++) {}
    }


    /**
     * 跳转宝藏页签界面
     *
     * @param context
     */
    public static void launchTreasureActivity(Context context) {
        // Same base-host construction as launchScratchCard.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + NetSeverUtils.getBaseHost() + TextResolver.resolveText(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 跳转用户数据列表界面
     *
     * @param context
     */
    public static void launchUserDataList(Context context) {
        // Product id and current channel come from the scene ad service found through
        // ModuleService and become part of the page address.
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        // Piece order is host, resolved piece, prdId, resolved piece, curChannel. Neither value is
        // checked, so an empty prdId leaves the two resolved pieces next to each other.
        String url = NetSeverUtils.getHost2() + TextResolver.resolveText("") + prdId + TextResolver.resolveText("") + curChannel;
        // The assembled url is wrapped once more in resolved pieces before it is passed to
        // launchFromJson.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + url + TextResolver.resolveText(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 跳转 CallPay 页面
     *
     * @param context
     */
    public static void launchCallPayPage(Context context) {
        // Uses getHost2, like the withdraw and feedback entries, rather than the base host.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + NetSeverUtils.getHost2() + TextResolver.resolveText(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 跳转成语页面
     *
     * @param context
     */
    public static void launchNewIdiomActivity(Context context) {
        // Same base-host construction as launchScratchCard.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + NetSeverUtils.getBaseHost() + TextResolver.resolveText(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 跳转用户反馈界面
     *
     * @param context
     */
    public static void launchUserFeedBackActivity(Context context) {
        // Same getHost2 construction as launchWithDrawActivity.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + NetSeverUtils.getHost2() + TextResolver.resolveText(""));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     *
     * 打开应用权限页
     *
     * @param context
     */
    public static void appPermissionsPage(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        // Assembled like the address in launchUserDataList: getHost2, product id, then channel,
        // joined by resolved pieces.
        String appPermissionsPageUrl = NetSeverUtils.getHost2() + TextResolver.resolveText("") + prdId + TextResolver.resolveText("") + curChannel;
        // Wrapped once more in resolved pieces before launch, as in launchUserDataList.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + appPermissionsPageUrl + TextResolver.resolveText(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     *
     * 依赖第三方sdk界面
     *
     * @param context
     */
    public static void relyThirdSDKPage(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        // Same host, product id and channel layout as launchUserDataList and appPermissionsPage.
        String relyThirdSDKPageUrl = NetSeverUtils.getHost2() + TextResolver.resolveText("") + prdId + TextResolver.resolveText("") + curChannel;
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + relyThirdSDKPageUrl + TextResolver.resolveText(""));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     *
     * 跳转用户协议，未配置地址时使用默认地址
     *
     * @param context
     */
    public static void launchAgreementPage(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        // A configured agreement address on the service takes priority over the built default.
        String agreementPageUrl = service.getAgreementPageUrl();
        // The default is built before the check, so getPrdId and getCurChannel are called even
        // when a configured address is then used.
        String defaultUrl = NetSeverUtils.getHost2() + TextResolver.resolveText("") + prdId + TextResolver.resolveText("") + curChannel;
        // TextUtils.isEmpty counts both null and "" as missing, but does not trim. A configured
        // value of a single space is therefore kept and launched as is.
        if (TextUtils.isEmpty(agreementPageUrl)) {
            agreementPageUrl = defaultUrl;
        }
        // Whichever address was chosen gets the same outer wrapping before launch.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + agreementPageUrl + TextResolver.resolveText(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     *
     * 跳转隐私页面，未配置地址时使用默认地址
     *
     * @param context
     */
    public static void launchPolicyPage(Context context) {
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        String prdId = service.getPrdId();
        String curChannel = service.getCurChannel();
        // A configured policy address on the service takes priority; the fallback below mirrors
        // launchAgreementPage.
        String policyPageUrl = service.getPolicyPageUrl();
        String defaultUrl = NetSeverUtils.getHost2() + TextResolver.resolveText("") + prdId + TextResolver.resolveText("") + curChannel;
        // Null or "" selects the default built from getHost2, product id and channel.
        // Whitespace-only values are kept.
        if (TextUtils.isEmpty(policyPageUrl)) {
            policyPageUrl = defaultUrl;
        }
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + policyPageUrl + TextResolver.resolveText(""));
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 跳转设置页面
     *
     * @param context
     * @param settingBean
     */
    public static void launchSettingActivity(Context context, SettingBean settingBean) {
        // Only getHost2 and one resolved piece form this address; no product id or channel is
        // appended.
        String setUrl = NetSeverUtils.getHost2() + TextResolver.resolveText("");
        // The address is wrapped between two resolved pieces before launch, like the other
        // entries.
        LaunchUtils.launchFromJson(context, TextResolver.resolveText("") + setUrl + TextResolver.resolveText(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
