/*
 * Holds the settings of one ad position as read from JSON through fastjson annotations:
 * position-level identifiers, cache switches, show and ecpm limits, and two lists of
 * PositionConfigItem entries under the keys configs and bidConfigs. Each PositionConfigItem
 * carries the settings of one ad source. When both its show cap and its ecpm cap are set, an item
 * builds a show-record key from crowdId, position id and adId on first request and keeps it. Both
 * classes compare and hash all their fields by value, the item's key through its getter, so
 * comparing or hashing an item may build and cache that key. isEmpty treats a null list the same
 * as an empty one.
 */
package com.xm.ark.adcore.ad.data;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.TextResolver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.LogBuilder;

/**
 * Mutable bean: every getter returns the stored value or reference as is, and every setter
 * overwrites it with no checks. Callers that share one instance see each other's changes,
 * including changes made to the lists in place.
 */
public class PositionConfigBean implements Serializable {

    /**
     * Values for the muted field of the bean and of each item. Both start at MUTED_NO_CONFIG.
     * setMuted accepts any int, so values outside 0 to 2 are stored without complaint.
     */
    public static final int MUTED_NO_CONFIG = 0;
    public static final int MUTED_CONFIG_ON = 1;
    public static final int MUTED_CONFIG_OFF = 2;

    /**
     * The JSON key is configs, not adConfig, so renaming this field keeps the wire format as long
     * as the annotation stays. It starts as an empty list, so a new bean reports isEmpty true and
     * getAdConfig returns non-null until a setter stores null.
     */
    @JSONField(name = "configs")
    private ArrayList<PositionConfigItem> adConfig = new ArrayList<>();
    /**
     * Read from bidConfigs and kept apart from adConfig. isEmpty counts both lists, so a bean with
     * only bid entries is not empty.
     */
    @JSONField(name = "bidConfigs")
    private ArrayList<PositionConfigItem> bidConfigs = new ArrayList<>();
    @JSONField(name = "adPoolId")
    private String adPoolId;
    @JSONField(name = "adPoolName")
    private String adPoolName;
    @JSONField(name = "stgId")
    private String stgId;
    @JSONField(name = "stgName")
    private String stgName;
    @JSONField(name = "crowdId")
    private String crowdId;
    @JSONField(name = "moduleId")
    private String moduleId;
    @JSONField(name = "moduleName")
    private String moduleName;
    /**
     * The JSON key is vadPosId while the field and its accessors use vAdPosId and getVAdPosId.
     * Keep the annotation if you rename any of them.
     */
    @JSONField(name = "vadPosId")
    private String vAdPosId;
    @JSONField(name = "vadPosName")
    private String vadPosName;
    @JSONField(name = "cpAdPosId")
    private String cpAdPosId;
    @JSONField(name = "audienceId")
    private String audienceId;

    /**
     * Plain int, so it stays 0 when the key is absent from the JSON.
     */
    @JSONField(name = "adPositionType")
    private int adPositionType;
    @JSONField(name = "adPositionTypeName")
    private String adPositionTypeName;

    @JSONField(name = "adPosName")
    private String adPosName;
    /**
     * The JSON key cacheAfterShow fills cacheEmptyAutoPush. Here and in the next three fields, the
     * wire name and the Java name differ, so search by the annotation when tracing a server key.
     */
    @JSONField(name = "cacheAfterShow")
    private boolean cacheEmptyAutoPush;
    /**
     * Filled from the JSON key priceRatioStatus.
     */
    @JSONField(name = "priceRatioStatus")
    private boolean cacheNotEmptyAutoBidding;
    /**
     * Filled from the JSON key supportCacheStatus.
     */
    @JSONField(name = "supportCacheStatus")
    private boolean enableCache;
    /**
     * Filled from the JSON key highStatus.
     */
    @JSONField(name = "highStatus")
    private boolean enableCacheHighEcpmAdPool;
    /**
     * Has no JSON annotation and starts false. In this class it changes only through setCache. It
     * still takes part in equals and hashCode.
     */
    private boolean isCache = false;
    //广告位展示上限
    @JSONField(name = "showLimit")
    private int showLimit = 0;

    //广告位总的 ecpm上限
    @JSONField(name = "ecpmLimit")
    private int ecpmLimit = Integer.MAX_VALUE;

    //预缓存策略
    private boolean usePreStg;
    /**
     * No initializer, so it stays null unless the JSON or a setter fills it. equals and hashCode
     * handle null here.
     */
    private String limitStg;
    /**
     * May be null, unlike adConfig and bidConfigs, which start as empty lists. Callers must
     * null-check before iterating.
     */
    private List<String> limitPlatform;
    /**
     * May be null for the same reason as limitPlatform.
     */
    private List<String> limitAdId;

    /**
     * Plain int, 0 when absent. It is compared first in equals and hashed first in hashCode.
     */
    @JSONField(name = "intervalTime")
    private int intervalTime;

    //是否为本地缓存策略
    private boolean isLocalCacheConfig;

    /**
     * Defaults to MUTED_NO_CONFIG (0). That value matches what a plain int would get anyway, but
     * the constant makes the default explicit.
     */
    private int muted = MUTED_NO_CONFIG;

