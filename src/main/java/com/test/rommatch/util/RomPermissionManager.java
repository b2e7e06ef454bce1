/*
 * Holds the permission-guide state for the app. A lazily created singleton carries the per-ROM
 * config, the accessibility guide helper and the intent table, while static fields hold the app
 * context, app name, package name, the permission map and list, and a code-to-message table.
 * initialize(context, config) stores the context and config, preloads PermissionHelper, sizes the
 * dialog from available memory, starts PermissionDownloadService and sends device properties to
 * the SensorsData profile. init(context, permissions) fills the static permission map and list.
 * Getters fall back to "", 0, true or false while no config is set, and requestPermission picks a
 * PermissionHelper entry point by RomUtils2.isSixthRom().
 */
package com.test.rommatch.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.callshow.TextResolver;
import com.imusic.ringshow.accessibilitysuper.cmshow.AccessibilityGuideHelper;
import com.imusic.ringshow.accessibilitysuper.ui.AccessibilityGuideCallback;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.PermissionConfig2;
import com.test.rommatch.service.PermissionDownloadService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.IntentConfig;
import unnamed.IntentItem;
import unnamed.ListenerHolder;

public class RomPermissionManager{

    private static RomPermissionManager instance;

    /**
     * Assigned only by initialize; until then it is null, so every config getter returns its
     * fallback value.
     */
    private PermissionConfig2 permissionConfig;
    private AccessibilityGuideHelper accessibilityHelper;
    /**
     * Only searched by getIntentByCode; stays null until setIntentConfig is called.
     */
    private IntentConfig intentConfig;

    public static RomPermissionManager getInstance() {
        if(instance == null){
            instance = new RomPermissionManager();
        }
        return instance;
    }

    //版本信息
    public String getRomVersion() {
        // Returns the config title, or "" before initialize; initialize also sends this value as a
        // profile property.
        if(permissionConfig != null) {
            return permissionConfig.getTitle();
        }
        return "";
    }

    public String getRomCode(){
        if(permissionConfig != null){
            return permissionConfig.getMessage();
        }
        return "";
    }

    //判断是否显示说明页
    public boolean shouldShowGuide(){
        // With no config this returns true, so the guide page is shown by default.
        if(permissionConfig != null){
            return permissionConfig.getSkipIfOpen();
        }
        return true;
    }

    public void setIntentConfig(IntentConfig config){
        intentConfig = config;
    }

    /**
     * Linear scan where the first item with a matching code wins. For example, with items coded
     * [1, 3], code 3 returns the second item's intent. Null comes back when there is no config, no
     * item list or no match.
     */
    public Intent getIntentByCode(int code){
        if(intentConfig != null && intentConfig.getItems() != null) {
            for (IntentItem item : intentConfig.getItems()) {
                if(item.getCode() == code) return item.getIntentHolder().getIntent();
            }
        }
        return null;
    }

    //按钮上的文字
    public String getConfigName() {
        if(permissionConfig != null) {
            return permissionConfig.getButtonText();
        }
        return "";
    }

    /**
     * Returns 0 without a config; GuideToastView passes this value to EventTracker.colorForCode to
     * pick its highlight colour.
     */
    public int getConfigCode() {
        if(permissionConfig != null) {
            return permissionConfig.getRequestCode();
        }
        return 0;
    }

    /**
     * Same as the three-argument overload with goGuidePage set to true. The two helpers take their
     * arguments in different orders: goGuidePage comes before requestCode in
     * startSelectedPermissionList and after it in startPermissionList.
     */
    public void requestPermission(Activity activity,int requestCode){
        if(RomUtils2.isSixthRom()) {
            PermissionHelper.startSelectedPermissionList(activity, true, requestCode);
        }else {
            PermissionHelper.startPermissionList(activity, requestCode, true);
        }
    }

