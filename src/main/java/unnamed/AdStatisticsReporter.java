/*
 * Assembles advertising analytics events and hands them to the event reporting manager. The
 * constructor gathers device, OS, screen and app parameters once into an immutable map held by a
 * lazily created singleton. Each event copies that map into a new JSONObject and adds network
 * type, city and a report timestamp. It then merges the caller's fields and writes a few final
 * entries after the merge. The public static report methods fill a JSONObject from a
 * StatisticsAdBean, AdEventBean or AdRecordBean, mostly through shared field helpers, and pass it
 * to uploadEvent or sendEvent. Only uploadEvent can also forward an event to the third-party
 * StatisticsProvider.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.controller.EventReportManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdEventBean;
import com.xm.ark.adcore.ad.statistics.bean.AdRecordBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.StatisticsProvider;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报
 */
public class AdStatisticsReporter {

    public static String tag = TextResolver.resolveText("");

    // 默认公参
    private final Map<String, Object> commonParams;

    /**
     * Maps result codes to the message text that counts as a match in matchesConfigValue; a code
     * missing from the map never matches. It is filled once in the static block and only read
     * afterwards.
     */
    private static final Map<Integer, String> codeMessages = new HashMap<>();

    static {
        // Each entry pairs one result code with its accepted message text, which may hold several
        // messages joined by the separator that matchesConfigValue splits on.
        codeMessages.put(310001, TextResolver.resolveText(""));
        codeMessages.put(40021, TextResolver.resolveText(""));
        codeMessages.put(40006, TextResolver.resolveText(""));
        codeMessages.put(40004, TextResolver.resolveText(""));
        codeMessages.put(40003, TextResolver.resolveText(""));
        codeMessages.put(20001, TextResolver.resolveText(""));
        codeMessages.put(6000, TextResolver.resolveText(""));
        codeMessages.put(5004, TextResolver.resolveText(""));
        codeMessages.put(200, "");
    }

    /**
     * 单例持有者
     */
    private static class InstanceHolder {
        /**
         * Created by the class initializer of InstanceHolder, so the reporter and its device
         * probing are only built on the first getInstance call, and the JVM's class initialization
         * runs it only once even across threads.
         */
        private static final AdStatisticsReporter instance;

        static {
            instance = new AdStatisticsReporter();
        }
    }

    /**
     * Runs once through the holder and needs AdSdkManager.getContext() to be usable by then,
     * because every device lookup below goes through it. Several values are stored under two keys,
     * so readers expecting either key find them.
     */
    AdStatisticsReporter() {
        Map<String, Object> commonParams = new HashMap<>();
        // The two nested putAndGetKey calls run inside-out against the same map. The inner call's
        // result feeds the outer call, and the key the outer call returns is where the OS version
        // is stored next.
        String osvKey = ParamKeyHelper.putAndGetKey("", commonParams,
                ParamKeyHelper.putAndGetKey("", commonParams, TextResolver.resolveText(""), ""), "");

        String osv = Build.VERSION.RELEASE;
        // Build.VERSION.RELEASE can be null, so a fixed fallback text is stored instead and the
        // key is always present.
        commonParams.put(osvKey, osv == null ? TextResolver.resolveText("") : osv);
        commonParams.put(TextResolver.resolveText(""), osv == null ? TextResolver.resolveText("") : osv);

        //设备id
        commonParams.put(TextResolver.resolveText(""), Machine.getAndroidId(AdSdkManager.getContext()));
        commonParams.put(TextResolver.resolveText(""), Machine.getAndroidId(AdSdkManager.getContext()));
        //手机厂商
        String manufacturer = Build.BRAND;
        commonParams.put(TextResolver.resolveText(""), manufacturer);
        //设备型号
        String deviceModel = Build.MODEL;
        // An empty or null model stores a fallback value under a key obtained from ParamKeyHelper.
        // Otherwise the trimmed model goes under two keys, so " Pixel " is reported as "Pixel".
        if (TextUtils.isEmpty(deviceModel)) {
            commonParams.put(ParamKeyHelper.putAndGetKey("", commonParams, TextResolver.resolveText(""), ""),
                    TextResolver.resolveText(""));
        } else {
            commonParams.put(TextResolver.resolveText(""), deviceModel.trim());
            commonParams.put(TextResolver.resolveText(""), deviceModel.trim());
        }
        //app版本号
        try {
            // getPackageInfo can throw NameNotFoundException. The empty catch then leaves all
            // three app version entries out of the common parameters rather than failing
            // construction.
            PackageManager manager = AdSdkManager.getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AdSdkManager.getContext().getPackageName(), 0);
            commonParams.put(TextResolver.resolveText(""), info.versionName);
            commonParams.put(TextResolver.resolveText(""), info.versionCode);
            commonParams.put(TextResolver.resolveText(""), info.versionName);
        } catch (Exception e) {
        }
        //设备高、宽
        DisplayMetrics metrics = AdSdkManager.getContext().getResources().getDisplayMetrics();
        // Metrics sizes are only the starting values; the real display size below replaces them
        // when the WindowManager lookup succeeds.
        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        try {
            //使用屏幕真实尺寸
            Display display = ((WindowManager) AdSdkManager.getContext()
                    .getSystemService(TextResolver.resolveText("")))
                    .getDefaultDisplay();
            // The rotation is read together with the real size so the helper calls below can pick
            // width and height values according to the display's current orientation.
            int rotation = display.getRotation();
            Point size = new Point();
            display.getRealSize(size);
            deviceWidth = size.x;
            deviceHeight = size.y;
            // Each of the four values is chosen by a StatisticsDataAUtils helper from the rotation
            // and the real width and height. Each helper kind fills two keys, so the same value
            // appears under paired names.
            commonParams.put(TextResolver.resolveText(""), StatisticsDataAUtils.pickWhenZeroOrTwo(rotation, deviceWidth, deviceHeight));
            commonParams.put(TextResolver.resolveText(""), StatisticsDataAUtils.pickWhenOutside(rotation, deviceWidth, deviceHeight));
            commonParams.put(TextResolver.resolveText(""), StatisticsDataAUtils.pickWhenZeroOrTwo(rotation, deviceWidth, deviceHeight));
            commonParams.put(TextResolver.resolveText(""), StatisticsDataAUtils.pickWhenOutside(rotation, deviceWidth, deviceHeight));
        } catch (Exception e) {
            // The catch reports whatever width and height were last assigned. If getRealSize
            // already ran before a later call threw, these are the real sizes; otherwise they are
            // the DisplayMetrics values.
            commonParams.put(TextResolver.resolveText(""), deviceWidth);
            commonParams.put(TextResolver.resolveText(""), deviceHeight);
            commonParams.put(TextResolver.resolveText(""), deviceWidth);
            commonParams.put(TextResolver.resolveText(""), deviceHeight);
        }
        //设备标示
        String mDeviceAaid = Machine.getDeviceAndroidId(AdSdkManager.getContext());
        // The device identifier is only written when non-empty, so events from a device without
        // one simply lack both keys.
        if (!TextUtils.isEmpty(mDeviceAaid)) {
            commonParams.put(TextResolver.resolveText(""), mDeviceAaid);
            commonParams.put(TextResolver.resolveText(""), mDeviceAaid);
        }
        commonParams.put(TextResolver.resolveText(""), AdSdkManager.getProductId());
        commonParams.put(TextResolver.resolveText(""), 22836);

