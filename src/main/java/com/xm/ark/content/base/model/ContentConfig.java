/*
 * Carries one content placement's configuration as a Serializable bean. fastjson's JSONField maps
 * the server's advertising id keys onto the csjAdCode fields. getChannelId reduces the channelIds
 * list to one int, using IContentConstants.DEFAULT_CHANNEL_BAIDU as the fallback. getSessionId
 * creates a session id on first use and keeps it until setSessionId replaces it.
 */
package com.xm.ark.content.base.model;

import android.os.Build;
import android.text.TextUtils;

import callshow.common.function.permission.notification.NotificationViewHelper;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * 内容配置实体
 */
public class ContentConfig implements Serializable {

    public String platform;

    public String style;

    public String type;

    public String contentPosId;

    public String contentPosName;

    public String adPosId;

    /**
     * 章节间信息流广告id
     */
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    /**
     * 章节前信息流广告id
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    /**
     * banner广告id
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    /**
     * 插屏广告id
     */
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    /**
     * 激励视频广告id
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    /**
     * Only the first element is read, by getChannelId, and the rest are ignored.
     */
    public List<String> channelIds;

    public String prdId;

    public String stgId;

    public String sourceId;

    public String promoteId;

    public String audienceId;

    /**
     * Private, so reads from outside go through getSessionId, which fills it in when it is null or
     * empty.
     */
    private String sessionId;

    /**
     * Returns 1090 when the list is null or empty, when its first element is null or empty, or
     * when that element is not a valid int. For example, ["12", "7"] gives 12 and ["abc"] gives
     * 1090.
     */
    public int getChannelId() {
        if (null == channelIds || channelIds.isEmpty()) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }
        int channelId = IContentConstants.DEFAULT_CHANNEL_BAIDU;
        String channelIdTemp = channelIds.get(0);
        if (TextUtils.isEmpty(channelIdTemp)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }
        try {
            // Text like "abc" or an out-of-range "99999999999" throws here, and the catch keeps
            // the default.
            channelId = Integer.parseInt(channelIdTemp);
        } catch (Exception e) {
            channelId = IContentConstants.DEFAULT_CHANNEL_BAIDU;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return channelId;
    }

    public String getSessionId() {
        try {
            // Null and empty both count as missing, so a new id is made by
            // NotificationViewHelper.createSessionId and stored for later calls.
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = NotificationViewHelper.createSessionId();
            }

            return sessionId;
        } finally {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void setSessionId(String sessionId) {
        try {
            // Storing null or an empty string makes the next getSessionId call create a fresh id.
            this.sessionId = sessionId;
        } finally {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }
}