    public void requestPermission(Activity activity,int requestCode, boolean goGuidePage){
        if(RomUtils2.isSixthRom()) {
            PermissionHelper.startSelectedPermissionList(activity, goGuidePage, requestCode);
        }else {
            PermissionHelper.startPermissionList(activity, requestCode, goGuidePage);
        }
    }

    public void requestPermission(Fragment fragment,int requestCode, boolean goGuidePage){
        if(RomUtils2.isSixthRom()) {
            PermissionHelper.startSelectedPermissionListFromFragment(fragment, goGuidePage, requestCode);
        }else {
            PermissionHelper.startPermissionListFromFragment(fragment, requestCode, goGuidePage);
        }
    }

    /**
     * Opens the list at the entry for the given code, with no ROM branching, unlike
     * requestPermission.
     */
    public void openPermissionPage(Activity activity, int requestCode, int code) {

        PermissionHelper.startPermissionListAt(activity, code, requestCode);

    }

    public void openPermissionPage(Fragment fragment, int requestCode, int code) {

        PermissionHelper.startPermissionListAtFromFragment(fragment, code, requestCode);

    }
    public static int displayType;

    /**
     * Shared context, written by setContext and by initialize, which always overwrite it, and by
     * init, which only sets it when it is still null.
     */
    private static Context appContext;
    private static String appName = "";
    private static String packageName = "";
    /** 各权限状态 key： 权限类型 value：权限*/
    public static final HashMap<Integer, AutoPermission> permissionMap = new LinkedHashMap<Integer, AutoPermission>();
    /**
     * Holds the same list reference that was passed to init, not a copy.
     */
    public static ArrayList<AutoPermission> permissionList;
    /**
     * Set by initialize from available memory; it stays 0 if initialize has not run or the memory
     * lookup threw.
     */
    public static int dialogHeight;

    /**
     * Raw ArrayMap keyed by boxed Integer codes and filled once in the static block when the class
     * loads.
     */
    public static ArrayMap messageByCode = new ArrayMap();

    static {
        // The text for code 1 depends on RomUtils2.isFifthRom() as evaluated at class-load time.
        messageByCode.put(1,
                TextResolver.resolveText(RomUtils2.isFifthRom() ? "" : ""));
        messageByCode.put(3,
                TextResolver.resolveText(""));
        messageByCode.put(2,
                TextResolver.resolveText(""));
        messageByCode.put(31,
                TextResolver.resolveText(""));
        messageByCode.put(32,
                TextResolver.resolveText(""));
        messageByCode.put(100,
                TextResolver.resolveText(""));
        messageByCode.put(-1,
                TextResolver.resolveText(""));
    }

    /**
     * 获取包名
     * @return
     */
    public static String getPackageName2() {
        return packageName;
    }

    /**
     * 获取编码对应的消息
     *
     * @param errCode 编码
     * @return 消息
     */
    public static String getMessage(int errCode) {
        // Returns null for any code not in the table, for example 4.
        return (String) messageByCode.get(errCode);
    }

    /**
     * volatile plus the synchronized accessors below make a value set on one thread visible on
     * others.
     */
    private static volatile boolean enabled = true;

    public static synchronized void setEnabled(boolean value) {
        enabled = value;
    }

    public static void setContext(Context context){
        appContext = context;
    }

