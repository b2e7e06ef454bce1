/*
 * Holds one ad source's credentials and bidding type, as parsed by fastjson from the JSON keys
 * named in the annotations. Helpers list the credentials and format them for logs.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.TextResolver;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogBuilder;

/**
 * <pre>
 *     desc   : 渠道商参数
 * </pre>
 */
public class AdSourceIDConfig {

    /**
     * These are the values of bidType; JSON without a bidType key leaves the field at C2S (2).
     */
    public static final int BIDDING_MODE_S2S = 1;
    public static final int BIDDING_MODE_C2S = 2;

    /**
     * 渠道商类型
     */
    @JSONField(name = "platform")
    public String platform;

    /**
     * 广告源的 appId，如果是必填项
     */
    @JSONField(name = "appId")
    public String appId;

    /**
     * 广告源的 appKey，如果是必填项
     */
    @JSONField(name = "appKey")
    public String appKey;

    /**
     * 广告源的 secret，如果是必填项
     */
    @JSONField(name = "appSecret")
    public String appSecret;

    /**
     * 竞价方式：1s2s, 2c2s.
     * 1={@link #BIDDING_MODE_S2S}，2={@link #BIDDING_MODE_C2S}.
     */
    @JSONField(name = "bidType")
    public int bidType = BIDDING_MODE_C2S;

    /**
     * 将 SourceId 对象转换为 String 类型的 List
     */
    public List<String> toList() {
        // The order is fixed as appId, appKey, appSecret, so callers can read the entries by
        // index. The list always has three entries, null fields included, and platform is left
        // out.
        ArrayList<String> ids = new ArrayList<>();
        ids.add(appId);
        ids.add(appKey);
        ids.add(appSecret);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ids;
    }

    @NonNull
    @Override
    public String toString() {
        // Each field value is followed by a single quote, and bidType plus a closing brace are
        // passed to LogBuilder.appendAndBuild. appSecret is included in the text.
        return LogBuilder.appendAndBuild(new StringBuilder()
                .append(TextResolver.resolveText("")).append(platform).append('\'')
                .append(TextResolver.resolveText("")).append(appId).append('\'')
                .append(TextResolver.resolveText("")).append(appKey).append('\'')
                .append(TextResolver.resolveText("")).append(appSecret).append('\'')
                .append(TextResolver.resolveText("")),
                bidType, '}');
    }
}