        commonParams.put(ParamKeyHelper.putAndGetKey("", commonParams,
                ParamKeyHelper.putAndGetKey("", commonParams, TextResolver.resolveText(""), ""), ""),
                TextResolver.resolveText(""));

        // Wrapping the map makes the shared defaults read-only. buildCommonParams copies them into
        // a fresh JSONObject per event, so per-event values never leak into later events.
        this.commonParams = Collections.unmodifiableMap(commonParams);
    }

    /**
     * Same assembly as sendEvent, plus an optional second destination. The event name must be
     * non-null because it is compared with equals. A JSONException drops the event silently
     * without reporting anything.
     */
    public void uploadEvent(String event, JSONObject customParams) {
        try {
            // 对外输出的参数
            JSONObject commonParams = buildCommonParams(event, customParams);
            // The report manager always gets the event first; the third-party forward below only
            // happens after this call returns normally.
            EventReportManager.getInstance(AdSdkManager.getContext()).reportEvent(event, commonParams);
            // 第三方统计上报
            if (event.equals(TextResolver.resolveText("")) || event.equals(TextResolver.resolveText(""))) {
                // Only two event names are forwarded to StatisticsProvider. Every other name
                // reaches the report manager only, and events sent through sendEvent never reach
                // the third-party provider.
                StatisticsProvider.getInstance().execUpload(AdSdkManager.getContext(), event, commonParams);
            }
        } catch (JSONException e) {
        }
    }

    /**
     * 发送埋点数据
     *
     * @param event
     * @param customParams
     */
    public void sendEvent(String event, JSONObject customParams) {
        // Used by reportJson and the AdEventBean reporters. Any JSONException while building the
        // parameters means the event is skipped without notice.
        try {
            // 公共参数组装
            JSONObject commonParams = buildCommonParams(event, customParams);
            EventReportManager.getInstance(AdSdkManager.getContext()).reportEvent(event, commonParams);
        } catch (JSONException e) {
        }
    }

    /**
     * Builds the full payload for one event. The default parameters come first, then network, city
     * and time, then the caller's fields. A few entries written after the merge take precedence
     * over same-named keys from customParams. The debug branch only formats a log copy and does
     * not change the returned object.
     */
    private JSONObject buildCommonParams(String eventName, JSONObject customParams) throws JSONException {
        // A new JSONObject is built from the read-only map on each call, so later puts modify only
        // this event's copy.
        JSONObject data = new JSONObject(commonParams);

        String networkType = NetworkTypeUtil.getNetworkType(AdSdkManager.getContext());
        data.put(TextResolver.resolveText(""), networkType);
        //城市
        WxUserLoginResult userLoginResult = ModuleService.getService(IUserService.class).getWxUserInfo();
        // A null login result gives a null city. org.json removes a key put with a null value, so
        // the city entry is then absent rather than null.
        String mLastLocation = userLoginResult != null ? userLoginResult.getCurrentCity() : null;
        data.put(TextResolver.resolveText(""), mLastLocation);
        //数据上报时间
        data.put(TextResolver.resolveText(""), new Timestamp(System.currentTimeMillis()).toString());

        // The caller's fields are merged into data, so they can add to or meet keys already
        // written. Anything put after this line is written last for this event.
        StatisticsDataAUtils.mergeJson(customParams, data);
        // 增加标签
        data.put(TextResolver.resolveText(""), networkType.equals(TextResolver.resolveText("")));
        // 再次写入网络类型
        data.put(TextResolver.resolveText(""), networkType);
        data.put(TextResolver.resolveText(""), true);

        // In debug builds, events whose name starts with a certain prefix are logged with only the
        // caller's fields; all others are logged with the full merged payload.
        if (AdSdkManager.isDebug()) {
            JSONObject log = new JSONObject();
            if(eventName.startsWith(TextResolver.resolveText(""))){
                log.put(eventName, customParams);
            } else {
                log.put(eventName, data);
            }

            JsonUtils.formatJson(log.toString());
        }
        return data;
    }

    /**
     * Returns true only when the code is in codeMessages and the message is accepted for it. An
     * empty or null entry accepts every message, an entry without the separator needs an exact
     * match, and a multi-part entry accepts any one of its parts.
     */
    private static boolean matchesConfigValue(int code, String message) {
        Map<Integer, String> priorityError = codeMessages;
        // Codes absent from the table fall straight through to false, whatever the message.
        if (priorityError.containsKey(code)) {
            String representValue = priorityError.get(code);
            // TextUtils.isEmpty is true for both null and "", so any code whose entry has no text
            // matches every message, including a null message.
            if (TextUtils.isEmpty(representValue)) {
                return true;
            }
            if (representValue == null) {
                return false;
            }
            // Without the separator the whole entry must equal the message exactly; equals is
            // case-sensitive and a null message gives false.
            if (!representValue.contains(TextResolver.resolveText(""))) {
                return representValue.equals(message);
            }
            // 多个取值时逐一比较
            String[] comparedValues = representValue.split(TextResolver.resolveText(""));
            // The separator is passed to String.split, which treats it as a regular expression.
            // For an entry made of two messages joined by it, a message equal to either part
            // returns true.
            for (String temp : comparedValues) {
                if (temp.equals(message)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 按照 JSON 格式进行上报
     *
     * @param jsonReport
     * @param eventParma
     */
    public static void reportJson(String jsonReport, JSONObject eventParma) {
        // Static entry point for callers outside the ad beans. It goes through sendEvent, so these
        // events are never forwarded to StatisticsProvider.
        AdStatisticsReporter.getInstance().sendEvent(jsonReport,
                eventParma);
    }

    private static final AdStatisticsReporter getInstance() {
        // Touching InstanceHolder here is what triggers construction of the singleton on first
        // use.
        return InstanceHolder.instance;
    }

    /**
     * 附加事件数据
     *
     * @param obj
     * @param ad
     */
    private static void appendEventData(JSONObject obj, StatisticsAdBean ad) {
        // The ad's extra event data is optional and is only merged when present. Every reporter
        // calls this after its own fields, so the merge runs last.
        if (ad.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.mergeJson(ad.getEventDataJsonObject(), obj);
        }
    }

    /**
     * Writes the position, configuration and user location fields that putAdFields, reportAdLoad
     * and reportConfigResult share. A JSONException stops the remaining puts here, but it is
     * caught locally, so the caller keeps building and still uploads what was written. The ad must
     * be non-null, because a NullPointerException is not caught.
     */
    private static void putPositionFields(StatisticsAdBean ad, JSONObject obj) {
        try {
            obj.put(TextResolver.resolveText(""), ad.getPositionId());
            obj.put(TextResolver.resolveText(""), ad.getAdPosId());
            obj.put(TextResolver.resolveText(""), ad.getAdPosDbId());
            // 增加虚拟广告位
            String vAdPosId = ad.getvAdPosId();
            // When the ad has no virtual position id, its real position id and name fill the
            // virtual-position keys, so those keys are always written.
            if (TextUtils.isEmpty(vAdPosId)) {
                obj.put(TextResolver.resolveText(""), ad.getAdPosId());
                obj.put(TextResolver.resolveText(""), ad.getAdPosName());
            } else {
                obj.put(TextResolver.resolveText(""), vAdPosId);
                obj.put(TextResolver.resolveText(""), ad.getvAdPosName());
            }
            obj.put(TextResolver.resolveText(""), ad.getAdPosName());
            obj.put(TextResolver.resolveText(""), ad.getAdPositionType());
            obj.put(TextResolver.resolveText(""), ad.getAdPositionTypeName());
            obj.put(TextResolver.resolveText(""), ad.getShowLimit());
            obj.put(TextResolver.resolveText(""), ad.getEcpmLimit());
            obj.put(TextResolver.resolveText(""), AdConfigManager.getInstance().getConfigId());
            obj.put(TextResolver.resolveText(""), AdSdkManager.getParams().isSupportGroupPackages());
            obj.put(TextResolver.resolveText(""), ad.getLoadMode());

            if (!TextUtils.isEmpty(ad.getCsjRequestId())){
                obj.put(TextResolver.resolveText(""), ad.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(ad.getPlacementRequestId())){
                obj.put(TextResolver.resolveText(""), ad.getPlacementRequestId());
            }

            // The user service and its login result may both be missing. IP and city are then left
            // out rather than written as null.
            IUserService userService = ModuleService.getService(IUserService.class);
            if (userService != null){
                WxUserLoginResult param = userService.getWxUserInfo();
                if (param != null){
                    String ip = param.getCurrentIp();
                    String city = param.getCurrentCity();
                    obj.put(TextResolver.resolveText(""), ip);
                    obj.put(TextResolver.resolveText(""), city);
                }
            }
        } catch (JSONException exp) {
            // A failed put is only logged, so the event may go out with a partial set of position
            // fields.
            exp.printStackTrace();
        }
    }

    /**
     * 广告上报基本字段
     *
     * @param ad
     * @param obj
     */
    private static void putAdFields(StatisticsAdBean ad, JSONObject obj) {
        // Position fields first, then source, strategy and creative fields. Like putPositionFields
        // it catches its own JSONException, so a failure here leaves later ad fields unset without
        // stopping the report.
        putPositionFields(ad, obj);
        try {
            obj.put(TextResolver.resolveText(""), ad.getSourceId());
            obj.put(TextResolver.resolveText(""), ad.getPlacementId());
            obj.put(TextResolver.resolveText(""), ad.getMediation());
            obj.put(TextResolver.resolveText(""), ad.getMediationId());
            obj.put(TextResolver.resolveText(""), ad.getStgId());
            obj.put(TextResolver.resolveText(""), ad.getStgName());
            obj.put(TextResolver.resolveText(""), ad.getCrowdId());
            obj.put(TextResolver.resolveText(""), ad.getAdModule());
            obj.put(TextResolver.resolveText(""), ad.getAdModuleName());
            obj.put(TextResolver.resolveText(""), ad.getStgType());

            // A value of -1 is treated as "not set" and omitted; any other value, including 0, is
            // reported.
            long bestWaitingMilliseconds = ad.getStratifyBestWaiting();
            if (bestWaitingMilliseconds != -1) {
                obj.put(TextResolver.resolveText(""), bestWaitingMilliseconds);
            }
            // The optional text fields in this block are written only when non-empty, so an absent
            // or blank value leaves its key out of the payload.
            if (!TextUtils.isEmpty(ad.getAderIds())) {
                obj.put(TextResolver.resolveText(""), ad.getAderIds());
            }
            // adFromId
            if (!TextUtils.isEmpty(ad.getAdFromId())) {
                obj.put(TextResolver.resolveText(""), ad.getAdFromId());
            }
            // appName
            if (!TextUtils.isEmpty(ad.getAdAppName())) {
                obj.put(TextResolver.resolveText(""), ad.getAdAppName());
            }
            // packageName
            if (!TextUtils.isEmpty(ad.getAdAppPackageName())) {
                obj.put(TextResolver.resolveText(""), ad.getAdAppPackageName());
            }
            // developerName
            if (!TextUtils.isEmpty(ad.getAdAppDeveloperName())) {
                obj.put(TextResolver.resolveText(""), ad.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(ad.getAdReflectionAbnormalClassName())) {
                obj.put(TextResolver.resolveText(""), ad.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(ad.getAdvertiser())) {
                obj.put(TextResolver.resolveText(""), ad.getAdvertiser());
            }
            if (!TextUtils.isEmpty(ad.getAdTitle())) {
                obj.put(TextResolver.resolveText(""), ad.getAdTitle());
            }
            if (!TextUtils.isEmpty(ad.getAdDesc())) {
                obj.put(TextResolver.resolveText(""), ad.getAdDesc());
            }
            if (ad.getPromotionPrdEcpm() != null) {
                obj.put(TextResolver.resolveText(""), ad.getPromotionPrdEcpm());
            }
            obj.put(TextResolver.resolveText(""), ad.getAdEcpm());
            obj.put(TextResolver.resolveText(""), ad.getAdEcpmReveal());
            obj.put(TextResolver.resolveText(""), ad.getAdType());
            String styleName = ad.getAdStyleName();
            if(!TextUtils.isEmpty(styleName)){
                obj.put(TextResolver.resolveText(""), styleName);
            }
            obj.put(TextResolver.resolveText(""), ad.getAdStyle());
            obj.put(TextResolver.resolveText(""), ad.getAdMode());
            obj.put(TextResolver.resolveText(""), ad.getPriority());
            obj.put(TextResolver.resolveText(""), ad.getWeight());
            obj.put(TextResolver.resolveText(""), ad.getSessionId());
            obj.put(TextResolver.resolveText(""), ad.getReqSessionId());

            if (!TextUtils.isEmpty(ad.getSourceSessionId())) {
                obj.put(TextResolver.resolveText(""), ad.getSourceSessionId());
            }

            // The SDK version code is reported only together with a non-empty version name, even
            // if the code alone is set.
            if (!TextUtils.isEmpty(ad.getAdSdkVersionName())) {
                obj.put(TextResolver.resolveText(""), ad.getAdSdkVersionCode());
                obj.put(TextResolver.resolveText(""), ad.getAdSdkVersionName());
            }

            // The fill type is likewise tied to a non-empty fill position id, so both fields
            // appear or neither does.
            if (!TextUtils.isEmpty(ad.getFillAdpos())) {
                obj.put(TextResolver.resolveText(""), ad.getFillType());
                obj.put(TextResolver.resolveText(""), ad.getFillAdpos());
            }

            // The share flag is always written. The strategy eCPM is added only when express mode
            // is on and the config actually holds a value.
            boolean bIsOpenExpress = AdConfigManager.isOpenExpress();
            obj.put(TextResolver.resolveText(""), ad.isOpenShare());

            if (bIsOpenExpress) { // 开启时才对外输出
                Double stgEcpm = AdConfigManager.getStgEcpm();
                if (stgEcpm != null) {
                    obj.put(TextResolver.resolveText(""), stgEcpm.doubleValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 频次限制字段
     *
     * @param obj
     * @param ad
     */
    private static void putLimitFields(JSONObject obj, StatisticsAdBean ad) throws JSONException {
        // Unlike the other helpers this one lets JSONException propagate, so the caller's catch
        // decides what happens to the event. The limit lists are only written when they are
        // non-null and non-empty.
        if (!TextUtils.isEmpty(ad.getLimitStg())) {
            obj.put(TextResolver.resolveText(""), ad.getLimitStg());
        }
        // An empty list counts as "no limit" and leaves the key out, the same as null.
        if (ad.getLimitAdId() != null && ad.getLimitAdId().size() > 0) {
            obj.put(TextResolver.resolveText(""), ad.getLimitAdId());
        }
        if (ad.getLimitPlatform() != null && ad.getLimitPlatform().size() > 0) {
            obj.put(TextResolver.resolveText(""), ad.getLimitPlatform());
        }
    }

    /**
     * Fills the strategy and position fields shared by reportBeanDetail and reportBeanEvent.
     * JSONException propagates, and the caller still sends whatever was written before it.
     */
    private static void putBeanFields(AdEventBean adEvent, JSONObject obj) throws JSONException {
        obj.put(TextResolver.resolveText(""), adEvent.getAdPosId());
        obj.put(TextResolver.resolveText(""), adEvent.getStgId());
        obj.put(TextResolver.resolveText(""), adEvent.getStgType());
        obj.put(TextResolver.resolveText(""), adEvent.getAdPosName());
        obj.put(TextResolver.resolveText(""), adEvent.getStgName());
        obj.put(TextResolver.resolveText(""), adEvent.getCrowdId());

        // Mirrors putPositionFields: without a virtual position id, the real id and name fill the
        // virtual-position keys.
        if (TextUtils.isEmpty(adEvent.getvAdPosId())) {
            obj.put(TextResolver.resolveText(""), adEvent.getAdPosId());
            obj.put(TextResolver.resolveText(""), adEvent.getAdPosName());
        } else {
            obj.put(TextResolver.resolveText(""), adEvent.getvAdPosId());
            obj.put(TextResolver.resolveText(""), adEvent.getvAdPosName());
        }

        obj.put(TextResolver.resolveText(""), adEvent.getAdModule());
        obj.put(TextResolver.resolveText(""), adEvent.getAdModuleName());
        obj.put(TextResolver.resolveText(""), adEvent.getSessionId());
        obj.put(TextResolver.resolveText(""), adEvent.getStartRequestTime());
        obj.put(TextResolver.resolveText(""), adEvent.getFinishRequestTime());
        obj.put(TextResolver.resolveText(""), adEvent.getRequestTake());
    }

    /**
     * 请求广告
     *
     * @param ad        广告
     */
    public static void reportAdRequest(StatisticsAdBean ad) {
        // A null ad is ignored. Otherwise the common ad fields and the request timing go out under
        // the request event name.
        if (ad == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // 基本字段
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getAdRequestTake());
            // Event data is merged after the timing fields, so it is the last thing added before
            // upload.
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 广告请求结果
     *
     * @param ad          广告
     * @param result      结果
     * @param resultCause 原因
     */
    public static void reportAdRequestResult(StatisticsAdBean ad, int result, String resultCause) {
        // Decides whether a request result is uploaded or only logged locally in debug builds.
        // Results are suppressed when the ad does not want source request uploads. For one
        // strategy type with a priority other than a certain value, they are also suppressed
        // unless matchesConfigValue accepts the code and message. getStgType() must be non-null
        // here, since equals is called on it.
        if (ad == null) {
            return;
        }
        // Ads that do not ask for source-request uploads never reach the server. In debug builds
        // the payload is built only to format it for the log.
        if (!ad.isSourceRequestUpload()) {
            if (AdSdkManager.isDebug()) {
                try {
                    // The debug payload nests the ad fields inside a wrapper object and is never
                    // uploaded; event data is not appended here.
                    JSONObject obj = new JSONObject();
                    putAdFields(ad, obj);
                    obj.put(TextResolver.resolveText(""), result);
                    obj.put(TextResolver.resolveText(""), resultCause);
                    obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
                    obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
                    obj.put(TextResolver.resolveText(""), ad.getAdRequestTake());
                    JSONObject newObj = new JSONObject();
                    newObj.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                    newObj.put(TextResolver.resolveText(""), obj);
                    JsonUtils.formatJson(newObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return;
        } else if (ad.getStgType().equals(TextResolver.resolveText(""))) {
            // For the filtered strategy type, a different priority must pass the code/message
            // table. For example, a code missing from codeMessages is suppressed, while a code
            // whose entry is empty is always uploaded.
            if (!TextResolver.resolveText("").equals(ad.getPriority())) {
                // A pair that matchesConfigValue rejects is only logged in debug builds, and then
                // the method returns without uploading.
                if (!matchesConfigValue(result, resultCause)) {
                    if (AdSdkManager.isDebug()) {
                        try {
                            JSONObject obj = new JSONObject();
                            putAdFields(ad, obj);
                            obj.put(TextResolver.resolveText(""), result);
                            obj.put(TextResolver.resolveText(""), resultCause);
                            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
                            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
                            obj.put(TextResolver.resolveText(""), ad.getAdRequestTake());
                            JSONObject newObj = new JSONObject();
                            newObj.put(TextResolver.resolveText(""), TextResolver.resolveText(""));
                            newObj.put(TextResolver.resolveText(""), obj);
                            JsonUtils.formatJson(newObj.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            } else {
                TextResolver.resolveText("");
            }
        }

        // Reached when source uploads are on and the result was not filtered out above. The
        // payload matches the debug one but is flat, with event data appended.
        JSONObject obj = new JSONObject();
        try {
            // 基本字段
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), result);
            obj.put(TextResolver.resolveText(""), resultCause);
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getAdRequestTake());
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 广告曝光
     *
     * @param ad          广告
     * @param result      曝光的结果
     * @param resultCause 曝光的原因
     */
    public static void reportAdImpression(StatisticsAdBean ad, int result, String resultCause) {
        // Writes the common ad fields plus impression order, pool and count data. The event name
        // depends on whether the result code is 200.
        if (ad == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            // 广告上报基本字段
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), result);
            obj.put(TextResolver.resolveText(""), resultCause);

            obj.put(TextResolver.resolveText(""), ad.getImpressionType());
            obj.put(TextResolver.resolveText(""), ad.getImpressionOrder());

            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            if (ad.getAdpoolAdposId() != null) {
                obj.put(TextResolver.resolveText(""), ad.getAdpoolAdposId());
            }
            obj.put(TextResolver.resolveText(""), ad.getAdImpressionTake());
            // As with the other eCPM fields, -1 means no cached pool value and the key is left
            // out.
            if (ad.getAdPoolCachePlacementEcpm() != -1){
                obj.put(TextResolver.resolveText(""), ad.getAdPoolCachePlacementEcpm());
            }

            obj.put(TextResolver.resolveText(""), ad.getTodayImpTimes());
            obj.put(TextResolver.resolveText(""), ad.getTotalImpTimes());
            appendEventData(obj, ad);
            // Only result 200 selects the first event name; every other code, including other
            // success-like codes, is reported under the second.
            if (result == 200) {
                AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
            } else {
                AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
            }
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 广告点击
     *
     * @param ad 广告
     */
    public static void reportAdClick(StatisticsAdBean ad) {
        // There is no null guard here, so ad must be non-null; a null ad throws
        // NullPointerException from putPositionFields, which the JSONException catch does not
        // handle.
        JSONObject obj = new JSONObject();
        try {
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestNum());
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestType());
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());

            if (ad.getAdpoolAdposId() != null) {
                obj.put(TextResolver.resolveText(""), ad.getAdpoolAdposId());
            }

            obj.put(TextResolver.resolveText(""), ad.getAdClickTake());
            // 是否已安装
            obj.put(TextResolver.resolveText(""), ad.isInstall());

            // 批量数据
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Builds the same fields as reportAdClick, but returns early on a null ad and reports under
     * its own event name.
     */
    public static void reportAdClickDetail(StatisticsAdBean ad) {
        if(ad == null){
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestNum());
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestType());
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());

            if (ad.getAdpoolAdposId() != null) {
                obj.put(TextResolver.resolveText(""), ad.getAdpoolAdposId());
            }

            obj.put(TextResolver.resolveText(""), ad.getAdClickTake());
            // 是否已安装
            obj.put(TextResolver.resolveText(""), ad.isInstall());

            // 批量数据
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 广告关闭
     *
     * @param ad 广告
     */
    public static void reportAdClose(StatisticsAdBean ad) {
        // A null ad is ignored. The payload carries the common ad fields, request counts and
        // timing, and the close duration.
        if (ad == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestNum());
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestType());
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getAdCloseTake());

            // 批量数据
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 广告请求耗时
     *
     * @param ad          广告
     * @param result      结果
     */
    public static void reportAdRequestTake(StatisticsAdBean ad, int result) {
        // Reports request timing together with the caller's result code. A null ad is skipped.
        if (ad == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getAdRequestTake());
            obj.put(TextResolver.resolveText(""), result);

            // 批量数据
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 广告状态监控
     *
     * @param record 广告对象
     */
    public static void reportObject(AdRecordBean record) {
        // The record is serialized with fastjson, filtered by an AnnotatedFieldFilter built from
        // its runtime class, and then parsed back into an org.json JSONObject because uploadEvent
        // takes that type. The record must be non-null, since getClass() is called on it.
        String jsonString = JSON.toJSONString(record,
                new AnnotatedFieldFilter(record.getClass()));
        try {
            // Malformed serializer output raises JSONException here. It is only logged, and the
            // event is not uploaded.
            JSONObject obj = new JSONObject(jsonString);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告奖励事件上报
     *
     * @param ad 广告对象
     */
    public static void reportAdRewardOnly(StatisticsAdBean ad) {
        // Builds the same payload as reportAdReward; a null ad is skipped.
        if (ad == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestNum());
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestType());
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getAdRewardTake());
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 广告奖励事件上报
     *
     * @param ad 广告对象
     */
    public static void reportAdReward(StatisticsAdBean ad) {
        // Common ad fields plus request counts, timing and the reward duration. A null ad is
        // skipped.
        if (ad == null) {
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            putAdFields(ad, obj);
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestNum());
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestType());
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getAdRewardTake());
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 广告加载事件上报
     *
     * @param ad
     * @param adImpressionTake
     */
    public static void reportAdLoad(StatisticsAdBean ad, long adImpressionTake) {
        // Writes a smaller set of ad fields than putAdFields, plus fill count, cache-pool and
        // frequency-limit data. There is no null guard, so ad must be non-null.
        JSONObject obj = new JSONObject();
        try {
            // 先把广告位信息入包
            putPositionFields(ad, obj);
            obj.put(TextResolver.resolveText(""), ad.getSourceId());
            obj.put(TextResolver.resolveText(""), ad.getPlacementId());
            obj.put(TextResolver.resolveText(""), ad.getStgId());
            obj.put(TextResolver.resolveText(""), ad.getStgName());
            obj.put(TextResolver.resolveText(""), ad.getCrowdId());
            obj.put(TextResolver.resolveText(""), ad.getAdModule());
            obj.put(TextResolver.resolveText(""), ad.getAdModuleName());
            obj.put(TextResolver.resolveText(""), ad.getStgType());
            obj.put(TextResolver.resolveText(""), ad.getAdEcpm());
            obj.put(TextResolver.resolveText(""), ad.getAdEcpmReveal());
            obj.put(TextResolver.resolveText(""), ad.getFillCount());
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestNum());
            obj.put(TextResolver.resolveText(""), ad.getUnitRequestType());
            obj.put(TextResolver.resolveText(""), ad.getPriority());
            obj.put(TextResolver.resolveText(""), ad.getWeight());
            // Unlike putAdFields, the best-waiting value is written even when it is -1.
            obj.put(TextResolver.resolveText(""), ad.getStratifyBestWaiting());

            // 开始请求和结束请求时间
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            // 整个广告获取时长
            obj.put(TextResolver.resolveText(""), adImpressionTake);
            // 会话id
            obj.put(TextResolver.resolveText(""), ad.getSessionId());
            obj.put(TextResolver.resolveText(""), ad.isUseLocalStg());

            // 缓存池兜底
            obj.put(TextResolver.resolveText(""), ad.getCachePlacementId());
            obj.put(TextResolver.resolveText(""), ad.getCacheSourceId());
            // Cached and current eCPM values of -1 are left out. Their ids and priorities are
            // always written.
            if (ad.getCachePlacementEcpm() != -1){
                obj.put(TextResolver.resolveText(""), ad.getCachePlacementEcpm());
            }
            obj.put(TextResolver.resolveText(""), ad.getCachePlacementPriority());
            obj.put(TextResolver.resolveText(""), ad.getCurrentPlacementId());
            obj.put(TextResolver.resolveText(""), ad.getCurrentSourceId());
            if (ad.getCurrentPlacementEcpm() != -1){
                obj.put(TextResolver.resolveText(""), ad.getCurrentPlacementEcpm());
            }
            obj.put(TextResolver.resolveText(""), ad.getCurrentPlacementPriority());

            // Cache time is only reported when positive, so 0 and negative values are omitted.
            if (ad.getCacheTake() > 0) {
                obj.put(TextResolver.resolveText(""), ad.getCacheTake());
            }

            // 频次上限上报
            obj.put(TextResolver.resolveText(""), ad.getLimitType());
            // The limit type written above comes from applyPositionLimits. The limit lists are
            // added here only when that method set non-empty lists on the ad.
            putLimitFields(obj, ad);

            // 批量数据
            appendEventData(obj, ad);
            AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 策略的加载 和 策略拉去
     *
     * @param ad
     */
    public static void reportConfigResult(StatisticsAdBean ad) {
        // Reports the strategy configuration fetch result with the position, strategy, result code
        // and message, and timing.
        JSONObject obj = new JSONObject();
        try {
            // 先把广告位信息入包
            putPositionFields(ad, obj);
            // 基本策略属性
            obj.put(TextResolver.resolveText(""), ad.getStgType());
            obj.put(TextResolver.resolveText(""), ad.getStgId());
            obj.put(TextResolver.resolveText(""), ad.getStgName());
            obj.put(TextResolver.resolveText(""), ad.getCrowdId());
            obj.put(TextResolver.resolveText(""), ad.getAdModule());
            obj.put(TextResolver.resolveText(""), ad.getAdModuleName());
            // 获取结果
            obj.put(TextResolver.resolveText(""), ad.getConfigResultCode());
            obj.put(TextResolver.resolveText(""), ad.getConfigResultMessage());
            // 开始请求和结束请求时间
            obj.put(TextResolver.resolveText(""), ad.getStartRequestTime());
            obj.put(TextResolver.resolveText(""), ad.getFinishRequestTime());
            // 整个广告获取时长
            obj.put(TextResolver.resolveText(""), ad.getAdRequestTake());
            // 会话id
            obj.put(TextResolver.resolveText(""), ad.getSessionId());
            // 频次上限上报
            putLimitFields(obj, ad);
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
        // Event data and the upload sit outside the try, so the event is still sent after a
        // JSONException, with whatever fields were written before it.
        appendEventData(obj, ad);
        AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
    }

    /**
     * 生成新的会话id
     */
    public static String newSessionId() {
        // Delegates session id creation to SceneUtil so ad sessions share its id scheme.
        return SceneUtil.newSessionId();
    }

    /**
     * 广告会话上报
     *
     * @param ad
     */
    public static void reportAdSession(StatisticsAdBean ad) {
        // Reports the position id, session id, config id and group-package flag. The ad must be
        // non-null.
        JSONObject obj = new JSONObject();
        try {
            obj.put(TextResolver.resolveText(""), ad.getAdPosId());
            obj.put(TextResolver.resolveText(""), ad.getSessionId());
            obj.put(TextResolver.resolveText(""), AdConfigManager.getInstance().getConfigId());
            obj.put(TextResolver.resolveText(""), AdSdkManager.getParams().isSupportGroupPackages());
        } catch (JSONException exp) {
            exp.printStackTrace();
        }
        // As in reportConfigResult, the upload happens after the catch, so a failed put still
        // sends a partial event.
        appendEventData(obj, ad);
        AdStatisticsReporter.getInstance().uploadEvent(TextResolver.resolveText(""), obj);
    }

    /**
     * 上报策略详情和配置的结果
     */
    public static void reportBeanDetail(AdEventBean eventBean) {
        // Builds the shared bean fields plus the result code, message and config info, and sends
        // them even if a put failed partway.
        JSONObject obj = new JSONObject();
        try {
            putBeanFields(eventBean, obj);
            // 获取结果数据
            obj.put(TextResolver.resolveText(""), eventBean.getResultCode());
            obj.put(TextResolver.resolveText(""), eventBean.getResultMessage());
            // 配置信息
            obj.put(TextResolver.resolveText(""), eventBean.getConfigInfo());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The AdEventBean reporters use sendEvent, so none of their events are forwarded to
        // StatisticsProvider.
        AdStatisticsReporter.getInstance().sendEvent(TextResolver.resolveText(""), obj);

    }

    /**
     * 上报策略详情
     */
    public static void reportBeanSummary(AdEventBean eventBean) {
        // A short form carrying only the position id, strategy id and strategy type.
        JSONObject obj = new JSONObject();
        try {
            obj.put(TextResolver.resolveText(""), eventBean.getAdPosId());
            obj.put(TextResolver.resolveText(""), eventBean.getStgId());
            obj.put(TextResolver.resolveText(""), eventBean.getStgType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendEvent(TextResolver.resolveText(""), obj);
    }

    //上报策略
    public static void reportBeanEvent(AdEventBean eventBean) {
        // Shared bean fields plus the constraint result and priority, sent through sendEvent.
        JSONObject obj = new JSONObject();
        try {
            putBeanFields(eventBean, obj);
            // 上报策略约束结果
            obj.put(TextResolver.resolveText(""), eventBean.getConstraintResult());
            obj.put(TextResolver.resolveText(""), eventBean.getPriority());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdStatisticsReporter.getInstance().sendEvent(TextResolver.resolveText(""), obj);
    }

    /**
     * 应用频次上限配置
     * @param ad
     * @param pCell
     */
    public static void applyPositionLimits(StatisticsAdBean ad, PositionConfigBean pCell) {
        // Copies frequency-limit settings from the position config onto the ad for later
        // reporting. The config must be non-null. The limit type is always reset, but the lists
        // are only assigned when present.
        if(!TextUtils.isEmpty(pCell.getLimitStg())){
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            pCell.getLimitStg();
            ad.setLimitStg(pCell.getLimitStg());
            // The limit type is 7 when a limit strategy is configured and 0 otherwise;
            // reportAdLoad reports it as is.
            ad.setLimitType(7);
        }else {
            ad.setLimitType(0);
        }

        // 包含广告
        if (pCell.getLimitAdId() != null && pCell.getLimitAdId().size() > 0){
            if(AdSdkManager.isDebug()){
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                JSON.toJSONString(pCell.getLimitAdId());
            }
            // Only non-null, non-empty lists are assigned. When the config has none, the ad's
            // existing limit ids are left unchanged rather than cleared.
            ad.setLimitAdId(pCell.getLimitAdId());
        }

        // 过滤的平台
        if (pCell.getLimitPlatform() != null && pCell.getLimitPlatform().size() > 0){

            if(AdSdkManager.isDebug()){
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                JSON.toJSONString(pCell.getLimitPlatform());
            }
            // The platform list follows the same rule: an empty or missing config list leaves the
            // ad's current value in place.
            ad.setLimitPlatform(pCell.getLimitPlatform());
        }
    }
}