    public static String getAppName(){
        return appName;

    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    /**
     * The passed context is used only when appContext is still null, so a context given earlier
     * through setContext or initialize takes precedence. Utils.init always receives the argument.
     * When a context is available, permissions must be non-null because the loop reads it. Returns
     * this for chaining.
     */
    public RomPermissionManager init(final Context context, ArrayList<AutoPermission> permissions) {
        if (appContext == null) {
            appContext = context;
        }
        if (appContext != null) {
            appName = AppInfoUtils.getAppName(appContext.getApplicationContext(), appContext.getApplicationContext().getPackageName());
            packageName = appContext.getApplicationContext().getPackageName();
            // Clearing first means a second init replaces the earlier entries instead of merging
            // with them.
            permissionMap.clear();
            permissionList = permissions;
            for(int i=0; i<permissions.size(); i++) {
                permissionMap.put(permissions.get(i).getPermissionCode(), permissions.get(i));
            }
        }
        Utils.init(context);

        return this;
    }

    public static io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    //开始无障碍说明流程
    public void startAccessibilityGuide(Activity context,AccessibilityGuideCallback callback,
                                        ListenerHolder.ResultListener listener){
        // The guide is shown only after a context has been set; otherwise the call does nothing.
        if(appContext != null){
                // A new helper is created on each call and replaces the field, so dismissGuide
                // only reaches the most recently shown guide.
                accessibilityHelper = new AccessibilityGuideHelper(40, 0);
                accessibilityHelper.setListener(listener);
                accessibilityHelper.show(context, callback);
        }
    }

    public void dismissGuide(){
        if(accessibilityHelper != null){
            accessibilityHelper.dismiss();
        }
    }

    /**
     * Reports the config's showRetain flag, and false before initialize.
     */
    public boolean isSupported() {
        if (permissionConfig != null) {
            return permissionConfig.getShowRetain();
        } else {
            return false;
        }
    }

    private String romName;

    public String getRomName(){
        return romName;
    }

    public void setRomName(String romName){this.romName = romName;}

    /**
     * Stores the context and config before anything else, because the property block below reads
     * them back through getInstance(). Those reads reflect this config only when initialize was
     * called on the singleton.
     */
    public void initialize(Context context, PermissionConfig2 config) {
        appContext = context;
        permissionConfig = config;

        PermissionHelper.preload(context);

        try {
            // The broad catch covers a failed lookup or cast. In that case dialogHeight keeps its
            // previous value and the method continues on to the download step.
            ActivityManager am = (ActivityManager) appContext.getSystemService(TextResolver.resolveText(""));
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);

            // 可用内存不超过阈值时使用较大的高度
            if(RomUtils2.isFirstRom() && TextResolver.resolveText("").equals(RomUtils2.getRomVersion())){
                // availMem is in bytes, so /1024/1024 gives MiB. At 900 MiB this branch, with its
                // 1000 threshold, gives 600, while the other branch, with its 800 threshold, gives
                // 460.
                dialogHeight = (info.availMem / 1024 / 1024) > 1000 ? 460 : 600;
            }else{
                dialogHeight = (info.availMem / 1024 / 1024) > 800 ? 460 : 600;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The download starts whether or not the memory step succeeded.
        PermissionDownloadService.startDownload(context, null, null);

        JSONObject properties = new JSONObject();
        // A JSONException from any put skips the remaining puts and the profileSet call.
        try {
            properties.put(TextResolver.resolveText(""), getInstance().getRomVersion());
            properties.put(TextResolver.resolveText(""), getInstance().getRomCode());
            properties.put(TextResolver.resolveText(""), Build.MODEL);
            properties.put(TextResolver.resolveText(""), Build.VERSION.RELEASE);
            properties.put(TextResolver.resolveText(""), RomUtils2.getRomVersion());
            properties.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
            properties.put(TextResolver.resolveText(""), Build.BRAND);
            SensorsDataAPI.sharedInstance().profileSet(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the config's own map, not the static permissionMap. When that map is missing, a new
     * empty HashMap is returned on each call, so changes to it are not kept.
     */
    public Map<Integer, AutoPermission> getPermissionMap() {
        if (permissionConfig != null && permissionConfig.getPermissions() != null) {
            return permissionConfig.getPermissions();
        }
        return new HashMap<>();
    }

    public Context getContext() {
        return appContext;
    }

    //创建跳转权限详情页的Intent
    public Intent createPermissionIntent() {
        Intent intent = new Intent();
        intent.setAction(TextResolver.resolveText(""));
        // packageName is the static value set by init, so it is "" until init has run with a
        // context.
        intent.setData(Uri.fromParts(TextResolver.resolveText(""), packageName, null));
        return intent;
    }


}
