/*
 * Builds and holds one process-wide table of ad sources from the per-network app IDs and keys in a
 * SceneAdParams. getOrCreate builds the single instance once. The constructor registers each
 * network whose credentials are all non-empty, creating its source through
 * AdComponentLoaderFactory or a PlaceholderAdSource when none loads, and also adds a fallback
 * source. Depending on the attribution settings, the constructor may call initAll right away,
 * which initialises the listed source types with the application and the global params.
 * registerFromConfig later adds platforms named in the cached config that are not registered yet,
 * getSource looks entries up, and getInstance works only after getOrCreate has run.
 */
package com.xm.ark.adcore.core;

import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.AdComponentLoaderFactory;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.AdConfigResolver;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.FallbackAdSource;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.base.services.ITuiaAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.deviceActivate.DeviceActivator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AdSourceConfigCache;

public class AdSourceManager {


    /**
     * Maps a platform key to the AdSource class that registerFromConfig creates by reflection when
     * a cached config key is found here.
     */
    private static final Map<String, Class<? extends AdSource>> SOURCE_CLASSES = new HashMap<>();

    /**
     * Source types that initAll initialises; a type with no entry in sources is skipped.
     */
    private final String[] sourceTypes = new String[]{
            TextResolver.resolveText(""),
    };
    private SceneAdParams params;
    /**
     * Sources keyed by the platform string passed to registerSource, or by getSourceType() for the
     * optional service, fallback and config-built sources; a later put with the same key replaces
     * the earlier source.
     */
    private Map<String, AdSource> sources;
    /**
     * Set by initAll so that calling it again does nothing.
     */
    private boolean initialized = false;
    private static AdSourceManager instance;
    /**
     * Upper-cased names of platforms that got a real, non-placeholder source; registerFromConfig
     * skips cached keys already in this set.
     */
    private Set<String> registeredPlatforms;