    /**
     * Returns the stored list itself. Adding or removing items through it changes this bean, and
     * also changes the result of equals, hashCode and isEmpty.
     */
    public ArrayList<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    /**
     * Returns the stored list itself, with the same sharing as getAdConfig.
     */
    public ArrayList<PositionConfigItem> getBidConfigs() {
        return bidConfigs;
    }

    public String getAdPoolId() {
        return adPoolId;
    }

    public String getAdPoolName() {
        return adPoolName;
    }

    public String getStgId() {
        return stgId;
    }

    public String getStgName() {
        return stgName;
    }

    public String getCrowdId() {
        return crowdId;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * The capital V comes from the field name vAdPosId. Keep it consistent with the getter and
     * setter pair.
     */
    public String getVAdPosId() {
        return vAdPosId;
    }

    public String getVadPosName() {
        return vadPosName;
    }

    public String getCpAdPosId() {
        return cpAdPosId;
    }

    public String getAudienceId() {
        return audienceId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public boolean isCacheEmptyAutoPush() {
        return cacheEmptyAutoPush;
    }

    public boolean isCacheNotEmptyAutoBidding() {
        return cacheNotEmptyAutoBidding;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public boolean isEnableCacheHighEcpmAdPool() {
        return enableCacheHighEcpmAdPool;
    }

    /**
     * Reads the field isCache. The accessor pair is isCache and setCache.
     */
    public boolean isCache() {
        return isCache;
    }

    public int getShowLimit() {
        return showLimit;
    }

    /**
     * Returns Integer.MAX_VALUE when neither the JSON nor a setter supplied a value.
     */
    public int getEcpmLimit() {
        return ecpmLimit;
    }

    public boolean isUsePreStg() {
        return usePreStg;
    }

    public String getLimitStg() {
        return limitStg;
    }

    /**
     * Can return null, because limitPlatform has no initializer.
     */
    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public boolean isLocalCacheConfig() {
        return isLocalCacheConfig;
    }

    public int getMuted() {
        return muted;
    }

    /**
     * Checks primitives first and then each reference field with a null-safe comparison. The first
     * mismatch returns false. Two beans with the same values are equal even when they are separate
     * instances holding separate lists.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PositionConfigBean)) return false;
        PositionConfigBean other = (PositionConfigBean) o;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality with a plain bean. This keeps the check symmetric in both
        // directions.
        if (!other.canEqual((Object) this)) return false;
        // Primitive fields are compared with != on their getter values. Booleans and ints need no
        // null handling.
        if (this.getIntervalTime() != other.getIntervalTime()) return false;
        if (this.getAdPositionType() != other.getAdPositionType()) return false;
        if (this.isCacheEmptyAutoPush() != other.isCacheEmptyAutoPush()) return false;
        if (this.isCacheNotEmptyAutoBidding() != other.isCacheNotEmptyAutoBidding()) return false;
        if (this.isEnableCache() != other.isEnableCache()) return false;
        if (this.isEnableCacheHighEcpmAdPool() != other.isEnableCacheHighEcpmAdPool()) return false;
        if (this.isCache() != other.isCache()) return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isUsePreStg() != other.isUsePreStg()) return false;
        if (this.isLocalCacheConfig() != other.isLocalCacheConfig()) return false;
        if (this.getMuted() != other.getMuted()) return false;
        // ArrayList.equals compares element by element in order with PositionConfigItem.equals.
        // The same items in a different order make two beans unequal. Null on both sides counts as
        // equal.
        final Object this$adConfig = this.getAdConfig();
        final Object other$adConfig = other.getAdConfig();
        if (this$adConfig == null ? other$adConfig != null : !this$adConfig.equals(other$adConfig))
            return false;
        final Object this$bidConfigs = this.getBidConfigs();
        final Object other$bidConfigs = other.getBidConfigs();
        if (this$bidConfigs == null ? other$bidConfigs != null : !this$bidConfigs.equals(other$bidConfigs))
            return false;
        final Object this$adPoolId = this.getAdPoolId();
        final Object other$adPoolId = other.getAdPoolId();
        if (this$adPoolId == null ? other$adPoolId != null : !this$adPoolId.equals(other$adPoolId))
            return false;
        final Object this$adPoolName = this.getAdPoolName();
        final Object other$adPoolName = other.getAdPoolName();
        if (this$adPoolName == null ? other$adPoolName != null : !this$adPoolName.equals(other$adPoolName))
            return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId))
            return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
            return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
            return false;
        final Object this$moduleId = this.getModuleId();
        final Object other$moduleId = other.getModuleId();
        if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId))
            return false;
        final Object this$moduleName = this.getModuleName();
        final Object other$moduleName = other.getModuleName();
        if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName))
            return false;
        final Object this$vAdPosId = this.getVAdPosId();
        final Object other$vAdPosId = other.getVAdPosId();
        if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId))
            return false;
        final Object this$vadPosName = this.getVadPosName();
        final Object other$vadPosName = other.getVadPosName();
        if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName))
            return false;
        final Object this$cpAdPosId = this.getCpAdPosId();
        final Object other$cpAdPosId = other.getCpAdPosId();
        if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId))
            return false;
        final Object this$audienceId = this.getAudienceId();
        final Object other$audienceId = other.getAudienceId();
        if (this$audienceId == null ? other$audienceId != null : !this$audienceId.equals(other$audienceId))
            return false;
        final Object this$adPositionTypeName = this.getAdPositionTypeName();
        final Object other$adPositionTypeName = other.getAdPositionTypeName();
        if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName))
            return false;
        final Object this$adPosName = this.getAdPosName();
        final Object other$adPosName = other.getAdPosName();
        if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName))
            return false;
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg))
            return false;
        // List.equals again, so order inside limitPlatform matters. A null list and an empty list
        // are not equal.
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform))
            return false;
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId))
            return false;
        return true;
    }

    /**
     * Overridden by subclasses that want to restrict equality. This base version accepts any
     * PositionConfigBean.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PositionConfigBean;
    }

    /**
     * Mixes the same fields in the same order that equals compares, so equal beans give equal
     * hashes. Each step multiplies the running result by 59 and adds the field's contribution.
     * Overflow wraps silently, as int arithmetic does in Java.
     */
    @Override
    public int hashCode() {
        // Starting from 1, after two int fields with values 5 and 2 the result is (1*59+5)*59+2 =
        // 3778.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getIntervalTime();
        result = result * PRIME + this.getAdPositionType();
        // A true boolean adds 79 and a false one adds 97. This gives the two states distinct,
        // non-zero contributions.
        result = result * PRIME + (this.isCacheEmptyAutoPush() ? 79 : 97);
        result = result * PRIME + (this.isCacheNotEmptyAutoBidding() ? 79 : 97);
        result = result * PRIME + (this.isEnableCache() ? 79 : 97);
        result = result * PRIME + (this.isEnableCacheHighEcpmAdPool() ? 79 : 97);
        result = result * PRIME + (this.isCache() ? 79 : 97);
        result = result * PRIME + this.getShowLimit();
        // When no limit is set, ecpmLimit is Integer.MAX_VALUE. It is added like any other int and
        // wraps with the running result.
        result = result * PRIME + this.getEcpmLimit();
        result = result * PRIME + (this.isUsePreStg() ? 79 : 97);
        result = result * PRIME + (this.isLocalCacheConfig() ? 79 : 97);
        result = result * PRIME + this.getMuted();
        // Hashing the list calls hashCode on each item. That in turn calls getRecordShowCountKey,
        // which may build and cache a key on the item.
        final Object $adConfig = this.getAdConfig();
        // A null reference adds 43, so a null field and an empty string hash differently.
        result = result * PRIME + ($adConfig == null ? 43 : $adConfig.hashCode());
        final Object $bidConfigs = this.getBidConfigs();
        result = result * PRIME + ($bidConfigs == null ? 43 : $bidConfigs.hashCode());
        final Object $adPoolId = this.getAdPoolId();
        result = result * PRIME + ($adPoolId == null ? 43 : $adPoolId.hashCode());
        final Object $adPoolName = this.getAdPoolName();
        result = result * PRIME + ($adPoolName == null ? 43 : $adPoolName.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $moduleId = this.getModuleId();
        result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
        final Object $moduleName = this.getModuleName();
        result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode());
        final Object $vAdPosId = this.getVAdPosId();
        result = result * PRIME + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
        final Object $vadPosName = this.getVadPosName();
        result = result * PRIME + ($vadPosName == null ? 43 : $vadPosName.hashCode());
        final Object $cpAdPosId = this.getCpAdPosId();
        result = result * PRIME + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
        final Object $audienceId = this.getAudienceId();
        result = result * PRIME + ($audienceId == null ? 43 : $audienceId.hashCode());
        final Object $adPositionTypeName = this.getAdPositionTypeName();
        result = result * PRIME + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
        final Object $adPosName = this.getAdPosName();
        result = result * PRIME + ($adPosName == null ? 43 : $adPosName.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        return result;
    }

    /**
     * Joins the field values with separator text returned by TextResolver.resolveText. A null
     * field prints as "null", and the lists print through their own toString. intervalTime appears
     * after adPoolName, not in declaration order.
     */
    @Override
    public String toString() {
        return
                TextResolver.resolveText("") + (adConfig)
                        + TextResolver.resolveText("") + (bidConfigs)
                        + TextResolver.resolveText("") + (adPoolId)
                        + TextResolver.resolveText("") + (adPoolName)
                        + TextResolver.resolveText("") + (intervalTime)
                        + TextResolver.resolveText("") + (stgId)
                        + TextResolver.resolveText("") + (stgName)
                        + TextResolver.resolveText("") + (crowdId)
                        + TextResolver.resolveText("") + (moduleId)
                        + TextResolver.resolveText("") + (moduleName)
                        + TextResolver.resolveText("") + (vAdPosId)
                        + TextResolver.resolveText("") + (vadPosName)
                        + TextResolver.resolveText("") + (cpAdPosId)
                        + TextResolver.resolveText("") + (audienceId)
                        + TextResolver.resolveText("") + (adPositionType)
                        + TextResolver.resolveText("") + (adPositionTypeName)
                        + TextResolver.resolveText("") + (adPosName)
                        + TextResolver.resolveText("") + (cacheEmptyAutoPush)
                        + TextResolver.resolveText("") + (cacheNotEmptyAutoBidding)
                        + TextResolver.resolveText("") + (enableCache)
                        + TextResolver.resolveText("") + (enableCacheHighEcpmAdPool)
                        + TextResolver.resolveText("") + (isCache)
                        + TextResolver.resolveText("") + (showLimit)
                        + TextResolver.resolveText("") + (ecpmLimit)
                        + TextResolver.resolveText("") + (usePreStg)
                        + TextResolver.resolveText("") + (limitStg)
                        + TextResolver.resolveText("") + (limitPlatform)
                        + TextResolver.resolveText("") + (limitAdId)
                        + TextResolver.resolveText("") + (isLocalCacheConfig)
                        + TextResolver.resolveText("") + (muted)
                        + TextResolver.resolveText("");
    }

    /**
     * Stores the reference as given, so later changes the caller makes to that list show up here.
     * Null is accepted. isEmpty, equals and hashCode all handle it.
     */
    public void setAdConfig(ArrayList<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Stores the caller's list by reference, with the same null handling as setAdConfig.
     */
    public void setBidConfigs(ArrayList<PositionConfigItem> bidConfigs) {
        this.bidConfigs = bidConfigs;
    }

    public void setAdPoolId(String adPoolId) {
        this.adPoolId = adPoolId;
    }

    public void setAdPoolName(String adPoolName) {
        this.adPoolName = adPoolName;
    }

    /**
     * No range check. Negative values are stored as given.
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public void setVadPosName(String vadPosName) {
        this.vadPosName = vadPosName;
    }

    public void setCpAdPosId(String cpAdPosId) {
        this.cpAdPosId = cpAdPosId;
    }

    public void setAudienceId(String audienceId) {
        this.audienceId = audienceId;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public void setCacheEmptyAutoPush(boolean cacheEmptyAutoPush) {
        this.cacheEmptyAutoPush = cacheEmptyAutoPush;
    }

    public void setCacheNotEmptyAutoBidding(boolean cacheNotEmptyAutoBidding) {
        this.cacheNotEmptyAutoBidding = cacheNotEmptyAutoBidding;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }

    public void setEnableCacheHighEcpmAdPool(boolean enableCacheHighEcpmAdPool) {
        this.enableCacheHighEcpmAdPool = enableCacheHighEcpmAdPool;
    }

    /**
     * Writes the isCache field that isCache() reads. There is no JSON annotation on that field.
     */
    public void setCache(boolean cache) {
        isCache = cache;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    /**
     * Any int is accepted. Integer.MAX_VALUE is the initial value.
     */
    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
    }

    public void setUsePreStg(boolean usePreStg) {
        this.usePreStg = usePreStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    /**
     * Stores the caller's list by reference. Null is allowed, and getLimitPlatform then returns
     * null.
     */
    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    /**
     * Writes isLocalCacheConfig. The setter drops the "is" prefix.
     */
    public void setLocalCacheConfig(boolean localCacheConfig) {
        isLocalCacheConfig = localCacheConfig;
    }

    /**
     * Any int is stored. Only 0, 1 and 2 have named constants.
     */
    public void setMuted(int muted) {
        this.muted = muted;
    }

    /**
     * Settings of one ad source inside a position, as found in the configs and bidConfigs lists.
     * Fields without an annotation are matched to JSON keys by their property names. Equality
     * covers all fields, and the show-record key is compared through getRecordShowCountKey, so
     * comparing two items can change their cached state.
     */
    public static class PositionConfigItem implements Serializable {

        //广告展示的样式
        @JSONField(name = "adStyle")
        private int adStyle = 2;
        //开屏 时展示广告多少秒 3秒
        private int screenAdCountDown = 3;

        /**
         * No annotation, so fastjson binds it through its getter and setter names.
         */
        private String adProductID;
        //广告位id
        private String adPositionID;
        /**
         * Same field as the bean's vAdPosId but held per item. getRecordShowCountKey picks the key
         * format based on whether it is empty.
         */
        private String vAdPosId;
        private String vadPosName;

        /**
         * Starts at 10000 if the JSON omits bestWaiting. It is hashed by folding the long into an
         * int.
         */
        @JSONField(name = "bestWaiting")
        private long bestWaiting = 10000;

        /**
         * Starts at 0 and has no annotation. In this class it is only set through
         * setParentBestWaiting.
         */
        private long parentBestWaiting;
        @JSONField(name = "adPlatform")
        private String adPlatform;
        @JSONField(name = "adId")
        private String adId;
        @JSONField(name = "adName")
        private String adName;

        /**
         * 该广告位 下每个渠道的 错点率
         */
        private int errorClickRate;

        //三方已经返回的ecpm
        @JSONField(name = "ecpm")
        private Double thirdEcpm;

        /**
         * The JSON key outSort fills priorityS, and inSort fills weightL on the next field.
         */
        @JSONField(name = "outSort")
        private int priorityS;
        //分组内排序
        @JSONField(name = "inSort")
        private int weightL;

        //是否支持多层级批量竞价。
        private boolean multiLvPrice;
        //广告类型
        @JSONField(name = "adType")
        private int adType;
        /**
         * The text counterpart of adType. The two are stored and compared separately, and nothing
         * here keeps them consistent.
         */
        @JSONField(name = "adTypeName")
        private String adTypeName;
        /**
         * Defaults to false and is included in toString, unlike most booleans of this class.
         */
        private boolean openShare;

        /**
         * Still compared in equals and mixed first into hashCode, so it affects equality even
         * though it is deprecated.
         */
        @Deprecated
        private boolean useModule;

        //是否使用广告角标
        private boolean useIcon = false;
        //用来标记该广告的展示记录，相当于这个字段 代表了这次展示的广告的身份，标记唯一广告位
        private String recordShowCountKey;
        //广告展示上限
        private int maxShowCount = 0;
        //广告ecpm限制 上限
        private int ecpmLimit = Integer.MAX_VALUE;
        /**
         * Plain int with no annotation. It is compared and hashed like the other ints.
         */
        private int property;
        /**
         * Primitive double, so it stays 0.0 when absent, while thirdEcpm is a Double that stays
         * null. equals compares the two in different ways.
         */
        @JSONField(name = "revealEcpm")
        private double revealEcpm;
        //广告位所属的 探知 垂类id
        private String crowdId;
        //探知流量分组 分组id
        private String moduleId;
        /**
         * The strings from here to stgName have no annotation and are bound by property name. All
         * of them are compared and hashed.
         */
        private String moduleName;
        private String adPositionTypeName;
        private String adPosName;
        //策略的 id  name
        private String stgId;
        private String stgName;
        //上游渠道主广告
        private String cpAdPosId;

        /**
         * Per-item copy of the position type. It defaults to 0 and is independent of the bean's
         * value.
         */
        private int adPositionType;

        //静音配置
        private int muted = MUTED_NO_CONFIG;

        public int getAdStyle() {
            return adStyle;
        }

        public int getScreenAdCountDown() {
            return screenAdCountDown;
        }

        public String getAdProductID() {
            return adProductID;
        }

        public String getAdPositionID() {
            return adPositionID;
        }

        /**
         * Returns 10000 unless the JSON or setBestWaiting replaced it.
         */
        public long getBestWaiting() {
            return bestWaiting;
        }

        public long getParentBestWaiting() {
            return parentBestWaiting;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public String getAdId() {
            return adId;
        }

        public String getAdName() {
            return adName;
        }

        public int getErrorClickRate() {
            return errorClickRate;
        }

        public int getPriorityS() {
            return priorityS;
        }

        public int getWeightL() {
            return weightL;
        }

        public int getAdType() {
            return adType;
        }

        public String getAdTypeName() {
            return adTypeName;
        }

        public boolean isMultiLvPrice() {
            return multiLvPrice;
        }

        public boolean isOpenShare() {
            return openShare;
        }

        /**
         * May return null. Unboxing the result into a double without a check throws
         * NullPointerException.
         */
        public Double getThirdEcpm() {
            return thirdEcpm;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        /**
         * Returns 0 when no show cap is configured. In that case getRecordShowCountKey returns
         * null.
         */
        public int getMaxShowCount() {
            return maxShowCount;
        }

        /**
         * Returns Integer.MAX_VALUE when no cap is configured. That value also makes
         * getRecordShowCountKey return null.
         */
        public int getEcpmLimit() {
            return ecpmLimit;
        }

        public int getProperty() {
            return property;
        }

        public double getRevealEcpm() {
            return revealEcpm;
        }

        public String getCrowdId() {
            return crowdId;
        }

        public String getModuleId() {
            return moduleId;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getAdPositionTypeName() {
            return adPositionTypeName;
        }

        public String getAdPosName() {
            return adPosName;
        }

        public String getStgId() {
            return stgId;
        }

        public String getStgName() {
            return stgName;
        }

        public String getCpAdPosId() {
            return cpAdPosId;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        /**
         * Deprecated, but equals and hashCode still call it.
         */
        @Deprecated
        public boolean isUseModule() {
            return useModule;
        }

        public int getMuted() {
            return muted;
        }

        public String getVadPosName() {
            return vadPosName;
        }

        public String getVAdPosId() {
            return vAdPosId;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public void setScreenAdCountDown(int screenAdCountDown) {
            this.screenAdCountDown = screenAdCountDown;
        }

        public void setAdProductID(String adProductID) {
            this.adProductID = adProductID;
        }

        public void setAdPositionID(String adPositionID) {
            this.adPositionID = adPositionID;
        }

        /**
         * Overwrites the 10000 default. Any long is accepted.
         */
        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }

        public void setParentBestWaiting(long parentBestWaiting) {
            this.parentBestWaiting = parentBestWaiting;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public void setAdName(String adName) {
            this.adName = adName;
        }

        public void setErrorClickRate(int errorClickRate) {
            this.errorClickRate = errorClickRate;
        }

        public void setPriorityS(int priorityS) {
            this.priorityS = priorityS;
        }

        public void setWeightL(int weightL) {
            this.weightL = weightL;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setAdTypeName(String adTypeName) {
            this.adTypeName = adTypeName;
        }

        public void setMultiLvPrice(boolean multiLvPrice) {
            this.multiLvPrice = multiLvPrice;
        }

        public void setOpenShare(boolean openShare) {
            this.openShare = openShare;
        }

        @Deprecated
        public void setUseModule(boolean useModule) {
            this.useModule = useModule;
        }

        /**
         * Null is allowed and means no value was returned. equals and hashCode treat it with the
         * same null rules as the strings.
         */
        public void setThirdEcpm(Double thirdEcpm) {
            this.thirdEcpm = thirdEcpm;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        /**
         * Does not clear a key already cached by getRecordShowCountKey. Setting 0 makes the getter
         * return null, but the stored key survives and comes back if a non-zero cap is set again.
         */
        public void setMaxShowCount(int maxShowCount) {
            this.maxShowCount = maxShowCount;
        }

        /**
         * Same interaction as setMaxShowCount. Setting Integer.MAX_VALUE hides the cached key
         * without discarding it.
         */
        public void setEcpmLimit(int ecpmLimit) {
            this.ecpmLimit = ecpmLimit;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public void setRevealEcpm(double revealEcpm) {
            this.revealEcpm = revealEcpm;
        }

        /**
         * Changing crowdId after getRecordShowCountKey has built a key does not rebuild it. The
         * old key keeps being returned.
         */
        public void setCrowdId(String crowdId) {
            this.crowdId = crowdId;
        }

        public void setModuleId(String moduleId) {
            this.moduleId = moduleId;
        }

        public void setModuleName(String moduleName) {
            this.moduleName = moduleName;
        }

        public void setAdPositionTypeName(String adPositionTypeName) {
            this.adPositionTypeName = adPositionTypeName;
        }

        public void setAdPosName(String adPosName) {
            this.adPosName = adPosName;
        }

        public void setStgId(String stgId) {
            this.stgId = stgId;
        }

        public void setStgName(String stgName) {
            this.stgName = stgName;
        }

        public void setCpAdPosId(String cpAdPosId) {
            this.cpAdPosId = cpAdPosId;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public void setMuted(int muted) {
            this.muted = muted;
        }

        public void setVadPosName(String vadPosName) {
            this.vadPosName = vadPosName;
        }

        public void setVAdPosId(String vAdPosId) {
            this.vAdPosId = vAdPosId;
        }

        /**
         * Pre-seeds the cache used by getRecordShowCountKey, so the getter returns this value
         * instead of building one. That only happens while both maxShowCount is non-zero and
         * ecpmLimit is not Integer.MAX_VALUE.
         */
        public void setRecordShowCountKey(String recordShowCountKey) {
            this.recordShowCountKey = recordShowCountKey;
        }

        /**
         * 用来标记该广告的展示记录，标记唯一广告位
         * 相当于这个字段 代表了这次展示的广告的身份
         * 未配置展示上限或 ecpm 上限时返回 null，生成后缓存
         */
        public String getRecordShowCountKey() {
            // Both caps must be set for a key to exist. With maxShowCount 5 and ecpmLimit
            // Integer.MAX_VALUE the result is null. With maxShowCount 5 and ecpmLimit 300 the code
            // goes on to build or return the cached key.
            if (this.maxShowCount == 0 || this.ecpmLimit == Integer.MAX_VALUE) {
                return null;
            }
            // The key is built once and then reused. Later changes to crowdId, adPositionID,
            // vAdPosId or adId have no effect until setRecordShowCountKey replaces it.
            if (this.recordShowCountKey == null) {
                // Read through the getter, so a subclass override of getVAdPosId would pick the
                // key format.
                String vAdPosId = getVAdPosId();
                // TextUtils.isEmpty is true for both null and "", so either one takes the builder
                // branch.
                if (TextUtils.isEmpty(vAdPosId)) {
                    // The builder branch: crowdId and adPositionID are each passed to
                    // LogBuilder.append along with the same fixed string argument, and adId is
                    // appended last.
                    StringBuilder mapKey = new StringBuilder();
                    LogBuilder.append(mapKey, crowdId, "cg==");
                    LogBuilder.append(mapKey, adPositionID, "cg==");
                    // StringBuilder.append writes "null" for a null adId, so the key is still
                    // non-null when adId is missing.
                    this.recordShowCountKey = mapKey.append(adId).toString();
                } else {
                    // Java string concatenation turns a null crowdId or adId into the text "null".
                    // The separators come from TextResolver.resolveText, so the key depends on
                    // what it returns.
                    this.recordShowCountKey = crowdId + TextResolver.resolveText("") + vAdPosId
                            + TextResolver.resolveText("") + adId;
                }
            }
            // Returns either the cached key or the value just built. After the guard above, this
            // is null only if the field was explicitly set to null and then rebuilt, which the
            // branches above do not produce.
            return this.recordShowCountKey;
        }

        /**
         * Compares primitives first, then the nullable references, and last the show-record key
         * through its getter. Because the getter caches, calling equals can fill
         * recordShowCountKey on both items.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof PositionConfigItem)) return false;
            PositionConfigItem other = (PositionConfigItem) o;
            // Lets a subclass refuse equality with a plain item, so a.equals(b) and b.equals(a)
            // agree.
            if (!other.canEqual((Object) this)) return false;
            if (this.isUseModule() != other.isUseModule()) return false;
            if (this.getAdPositionType() != other.getAdPositionType()) return false;
            if (this.getAdType() != other.getAdType()) return false;
            if (this.getAdStyle() != other.getAdStyle()) return false;
            if (this.getErrorClickRate() != other.getErrorClickRate()) return false;
            if (this.getScreenAdCountDown() != other.getScreenAdCountDown()) return false;
            if (this.getBestWaiting() != other.getBestWaiting()) return false;
            if (this.getParentBestWaiting() != other.getParentBestWaiting()) return false;
            if (this.getPriorityS() != other.getPriorityS()) return false;
            if (this.getWeightL() != other.getWeightL()) return false;
            if (this.isMultiLvPrice() != other.isMultiLvPrice()) return false;
            if (this.isUseIcon() != other.isUseIcon()) return false;
            if (this.getMaxShowCount() != other.getMaxShowCount()) return false;
            if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
            if (this.getProperty() != other.getProperty()) return false;
            if (this.getMuted() != other.getMuted()) return false;
            if (this.isOpenShare() != other.isOpenShare()) return false;
            // Double.compare treats two NaN values as equal and tells 0.0 apart from -0.0, which a
            // plain == check does not. This matches the doubleToLongBits used in hashCode.
            if (Double.compare(this.getRevealEcpm(), other.getRevealEcpm()) != 0) return false;
            // Double.equals compares bit patterns too, so null versus 0.0 is unequal, and NaN
            // equals NaN here as well.
            final Object this$thirdEcpm = this.getThirdEcpm();
            final Object other$thirdEcpm = other.getThirdEcpm();
            if (this$thirdEcpm == null ? other$thirdEcpm != null : !this$thirdEcpm.equals(other$thirdEcpm))
                return false;
            final Object this$adProductID = this.getAdProductID();
            final Object other$adProductID = other.getAdProductID();
            if (this$adProductID == null ? other$adProductID != null : !this$adProductID.equals(other$adProductID))
                return false;
            final Object this$adPositionID = this.getAdPositionID();
            final Object other$adPositionID = other.getAdPositionID();
            if (this$adPositionID == null ? other$adPositionID != null : !this$adPositionID.equals(other$adPositionID))
                return false;
            final Object this$vAdPosId = this.getVAdPosId();
            final Object other$vAdPosId = other.getVAdPosId();
            if (this$vAdPosId == null ? other$vAdPosId != null : !this$vAdPosId.equals(other$vAdPosId))
                return false;
            final Object this$vadPosName = this.getVadPosName();
            final Object other$vadPosName = other.getVadPosName();
            if (this$vadPosName == null ? other$vadPosName != null : !this$vadPosName.equals(other$vadPosName))
                return false;
            final Object this$stgId = this.getStgId();
            final Object other$stgId = other.getStgId();
            if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId))
                return false;
            final Object this$stgName = this.getStgName();
            final Object other$stgName = other.getStgName();
            if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName))
                return false;
            final Object this$crowdId = this.getCrowdId();
            final Object other$crowdId = other.getCrowdId();
            if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId))
                return false;
            final Object this$moduleId = this.getModuleId();
            final Object other$moduleId = other.getModuleId();
            if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId))
                return false;
            final Object this$moduleName = this.getModuleName();
            final Object other$moduleName = other.getModuleName();
            if (this$moduleName == null ? other$moduleName != null : !this$moduleName.equals(other$moduleName))
                return false;
            final Object this$cpAdPosId = this.getCpAdPosId();
            final Object other$cpAdPosId = other.getCpAdPosId();
            if (this$cpAdPosId == null ? other$cpAdPosId != null : !this$cpAdPosId.equals(other$cpAdPosId))
                return false;
            final Object this$adPosName = this.getAdPosName();
            final Object other$adPosName = other.getAdPosName();
            if (this$adPosName == null ? other$adPosName != null : !this$adPosName.equals(other$adPosName))
                return false;
            final Object this$adPositionTypeName = this.getAdPositionTypeName();
            final Object other$adPositionTypeName = other.getAdPositionTypeName();
            if (this$adPositionTypeName == null ? other$adPositionTypeName != null : !this$adPositionTypeName.equals(other$adPositionTypeName))
                return false;
            final Object this$adPlatform = this.getAdPlatform();
            final Object other$adPlatform = other.getAdPlatform();
            if (this$adPlatform == null ? other$adPlatform != null : !this$adPlatform.equals(other$adPlatform))
                return false;
            final Object this$adId = this.getAdId();
            final Object other$adId = other.getAdId();
            if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId))
                return false;
            final Object this$adName = this.getAdName();
            final Object other$adName = other.getAdName();
            if (this$adName == null ? other$adName != null : !this$adName.equals(other$adName))
                return false;
            final Object this$adTypeName = this.getAdTypeName();
            final Object other$adTypeName = other.getAdTypeName();
            if (this$adTypeName == null ? other$adTypeName != null : !this$adTypeName.equals(other$adTypeName))
                return false;
            // Uses the getter, not the field. Two items that differ only in a cached key still
            // compare equal when either cap is unset, because both getters return null.
            final Object this$recordShowCountKey = this.getRecordShowCountKey();
            final Object other$recordShowCountKey = other.getRecordShowCountKey();
            if (this$recordShowCountKey == null ? other$recordShowCountKey != null : !this$recordShowCountKey.equals(other$recordShowCountKey))
                return false;
            return true;
        }

        /**
         * Base rule for the canEqual handshake: any PositionConfigItem is accepted.
         */
        protected boolean canEqual(Object other) {
            return other instanceof PositionConfigItem;
        }

        /**
         * Hashes the same values equals compares, in its order, so equal items hash alike. The
         * recordShowCountKey term goes through the caching getter, so the first hashCode call may
         * build and store the key.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + (this.isUseModule() ? 79 : 97);
            result = result * PRIME + this.getAdPositionType();
            result = result * PRIME + this.getAdType();
            result = result * PRIME + this.getAdStyle();
            result = result * PRIME + this.getErrorClickRate();
            result = result * PRIME + this.getScreenAdCountDown();
            final long $bestWaiting = this.getBestWaiting();
            // Folds the 64-bit value into 32 bits by XOR-ing its high half onto its low half. For
            // the default 10000 the high half is zero, so it contributes 10000.
            result = result * PRIME + (int) ($bestWaiting >>> 32 ^ $bestWaiting);
            final long $parentBestWaiting = this.getParentBestWaiting();
            result = result * PRIME + (int) ($parentBestWaiting >>> 32 ^ $parentBestWaiting);
            result = result * PRIME + this.getPriorityS();
            result = result * PRIME + this.getWeightL();
            result = result * PRIME + (this.isMultiLvPrice() ? 79 : 97);
            result = result * PRIME + (this.isUseIcon() ? 79 : 97);
            result = result * PRIME + this.getMaxShowCount();
            result = result * PRIME + this.getEcpmLimit();
            result = result * PRIME + this.getProperty();
            result = result * PRIME + this.getMuted();
            result = result * PRIME + (this.isOpenShare() ? 79 : 97);
            // Hashes the raw bit pattern of revealEcpm, so values that Double.compare calls equal
            // also hash alike.
            final long $revealEcpm = Double.doubleToLongBits(this.getRevealEcpm());
            result = result * PRIME + (int) ($revealEcpm >>> 32 ^ $revealEcpm);
            final Object $thirdEcpm = this.getThirdEcpm();
            result = result * PRIME + ($thirdEcpm == null ? 43 : $thirdEcpm.hashCode());
            final Object $adProductID = this.getAdProductID();
            result = result * PRIME + ($adProductID == null ? 43 : $adProductID.hashCode());
            final Object $adPositionID = this.getAdPositionID();
            result = result * PRIME + ($adPositionID == null ? 43 : $adPositionID.hashCode());
            final Object $vAdPosId = this.getVAdPosId();
            result = result * PRIME + ($vAdPosId == null ? 43 : $vAdPosId.hashCode());
            final Object $vadPosName = this.getVadPosName();
            result = result * PRIME + ($vadPosName == null ? 43 : $vadPosName.hashCode());
            final Object $stgId = this.getStgId();
            result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
            final Object $stgName = this.getStgName();
            result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
            final Object $crowdId = this.getCrowdId();
            result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
            final Object $moduleId = this.getModuleId();
            result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
            final Object $moduleName = this.getModuleName();
            result = result * PRIME + ($moduleName == null ? 43 : $moduleName.hashCode());
            final Object $cpAdPosId = this.getCpAdPosId();
            result = result * PRIME + ($cpAdPosId == null ? 43 : $cpAdPosId.hashCode());
            final Object $adPosName = this.getAdPosName();
            result = result * PRIME + ($adPosName == null ? 43 : $adPosName.hashCode());
            final Object $adPositionTypeName = this.getAdPositionTypeName();
            result = result * PRIME + ($adPositionTypeName == null ? 43 : $adPositionTypeName.hashCode());
            final Object $adPlatform = this.getAdPlatform();
            result = result * PRIME + ($adPlatform == null ? 43 : $adPlatform.hashCode());
            final Object $adId = this.getAdId();
            result = result * PRIME + ($adId == null ? 43 : $adId.hashCode());
            final Object $adName = this.getAdName();
            result = result * PRIME + ($adName == null ? 43 : $adName.hashCode());
            final Object $adTypeName = this.getAdTypeName();
            result = result * PRIME + ($adTypeName == null ? 43 : $adTypeName.hashCode());
            // A null key adds 43. This is what happens whenever maxShowCount is 0 or ecpmLimit is
            // Integer.MAX_VALUE.
            final Object $recordShowCountKey = this.getRecordShowCountKey();
            result = result * PRIME + ($recordShowCountKey == null ? 43 : $recordShowCountKey.hashCode());
            return result;
        }

        /**
         * Prints only a subset of fields: ids, platform, ecpm, sort values, muted and openShare,
         * joined by TextResolver.resolveText separators. Two unequal items can therefore print the
         * same text.
         */
        @Override
        public String toString() {
            return
                    TextResolver.resolveText("") + (adProductID)
                            + TextResolver.resolveText("") + (adPositionID)
                            + TextResolver.resolveText("") + (vAdPosId)
                            + TextResolver.resolveText("") + (adPlatform)
                            + TextResolver.resolveText("") + (adId)
                            + TextResolver.resolveText("") + (thirdEcpm)
                            + TextResolver.resolveText("") + (priorityS)
                            + TextResolver.resolveText("") + (weightL)
                            + TextResolver.resolveText("") + (muted)
                            + TextResolver.resolveText("") + (openShare)
                            + TextResolver.resolveText("");
        }
    }

    /**
     * True only when neither list holds an entry. A null list counts as zero entries, so a bean
     * whose lists were set to null is empty instead of throwing.
     */
    public boolean isEmpty() {
        int adCount = this.adConfig != null ? this.adConfig.size() : 0;
        int bidCount = this.bidConfigs != null ? this.bidConfigs.size() : 0;
        // With adConfig empty and bidConfigs holding one item, the counts are 0 and 1, so the
        // result is false. With both null or both empty, the result is true.
        return adCount == 0 && bidCount == 0;
    }
}
