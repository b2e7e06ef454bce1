/*
 * Builds app statistics events and sends them to several sinks. Plain events become JSONObject
 * params and go through dispatchEvent. While the scene-ad service reports Android ID as disabled,
 * dispatchEvent holds them in an in-memory queue; otherwise it hands them to StatisticsUploader
 * through CommonCachedExecutors. flushPendingEvents later replays the queue and flushes
 * StatisticsCacheManager. Ad events go straight to EventReporter, while reportUroiAd and
 * trackDefaultEvent send directly, so the queue never holds them.
 */
package com.xm.ark.statistics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Md5Utils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;
import unnamed.StatisticsCacheManager;
import unnamed.StatisticsProvider;
import unnamed.UroiEvent;
import unnamed.UroiLock;

/**
 * 统计管理类
 */
public class StatisticsManager {

    private static StatisticsManager instance;
    private Context context;
    private StatisticsUploader uploader;

    private StatisticsManager(Context context) {
        // Only the application context is kept, because this object lives in a static field for
        // the rest of the process.
        this.context = context.getApplicationContext();
        uploader = new StatisticsUploader(this.context);
    }

    public static void setPendingExtra(String pendingExtra) {
        StatisticsManager.pendingExtra = pendingExtra;
    }

    /**
     * Set through setPendingExtra and read by the next reportAndUpload, which attaches it once and
     * clears it, so each value rides on at most one event.
     */
    private static volatile String pendingExtra;

    /**
     * 向json字符串的嵌套对象中写入两个值，解析失败时返回原字符串
     */
    public static String addParamsToJson(String data, String fieldName, String fieldValue) {
        // The nested object is created and attached when it is absent, so an existing one keeps
        // its other fields. Any exception, such as data that is not a JSON object, returns data
        // unchanged.
        String jsonResult;
        try {
            JSONObject origin = new JSONObject(data);
            JSONObject uploadJson = origin.optJSONObject(TextResolver.resolveText(""));
            if (uploadJson == null) {
                uploadJson = new JSONObject();
                origin.put(TextResolver.resolveText(""), uploadJson);
            }
            uploadJson.put(TextResolver.resolveText(""), fieldName);
            uploadJson.put(TextResolver.resolveText(""), fieldValue);
            jsonResult = origin.toString();
        } catch (Exception e) {
            e.printStackTrace();
            jsonResult = data;
        }
        return jsonResult;
    }

    /**
     * Created on the first queued event and emptied by flushPendingEvents; it lives only in
     * memory, so queued events are lost if the process ends first.
     */
    private List<PendingEvent> pendingEvents;

    /**
     * Keeps the same params object the caller passed, not a copy, so later changes to that object
     * show up when the event is replayed.
     */
    private class PendingEvent {
        String eventName;
        JSONObject params;

        public PendingEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }


    public static StatisticsManager getInstance(Context context) {
        // Only the first call's context is used; later calls return the existing instance whatever
        // context they pass.
        if (instance == null) {
            synchronized (StatisticsManager.class) {
                if (instance == null) {
                    instance = new StatisticsManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * 上报广告事件
     */
    public void reportAd(String event, String adPosName, String adPosId, int adType, @Nullable Map<String, Object> extra) {
        // Ad events skip dispatchEvent and its Android ID queue.
        EventReporter.getInstance(context).reportEvent(event, adPosName, adPosId, adType, extra);
    }

    public void reportWithExtras(String event, String fun, String extra) {
        // A missing fun sends nothing. extra and event are added only when non-empty, and the
        // caller's event is stored as a field rather than used as the dispatched name.
        if (TextUtils.isEmpty(fun)) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put(TextResolver.resolveText(""), fun);

            if (!TextUtils.isEmpty(extra)) {
                params.put(TextResolver.resolveText(""), extra);
            }

            if (!TextUtils.isEmpty(event)) {
                params.put(TextResolver.resolveText(""), event);
            }

            dispatchEvent(TextResolver.resolveText(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报事件
     *
     * @param event 事件名字
     */
    public void reportAndUpload(String event) {
        try {
            JSONObject params = new JSONObject();
            params.put(TextResolver.resolveText(""), event);
            if (!TextUtils.isEmpty(pendingExtra)) {
                params.put(TextResolver.resolveText(""), pendingExtra);
                // The extra is cleared only after it has been put, so a failed put leaves it for
                // the next call.
                pendingExtra = null;
            }
            dispatchEvent(TextResolver.resolveText(""), params);
            //统计第三方的数据
            com.xm.ark.statistics.third_party.StatisticsProvider.getInstance().execUpload(context,
                    TextResolver.resolveText(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录显示的activity并做检查
     */
    public void recordShownActivity(String activity, String sourceId) {
        JSONObject params = new JSONObject();
        try {
            params.put(TextResolver.resolveText(""), activity);
            params.put(TextResolver.resolveText(""), sourceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(TextResolver.resolveText(""), params);
        // Recording before validating means a non-empty name passed here is always found by
        // validateActivity.
        ActivityRecorder.getInstance().recordActivity(activity);
        ActivityRecorder.getInstance().validateActivity(activity);
    }


    public void dispatchEvent(String event, JSONObject params) {
        // While this flag is set, events are queued instead of uploaded.
        if (ModuleService.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
            if (pendingEvents == null) {
                pendingEvents = new ArrayList<>();
            }
           pendingEvents.add(new PendingEvent(event, params));
           return;
        }
        CommonCachedExecutors.runInThread(() -> uploader.upload(event, params));
    }

    public void reportMap(String event, Map<?, ?> params) {
        try {
            // A map that JSONObject cannot convert is logged, and the event is dropped.
            dispatchEvent(event, new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportDefault() {
        // Each call installs a newly created filter from StatisticsProvider in the cache manager.
        StatisticsCacheManager.getInstance(context).setFilter(new StatisticsProvider().createStatistics());
    }

    /**
     * 上报广告事件 带交互信息的
     *
     * @param sceneAdPath 广告请求参数
     */
    public void reportSceneAd(SceneAdRequest sceneAdPath, String event, String adPosName, int adPosId, @Nullable Map<String, Object> adInfo, Map<String, Object> extra) {
        EventReporter.getInstance(context).reportShow(sceneAdPath, event, adPosName, adPosId, adInfo, extra);
    }


    public void reportCustom(int event,String adPosName,String adPosId,String adType,String money) {
        EventReporter.getInstance(context).trackEvent(event,adPosName,adPosId,adType,money);
    }

    /**
     * 上报事件
     *
     * @param fun   事件名
     * @param extra 字段
     */
    public void reportKeyValue(String fun, String extra) {
        JSONObject params = new JSONObject();
        try {
            params.put(TextResolver.resolveText(""), fun);
            params.put(TextResolver.resolveText(""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dispatchEvent(TextResolver.resolveText(""), params);
    }


    /**
     * 上报广告请求相关事件
     *
     * @param sceneAdPath  广告请求参数
     */
    public void reportSceneAdRequest(SceneAdRequest sceneAdPath, String event, String adPosName, int adPosId, @Nullable Map<String, Object> adInfo, Map<String, Object> extra) {
        // Delegates to EventReporter.reportClick, while reportSceneAd uses reportShow with the
        // same arguments.
        EventReporter.getInstance(context).reportClick(sceneAdPath, event, adPosName, adPosId, adInfo, extra);
    }

    public void flushPendingEvents(boolean fromIntercept) {
        // With fromIntercept true, nothing happens and both the queue and the cache are left as
        // they are.
        if(!fromIntercept) {
            if (pendingEvents != null) {
                // Queued events go back through dispatchEvent in the order they were queued; after
                // that the list is cleared and the cache manager flushed.
                for (PendingEvent pendingEvent : pendingEvents) {
                    dispatchEvent(pendingEvent.eventName, pendingEvent.params);
                }
                pendingEvents.clear();
            }

            StatisticsCacheManager.getInstance(context).flush();
        }

    }

    public void reportSimpleEvent(String event1) {
        try {
            JSONObject params = new JSONObject();
            params.put(TextResolver.resolveText(""), event1);
            dispatchEvent(TextResolver.resolveText(""), params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报ADN，操作，广告位信息
     *
     * @param adSceneId     场景id
     * @param slotId        广告位
     * @param type          广告事件类型
     * @param unionTypeName 广告联盟名称
     * @param price         广告价格
     * @param secondAdId    次级广告id，md5后上报
     */
    public void reportUroiAd(String adSceneId, @NonNull String slotId, @NonNull UROIAdEnum.Operate type, @NonNull String unionTypeName,
                             @Nullable Double price, @Nullable String secondAdId) {
        IModuleSceneAdService sceneAdService = ModuleService.getService(IModuleSceneAdService.class);
        // Nothing is built or sent unless the service reports the UROI SDK as initialised.
        if (!sceneAdService.hasCsjUroiSdkInit()) {
            return;
        }
        UroiEvent.Builder builder = new UroiEvent.Builder();
        builder.setSlotId(slotId);
        builder.setOperate(type);
        UROIAdEnum.ADN adn;
        // unionTypeName is matched against three resolved names to pick an ADN constant. Any other
        // value, including null, maps to other.
        if (TextResolver.resolveText("").equals(unionTypeName)) {
            adn = UROIAdEnum.ADN.bytedance_pangle;
        } else if (TextResolver.resolveText("").equals(unionTypeName)) {
            adn = UROIAdEnum.ADN.gdt;
        } else if (TextResolver.resolveText("").equals(unionTypeName)) {
            adn = UROIAdEnum.ADN.baidu;
        } else {
            adn = UROIAdEnum.ADN.other;
        }
        builder.setAdn(adn);
        // Only ad_show sends true; every other operate value sends false.
        builder.setAdShow(type == UROIAdEnum.Operate.ad_show);
        builder.setAdScene(adSceneId);
        builder.setSdkVersion(String.valueOf(sceneAdService.getSDKVersionCode()));
        //设置md5后的secondAdId
        if (!TextUtils.isEmpty(secondAdId)) {
            builder.setMd5Id(Md5Utils.MD5Encode(secondAdId));
        }
        // Union type and price are set only for clicks and shows. For example, price 12.5 gives
        // waterfall_target with price "12.5", while null or 0.0 gives unknown_price and no price.
        if (type == UROIAdEnum.Operate.ad_click || type == UROIAdEnum.Operate.ad_show) {
            // The null check runs first, so the unboxing in price == 0 never sees null.
            if (price == null || price == 0) {
                builder.setUnionType(UROIAdEnum.UnionType.unknown_price);
            } else {
                builder.setUnionType(UROIAdEnum.UnionType.waterfall_target);
                builder.setPrice(String.valueOf(price));
            }
        }
        builder.send();
        synchronized (UroiLock.class) {
        }
    }

    public void trackDefaultEvent() {
        // One key/value pair goes straight to the scene-ad service, bypassing dispatchEvent and
        // its queue. A failed put is logged, and the event is sent anyway.
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put(TextResolver.resolveText(""),
                    TextResolver.resolveText(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ModuleService.getService(IModuleSceneAdService.class)
                .trackEvent(TextResolver.resolveText(""), extraJson);
    }
}