    private AdSourceManager(SceneAdParams params) {
        this.params = params;
        registeredPlatforms = new HashSet<>();

        if (sources == null) {
            sources = new HashMap<>();
        } else {
            sources.clear();
        }

        // The optional service is asked for a source only when getTuiaAppKey() is non-empty; any
        // exception is printed and swallowed so the remaining registrations still run, and a
        // returned object that is not an AdSource is ignored.
        try {
            if (!TextUtils.isEmpty(this.params.getTuiaAppKey())) {
                Object tuiaSdkAdSource = ModuleService.getService(ITuiaAdService.class).generateTuiaFoxAdSource();
                if (tuiaSdkAdSource instanceof AdSource) {
                    AdSource tuiaFoxAdSource = (AdSource) tuiaSdkAdSource;
                    sources.put(tuiaFoxAdSource.getSourceType(), tuiaFoxAdSource);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each call registers one platform only when every credential after it is non-empty; for
        // example, a call with an ID and an empty key registers nothing and puts no entry into
        // sources.
        registerSource(TextResolver.resolveText(""), this.params.getGdtAppId());
        registerSource(TextResolver.resolveText(""), this.params.getCsjAppId());
        registerSource(TextResolver.resolveText(""), this.params.getCsjMediationAppId());
        registerSource(TextResolver.resolveText(""), this.params.getMobvistaAppId(), this.params.getMobvistaAppKey());
        registerSource(TextResolver.resolveText(""), this.params.getTongWanAppKey());
        registerSource(TextResolver.resolveText(""), this.params.getAdTalkAppKey());
        registerSource(TextResolver.resolveText(""), this.params.getKuaiShouAppId());
        registerSource(TextResolver.resolveText(""), this.params.getSigmobAppId(), this.params.getSigmobAppKey());
        registerSource(TextResolver.resolveText(""), this.params.getPlbAppKey());
        registerSource(TextResolver.resolveText(""), this.params.getVloveplayerAppId(), this.params.getVloveplayerApiKey());
        registerSource(TextResolver.resolveText(""), this.params.getHongYiAppId());
        registerSource(TextResolver.resolveText(""), this.params.getMercuryMediaId(), this.params.getMercuryMediaKey());
        registerSource(TextResolver.resolveText(""), this.params.getOneWayAppId());
        registerSource(TextResolver.resolveText(""), this.params.getTuiaAppKey());
        registerSource(TextResolver.resolveText(""), this.params.getBaiduAppId());
        registerSource(TextResolver.resolveText(""), this.params.getWangMaiAppKey(), this.params.getWangMaiApptoken());
        registerSource(TextResolver.resolveText(""), this.params.getKleinAppId());
        registerSource(TextResolver.resolveText(""), this.params.getMustangAppId());
        registerSource(TextResolver.resolveText(""), this.params.getInmobiAppId());
        registerSource(TextResolver.resolveText(""), this.params.getBingomobiAppId());
        registerSource(TextResolver.resolveText(""), this.params.getIqiyiAppId());
        // The credential passed here is a resolved constant rather than a params value, so whether
        // this platform registers depends only on that constant being non-empty.
        registerSource(TextResolver.resolveText(""), TextResolver.resolveText(""));
        registerSource(TextResolver.resolveText(""), this.params.getUmAppKey(), this.params.getUmAppSecret());

        // 插入兜底广告
        String platform = TextResolver.resolveText("");
        // The fallback source is created by reflection; if that fails, the error is printed, no
        // fallback is added and its platform name is not recorded.
        AdSource fallbackAdSource = null;
        try {
            fallbackAdSource = (AdSource) FallbackAdSource.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (fallbackAdSource != null) {
            sources.put(fallbackAdSource.getSourceType(), fallbackAdSource);
            // The name recorded here is the resolved platform string, while the map key is the
            // source's own getSourceType().
            registeredPlatforms.add(platform.toUpperCase());
        }

        registerSource(TextResolver.resolveText(""), this.params.getMobTechAppKey(), this.params.getMobTechAppSecret());
        registerSource(TextResolver.resolveText(""), this.params.getOppoAppId()); // OPPO 可以不需要 AppKey
        registerSource(TextResolver.resolveText(""), this.params.getVivoAppId()); // VIVO 可以不需要 AppKey
        registerSource(TextResolver.resolveText(""), TextResolver.resolveText(""));
        registerSource(TextResolver.resolveText(""), TextResolver.resolveText(""));


        // With inner attribution on, sources initialise now unless DeviceActivator reports the
        // nature channel enabled; otherwise they initialise unless the user is forced to be a
        // nature user; if AdSdkManager has no params yet, nothing initialises here and initAll
        // must be called later.
        boolean needRegisterBySelf = false;

        SceneAdParams attr = AdSdkManager.getAdParams();

        if (attr != null) {
            if (attr.isEnableInnerAttribution()) {
                needRegisterBySelf = !DeviceActivator.getInstance().isNatureChannelEnabled();
            } else {
                needRegisterBySelf = !attr.isForceNatureUser();
            }
        }
        if (needRegisterBySelf) {
            initAll();
        }
    }

    /**
     * Throws rather than creating the instance, so getOrCreate must have run first.
     */
    public static AdSourceManager getInstance() {
        if (instance == null) {
            throw new RuntimeException(TextResolver.resolveText(""));
        }
        return instance;
    }

    /**
     * Creates the instance at most once under the class lock; params passed after the instance
     * exists are ignored.
     */
    public static AdSourceManager getOrCreate(SceneAdParams adParams) {
        if (instance == null) {
            synchronized (AdSourceManager.class) {
                if (instance == null) {
                    instance = new AdSourceManager(adParams);
                }
            }
        }
        return instance;
    }

    /**
     * Returns true when any string is null or empty; a null or empty array counts as having none
     * empty, so a call with no credentials passes the check.
     */
    private boolean anyEmpty(String... params) {
        if (params == null || params.length == 0) {
            return false;
        }
        for (String param : params) {
            if (TextUtils.isEmpty(param)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the credentials are present and a real source was created. In debug
     * builds, when a stored config exists and its target code is below the freshly resolved one,
     * it throws a RuntimeException naming the platform and the new target name. The upper-cased
     * platform is recorded only on success.
     */
    private boolean registerSource(String platform, String... params) {
        if (!anyEmpty(params)) {
            boolean registered = tryRegisterSource(platform);
            if (registered) {
                if (AdSdkManager.isDebug()) {
                    AdConfigResolver.AdConfig oldConfig = AdConfigResolver.loadConfig(platform);
                    AdConfigResolver.AdConfig newConfig = AdConfigResolver.resolveConfig(platform);
                    if (oldConfig != null && oldConfig.getTargetCode() < newConfig.getTargetCode()) {
                        throw new RuntimeException(TextResolver.resolveText("") + platform + TextResolver.resolveText("") + newConfig.getTargetName());
                    }
                }
                registeredPlatforms.add(platform.toUpperCase());
            }
            return registered;
        }
        return false;
    }

    /**
     * A placeholder is still stored under the platform key, so getSource returns non-null even
     * when no loader exists; the false return tells registerSource that the source is not real.
     */
    private boolean tryRegisterSource(String platform) {
        AdSource source = AdComponentLoaderFactory.tryCreateAdSource(platform);
        if (source == null) {
            TextResolver.resolveText("");
            // No loader available: keep a placeholder so the platform is still tracked
            source = new PlaceholderAdSource(platform);
        }
        sources.put(platform, source);

        return !(source instanceof PlaceholderAdSource);
    }

    /**
     * Only sources already in the map that are not ready get init; readiness is checked again
     * inside the lock so that two threads passing the outer check do not both call init.
     */
    public void initAll() {
        if (initialized) {
            return;
        }

        for (String sourceType : sourceTypes) {
            AdSource adSource = getSource(sourceType);
            if (adSource != null && !adSource.isReady()) {
                synchronized (sourceType) {
                    if (!adSource.isReady()) {
                        adSource.init(AdSdkManager.getApplication(), AdSdkManager.getAdParams());
                    }
                }
            }
        }
        // The flag is set even if some types had no source, so later calls never initialise
        // sources added after this point.
        initialized = true;
    }

    /**
     * For each cached config, skips null configs and keys already registered, then gathers the
     * non-empty appId, appKey and appSecret in that order; keys found in SOURCE_CLASSES are built
     * by reflection, others go through registerSource.
     */
    public void registerFromConfig() {
        Map<String, AdSourceIDConfig> configs = AdSourceConfigCache.getInstance().getConfigs();
        for (String key : configs.keySet()) {
            AdSourceIDConfig config = configs.get(key);

            if (registeredPlatforms.contains(key) || config == null) {
                        TextResolver.resolveText("");

                continue;
            }
            List<String> configList = new ArrayList<>();

            if (!TextUtils.isEmpty(config.appId)) {
                configList.add(config.appId);
            }
            if (!TextUtils.isEmpty(config.appKey)) {
                configList.add(config.appKey);
            }
            if (!TextUtils.isEmpty(config.appSecret)) {
                configList.add(config.appSecret);
            }
            // Only non-empty values were added, so the array never holds an empty string; a config
            // with no values gives an empty array, which anyEmpty treats as complete.
            String[] configStrArray = configList.toArray(new String[0]);

            boolean isDebug = AdSdkManager.isDebug();
            if (isDebug) {
                        TextResolver.resolveText("");

                config.toString();
                Arrays.toString(configStrArray);
            }

            if (SOURCE_CLASSES.containsKey(key)) {
                        TextResolver.resolveText("");

                String platform = config.platform;
                // The class is looked up by config.platform rather than the map key; if none is
                // found, the IllegalArgumentException below ends the whole loop.
                Class<? extends AdSource> cls = SOURCE_CLASSES.get(platform);

                if (cls != null) {
                    if (!anyEmpty(configStrArray)) {
                        AdSource adSource = null;
                        try {
                            adSource = cls.newInstance();
                        } catch (Exception e) {
		                    e.printStackTrace();
                            TextResolver.resolveText("");
                        }
                        if (adSource != null) {
                            // A failed reflective creation was printed and left adSource null, so
                            // that platform is skipped and stays unregistered.
                            sources.put(adSource.getSourceType(), adSource);
                            registeredPlatforms.add(platform.toUpperCase());
                                    TextResolver.resolveText("");
                            adSource.getClass().getSimpleName();
                        }
                    } else {
                                    TextResolver.resolveText("");
                    }
                } else {
                    throw new IllegalArgumentException(TextResolver.resolveText(""));
                }
            } else {
                        TextResolver.resolveText("");

                // This path goes through the loader factory, so placeholder handling and the debug
                // target-code check apply here too.
                registerSource(config.platform, configStrArray);
            }
        }
    }

    /**
     * Returns null for an unknown type, and the placeholder for a platform that was registered
     * without an available loader.
     */
    public AdSource getSource(String sourceType) {
        return sources.get(sourceType);
    }

}
