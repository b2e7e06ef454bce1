/*
 * Maps channel keys to AdVersion entries and builds AdConfig holders with a target code and name.
 * Both resolvers read the shared static versions map filled in the static block. resolveConfig
 * copies the values an AdVersion returns and caches nothing, while loadConfig reads two static
 * fields by reflection from the class named by the AdVersion's build config name and stores its
 * outcome per key in configCache.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quavafen.callshow.TextResolver;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class AdConfigResolver {

    /**
     * 版本号字段名称
     */
    public static final String versionCodeFieldName = TextResolver.resolveText("");

    /**
     * 版本名称字段名称
     */
    public static final String versionNameFieldName = TextResolver.resolveText("");

    /**
     * 键与对应 AdVersion 的映射表
     */
    public static final Map<String, AdVersion> versions =
            new HashMap<>();

    static {
        // Keys are resolved once, when the class is initialised; if two keys resolve to the same
        // text, the later put replaces the earlier entry.
        versions.put(TextResolver.resolveText(""), AdVersion.CSJ);
        versions.put(TextResolver.resolveText(""), AdVersion.GDT);
        versions.put(TextResolver.resolveText(""), AdVersion.KuaiShou);
        versions.put(TextResolver.resolveText(""), AdVersion.MOBVISTA);
        versions.put(TextResolver.resolveText(""), AdVersion.AdTalk);
        versions.put(TextResolver.resolveText(""), AdVersion.BAIDU);
        versions.put(TextResolver.resolveText(""), AdVersion.HongYi);
        versions.put(TextResolver.resolveText(""), AdVersion.OneWay);
        versions.put(TextResolver.resolveText(""), AdVersion.Plb);
        versions.put(TextResolver.resolveText(""), AdVersion.Sigmob);
        versions.put(TextResolver.resolveText(""), AdVersion.TongWan);
        versions.put(TextResolver.resolveText(""), AdVersion.Tuia);
        versions.put(TextResolver.resolveText(""), AdVersion.TuiaFox);
        versions.put(TextResolver.resolveText(""), AdVersion.Vloveplay);
        versions.put(TextResolver.resolveText(""), AdVersion.WangMai);
        versions.put(TextResolver.resolveText(""), AdVersion.YiXuan);
        versions.put(TextResolver.resolveText(""), AdVersion.MUSTANG);
        versions.put(TextResolver.resolveText(""), AdVersion.CSJMediation);
        versions.put(TextResolver.resolveText(""), AdVersion.TopOn);
        versions.put(TextResolver.resolveText(""), AdVersion.Bingomobi);
        versions.put(TextResolver.resolveText(""), AdVersion.Inmobi);
        versions.put(TextResolver.resolveText(""), AdVersion.MobTech);
        versions.put(TextResolver.resolveText(""), AdVersion.Qiooh);
        versions.put(TextResolver.resolveText(""), AdVersion.OPPO);
        versions.put(TextResolver.resolveText(""), AdVersion.VIVO);
    }

    /**
     * Until one of the resolvers fills it, targetCode stays 0 and targetName stays null.
     */
    public static final class AdConfig {
        /**
         * 版本值
         */
        public int targetCode;

        /**
         * 版本名称
         */
        public String targetName;

        public int getTargetCode() {
            return this.targetCode;
        }

        public String getTargetName() {
            return this.targetName;
        }
    }

    /**
     * Written only in loadConfig's finally block, keyed by the channel id.
     */
    public static final Map<String, AdConfig> configCache =
            new HashMap<>();

    /**
     * Never returns null: for an unknown key the result keeps its defaults, 0 and null.
     */
    @NonNull
    public static AdConfig resolveConfig(final String channelId) {
        AdConfig config = new AdConfig();
        AdVersion version = versions.get(channelId);
        if (version == null) {
            return config;
        }
        config.targetCode = version.getTargetCode();
        config.targetName = version.getTargetName();
        return config;
    }

    /**
     * An unknown key returns null before the cache is consulted, and an empty build config name
     * returns null without caching, so that check runs again on every call.
     */
    public static AdConfig loadConfig(final String channelId) {
        AdVersion version = versions.get(channelId);
        if (version == null) {
            return null;
        }

        if (configCache.containsKey(channelId)) {
            return configCache.get(channelId);
        }

        String versionName = version.getBuildConfigName();
        if (TextUtils.isEmpty(versionName)) {
            return null;
        }

        AdConfig config = new AdConfig();
        try {
            // get(null) below means both fields must be static; setAccessible lets non-public
            // fields be read.
            Class<?> clazz = Class.forName(versionName);
            Field codeField = clazz.getDeclaredField(
                    versionCodeFieldName
            );
            Field nameField = clazz.getDeclaredField(
                    versionNameFieldName
            );

            codeField.setAccessible(true);
            nameField.setAccessible(true);

            Object codeValue = codeField.get(null);
            Object nameValue = nameField.get(null);

            // The cast unboxes an Integer; a field of another type throws ClassCastException,
            // which the catch handles like a missing class or field.
            config.targetCode = (int) codeValue;
            config.targetName = (String) nameValue;
            return config;
        } catch (Exception e) {
            // The failed config is still cached by the finally block with this marker code.
            config.targetCode = Integer.MAX_VALUE;
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            e.getMessage();
        } finally {
            // 无论成功与否都缓存结果，避免重复反射
            configCache.put(channelId, config);
        }

        // Reached only after an exception: this call returns null, but a later call with the same
        // key finds the cached config and returns it with targetCode Integer.MAX_VALUE.
        return null;
    }
}
