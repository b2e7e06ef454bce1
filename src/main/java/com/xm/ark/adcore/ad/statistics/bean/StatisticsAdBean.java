/*
 * Holds the statistics for one ad unit in one request-and-show flow. It carries strategy and
 * module ids, source and placement ids, several ecpm values, creative text, request and show
 * timestamps, cache and share-pool data, and limit details. makeCommonStatisticsAdBean seeds a
 * bean from a PositionConfigBean, and the other fields are filled later through the
 * Lombok-generated setters. The duration getters derive elapsed milliseconds from the three
 * timestamps or from SystemClock.uptimeMillis(). The share flag is checked against
 * AdConfigManager.isOpenShareEnabled() at construction and in setOpenShare. equals, hashCode and
 * toString cover the superclass state plus every instance field declared here.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import lombok.Getter;
import lombok.Setter;

/**
 * <广告单元>
 */
@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * Integer codes 1 to 4 for kinds of limit. The limitType field defaults to 0, which matches
     * none of these codes until a setter assigns one.
     */
    public static final int LIMIT_PRODUCT = 1;  // 限制产品
    public static final int LIMIT_AD_POS_TYPE = 2; // 限制广告位类型
    public static final int LIMIT_SOURCE = 3; // 限制广告源
    public static final int LIMIT_CODE_BIT = 4; // 限制返回code

    /**
     * Codes for how an ad was filled. The fillType field defaults to 0, so an untouched bean reads
     * as FILL_TYPE_NORMAL.
     */
    public static final int FILL_TYPE_NORMAL = 0;//普通填充
    public static final int FILL_TYPE_V_AD_POS = 1;//共享广告位
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;//共享广告池
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;//高价广告池

    //阶梯竞价相关
    public static final String STG_FROM_REQUEST = TextResolver.resolveText("");//阶梯竞价从请求中获取
    /**
     * Like the constant above, each of these values is computed once by TextResolver during class
     * initialization and then stays fixed for the life of the process. Compare them with equals
     * rather than ==.
     */
    public static final String STG_FROM_CACHE = TextResolver.resolveText("");//阶梯竞价从缓存中获取
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = TextResolver.resolveText("");//阶梯竞价从请求中获取(更高价)
    public static final String STG_FROM_HIGH_ECPM_POOL = TextResolver.resolveText("");//阶梯竞价从高价池中获取

    //广告来源，是从请求中来的还是从缓存中获取
    public static final String AD_FROM_REQUEST = TextResolver.resolveText("");
    /**
     * Resolved the same way as the other string constants, at class load. The request/cache pair
     * is a separate set from the STG_* values above.
     */
    public static final String AD_FROM_CACHE = TextResolver.resolveText("");

    // 策略类型
    @Getter
    @Setter
    private String stgType;
    // 策略id
    @Getter
    @Setter
    private String stgId;
    // 策略名称
    @Getter
    @Setter
    private String stgName;
    // 人群id
    @Getter
    @Setter
    private String crowdId;
    // 模块id
    @Getter
    @Setter
    private String adModule;
    // 模块名称
    @Getter
    @Setter
    private String adModuleName;
    // 阶梯最优等待时间
    @Getter
    @Setter
    private long stratifyBestWaiting = -1;
    // 填充数量
    @Getter
    @Setter
    private int fillCount;
    // 单元请求次数
    @Getter
    @Setter
    private int unitRequestNum;
    // 展示顺序
    @Getter
    @Setter
    private int impressionOrder;
    // 广告来源Id
    @Getter
    @Setter
    private String sourceId;
    // 广告来源的广告位Id
    @Getter
    @Setter
    private String placementId;
    // 中介广告源名称
    @Getter
    @Setter
    private String mediation;
    // 中介广告源ID
    @Getter
    @Setter
    private String mediationId;
    // 广告类型
    @Getter
    @Setter
    private int adType;
    // 广告样式代码
    @Getter
    @Setter
    private String adStyle;
    // 广告样式名称
    @Getter
    @Setter
    private String adStyleName;
    // 广告展现方式
    @Getter
    @Setter
    private String adMode;
    // 广告源优先级
    @Getter
    @Setter
    private String priority;
    // 权重
    @Getter
    @Setter
    private int weight;
    // 广告的ecpm价格
    @Getter
    @Setter
    private double adEcpm;
    // 广告的ecpm价格-明文
    @Getter
    @Setter
    private double adEcpmReveal;
    // 广告的广告主
    @Getter
    @Setter
    private String advertiser;
    // 广告标题
    @Getter
    @Setter
    private String adTitle;
    // 广告描述
    @Getter
    @Setter
    private String adDesc;
    // 广告ICon
    @Getter
    @Setter
    private String adIcon;
    // 广告图片
    @Getter
    @Setter
    private String adImage;
    // 向服务端请求广告的开始时间
    @Getter
    @Setter
    private long startRequestTime;
    // 向服务端请求广告的完成时间
    @Getter
    @Setter
    private long finishRequestTime;
    // 开始展示广告的时间
    @Getter
    @Setter
    private long startShowTime;
    // 缓存广告的广告位Id
    @Getter
    @Setter
    private String cachePlacementId;
    // 缓存广告的广告源id
    @Getter
    @Setter
    private String cacheSourceId;
    // 缓存广告的ecpm
    @Getter
    @Setter
    private double cachePlacementEcpm = -1;
    // 缓存广告的优先级
    @Getter
    @Setter
    private String cachePlacementPriority;
    // 当前请求的广告位ID
    @Getter
    @Setter
    private String currentPlacementId;
    // 当前请求的广告源Id
    @Getter
    @Setter
    private String currentSourceId;
    // 当前请求的ecpm
    @Getter
    @Setter
    private double currentPlacementEcpm = -1;
    // 当前要请求的广告源的优先级
    @Getter
    @Setter
    private String currentPlacementPriority;
    // 推广产品的ecpm
    @Getter
    @Setter
    private Double promotionPrdEcpm;
    // 广告池Id
    @Getter
    @Setter
    private String adpoolAdposId;
    // 当前 SDK 的版本名
    @Getter
    @Setter
    private String adSdkVersionName;
    // 当前 SDK 的版本号
    @Getter
    @Setter
    private int adSdkVersionCode;
    // 今日已经曝光的次数
    @Getter
    @Setter
    private int todayImpTimes;
    // 当前曝光总次数
    @Getter
    @Setter
    private int totalImpTimes;
    // 广告主id
    @Getter
    @Setter
    private String aderIds;
    // 广告来源
    @Getter
    @Setter
    private String adFromId;
    // 应用名称
    @Getter
    @Setter
    private String adAppName;
    // 应用开发者
    @Getter
    @Setter
    private String adAppDeveloperName;
    // 应用包名
    @Getter
    @Setter
    private String adAppPackageName;
    // 反射异常的广告类
    @Getter
    @Setter
    private String adReflectionAbnormalClassName;
    // 缓存处理的耗时
    @Getter
    @Setter
    private long cacheTake;
    // 广告池的缓存ecpm
    @Getter
    @Setter
    private double adPoolCachePlacementEcpm = -1;
    // 胜出广告的缓存ecpm
    @Getter
    @Setter
    private double winAdPoolCachePlacementEcpm = -1;
    // 顶层的广告位限制的展示次数
    @Getter
    @Setter
    private int showLimit = 0;
    // 顶层的广告位限制的ecpm
    @Getter
    @Setter
    private int ecpmLimit = Integer.MAX_VALUE;
    // 项目id
    @Getter
    @Setter
    private String projectId;
    // 是否是子包
    @Getter
    @Setter
    private boolean isSubPackage;
    // 是否上报广告源请求
    @Getter
    @Setter
    private boolean isSourceRequestUpload;
    // 是否已安装
    @Getter
    @Setter
    private boolean isInstall;
    // 该广告单元的配置结果code
    @Getter
    @Setter
    private int configResultCode;
    // 该广告单元的配置结果message
    @Getter
    @Setter
    private String configResultMessage;
    // 广告填充类型，是Vad填充还是广告池填充
    @Getter
    @Setter
    private int fillType;
    // 广告填充的广告位
    @Getter
    @Setter
    private String fillAdpos;
    // 本次请求广告的会话id
    @Getter
    @Setter
    private String sourceSessionId;
    // 限制类型
    @Getter
    @Setter
    private int limitType;
    // 限制stg
    @Getter
    @Setter
    private String limitStg;
    // 限制平台
    @Getter
    @Setter
    private List<String> limitPlatform;
    // 限制广告id
    @Getter
    @Setter
    private List<String> limitAdId;

    /**
     * Deprecated, yet it still takes part in equals, hashCode and toString. Two beans that differ
     * only here are therefore unequal.
     */
    @Getter
    @Setter
    @Deprecated
    private String csjRequestId;

    // 广告位请求id
    @Getter
    @Setter
    private String placementRequestId;

    /**
     * Plain string with no fixed set of values in the shown code. It is compared with
     * Objects.equals and is part of the hash.
     */
    @Setter
    @Getter
    private String impressionType;

    /**
     * Handled the same way as impressionType: a free string that counts toward equality and
     * hashing.
     */
    @Setter
    @Getter
    private String unitRequestType;

    /**
     * org.json.JSONObject does not override equals or hashCode. This field therefore makes two
     * beans equal only when they share the same JSONObject instance or both hold null.
     */
    @Getter
    @Setter
    private JSONObject eventDataJsonObject;

    // 只有配置开启共享时才可能为 true，见 setOpenShare
    @Getter
    private boolean isOpenShare = AdConfigManager.isOpenShareEnabled();

    // 是否使用本地策略
    @Getter
    @Setter
    private boolean isUseLocalStg;

    /**
     * Starts a fresh bean and copies the position, strategy, crowd, module and limit values from
     * the config, using both inherited and local setters. Every other field keeps its declared
     * default, such as the -1 ecpm values. A null configBean throws NullPointerException at the
     * first getter call.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean configBean) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setAdPosDbId(configBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(configBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(configBean.getVadPosName());
        statisticsAdBean.setAdPosName(configBean.getAdPosName());
        statisticsAdBean.setAdPositionType(configBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(configBean.getAdPositionTypeName());
        statisticsAdBean.setStgId(configBean.getStgId());
        statisticsAdBean.setStgName(configBean.getStgName());
        statisticsAdBean.setCrowdId(configBean.getCrowdId());
        statisticsAdBean.setAdModule(configBean.getModuleId());
        statisticsAdBean.setAdModuleName(configBean.getModuleName());
        // These two calls replace the declared defaults. With them, ecpmLimit no longer stays at
        // Integer.MAX_VALUE and showLimit no longer stays at 0, but takes whatever the config
        // carries.
        statisticsAdBean.setEcpmLimit(configBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(configBean.getShowLimit());
        // The config's cache flag becomes useLocalStg. Lombok names the setter for the boolean
        // field isUseLocalStg as setUseLocalStg.
        statisticsAdBean.setUseLocalStg(configBean.isCache());
        return statisticsAdBean;
    }

    public void setOpenShare(boolean isOpenShare) {
        // The switch is read again on every call rather than once. A bean built while sharing was
        // enabled can later be forced to false if the switch has been turned off in the meantime.
        if (!AdConfigManager.isOpenShareEnabled()) {
            this.isOpenShare = false;
        } else {
            this.isOpenShare = isOpenShare;
        }
    }

    // 加密的ecpm为0时使用明文ecpm
    public double getTrueEcpm() {
        // Uses an exact comparison with 0. Example: adEcpm 0.0 and adEcpmReveal 12.5 return 12.5,
        // while adEcpm 30.0 returns 30.0 whatever the reveal holds. A negative adEcpm is returned
        // as it is.
        double adEcpm = getAdEcpm();
        if (adEcpm == 0) {
            return getAdEcpmReveal();
        }
        return adEcpm;
    }

    /**
     * Time from request start to request finish, taken only from the two stored timestamps with no
     * clock call.
     */
    public long getAdRequestTake() {

        // A start of 0 or less means no start was recorded, so the method reports 0 instead of a
        // difference against an unset value.
        if (startRequestTime <= 0) {
            return 0;
        }
        // Example: start 1000 and finish 1350 give 350. If the finish is still 0, the difference
        // is negative and is clamped to 0.
        return Math.max(0, finishRequestTime - startRequestTime);
    }

    public long getStartShowTime() {
        return startShowTime;
    }

    /**
     * Time from request finish to show start. It is 0 when no finish was recorded.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) {
            return 0;
        }
        // Example: finish 2000 and show 2600 give 600. If the show time is still 0, the difference
        // is -2000, which clamps to 0.
        return Math.max(0, startShowTime - finishRequestTime);
    }

    /**
     * Elapsed time from show start to the moment of this call. It is only meaningful when
     * startShowTime was recorded with SystemClock.uptimeMillis(), the same clock used here.
     */
    public long getAdRewardTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        // Example: a show at 5000 and uptime 8200 now give 3200. A startShowTime ahead of the
        // current uptime clamps to 0.
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same computation as getAdRewardTake. The value depends on when the caller invokes it, for
     * example at click time.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * Same computation again, giving the time since show start at the moment of the call.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * The fourth identical computation. Each of these four getters returns a different value on
     * each call while the uptime clock advances.
     */
    public long getAdRewardCloseTake() {
        if (startShowTime <= 0) {
            return 0;
        }
        return Math.max(0, SystemClock.uptimeMillis() - startShowTime);
    }

    /**
     * A subclass can override this to refuse equality with plain StatisticsAdBean instances.
     * equals asks the other object, which keeps a.equals(b) and b.equals(a) consistent.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsAdBean;
    }

    /**
     * Checks identity, then type, then the other side's canEqual, then the superclass state, then
     * each field. Primitives are compared before object fields, so cheap mismatches return early.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatisticsAdBean)) {
            return false;
        }
        StatisticsAdBean other = (StatisticsAdBean) o;
        // The call is made on other, not this. If other is a subclass whose canEqual rejects
        // StatisticsAdBean, the result is false in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        // Superclass fields must match too. Two beans equal in every field declared here still
        // differ if inherited state differs.
        if (!super.equals(o)) {
            return false;
        }
        if (getConfigResultCode() != other.getConfigResultCode()) return false;
        if (getStratifyBestWaiting() != other.getStratifyBestWaiting()) return false;
        if (getFillCount() != other.getFillCount()) return false;
        if (getUnitRequestNum() != other.getUnitRequestNum()) return false;
        if (getImpressionOrder() != other.getImpressionOrder()) return false;
        if (getAdType() != other.getAdType()) return false;
        if (getWeight() != other.getWeight()) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This agrees
        // with the doubleToLongBits hashing below.
        if (Double.compare(getAdEcpm(), other.getAdEcpm()) != 0) return false;
        if (Double.compare(getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) return false;
        if (getStartRequestTime() != other.getStartRequestTime()) return false;
        if (getFinishRequestTime() != other.getFinishRequestTime()) return false;
        if (getStartShowTime() != other.getStartShowTime()) return false;
        if (Double.compare(getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) return false;
        if (Double.compare(getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) return false;
        if (getAdSdkVersionCode() != other.getAdSdkVersionCode()) return false;
        if (getTodayImpTimes() != other.getTodayImpTimes()) return false;
        if (getTotalImpTimes() != other.getTotalImpTimes()) return false;
        if (getCacheTake() != other.getCacheTake()) return false;
        if (Double.compare(getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) return false;
        if (Double.compare(getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) return false;
        if (getShowLimit() != other.getShowLimit()) return false;
        if (getEcpmLimit() != other.getEcpmLimit()) return false;
        if (isSubPackage() != other.isSubPackage()) return false;
        if (isSourceRequestUpload() != other.isSourceRequestUpload()) return false;
        if (isInstall() != other.isInstall()) return false;
        if (getFillType() != other.getFillType()) return false;
        if (getLimitType() != other.getLimitType()) return false;
        if (isUseLocalStg() != other.isUseLocalStg()) return false;
        // Uses the stored flag. Because setOpenShare and the field initializer both depend on the
        // global switch, equal inputs can give unequal beans if the switch changed between them.
        if (isOpenShare() != other.isOpenShare()) return false;
        // promotionPrdEcpm is a boxed Double, so null is a possible value, distinct from 0.0, and
        // Objects.equals handles it.
        if (!Objects.equals(getPromotionPrdEcpm(), other.getPromotionPrdEcpm())) return false;
        if (!Objects.equals(getStgType(), other.getStgType())) return false;
        if (!Objects.equals(getStgId(), other.getStgId())) return false;
        if (!Objects.equals(getStgName(), other.getStgName())) return false;
        if (!Objects.equals(getCrowdId(), other.getCrowdId())) return false;
        if (!Objects.equals(getAdModule(), other.getAdModule())) return false;
        if (!Objects.equals(getAdModuleName(), other.getAdModuleName())) return false;
        if (!Objects.equals(getConfigResultMessage(), other.getConfigResultMessage())) return false;
        if (!Objects.equals(getImpressionType(), other.getImpressionType())) return false;
        if (!Objects.equals(getUnitRequestType(), other.getUnitRequestType())) return false;
        if (!Objects.equals(getSourceId(), other.getSourceId())) return false;
        if (!Objects.equals(getPlacementId(), other.getPlacementId())) return false;
        if (!Objects.equals(getMediation(), other.getMediation())) return false;
        if (!Objects.equals(getMediationId(), other.getMediationId())) return false;
        if (!Objects.equals(getAdStyle(), other.getAdStyle())) return false;
        if (!Objects.equals(getAdStyleName(), other.getAdStyleName())) return false;
        if (!Objects.equals(getAdMode(), other.getAdMode())) return false;
        if (!Objects.equals(getPriority(), other.getPriority())) return false;
        if (!Objects.equals(getAdvertiser(), other.getAdvertiser())) return false;
        if (!Objects.equals(getAdTitle(), other.getAdTitle())) return false;
        if (!Objects.equals(getAdDesc(), other.getAdDesc())) return false;
        if (!Objects.equals(getAdIcon(), other.getAdIcon())) return false;
        if (!Objects.equals(getAdImage(), other.getAdImage())) return false;
        if (!Objects.equals(getCachePlacementId(), other.getCachePlacementId())) return false;
        if (!Objects.equals(getCacheSourceId(), other.getCacheSourceId())) return false;
        if (!Objects.equals(getCachePlacementPriority(), other.getCachePlacementPriority())) return false;
        if (!Objects.equals(getCurrentPlacementId(), other.getCurrentPlacementId())) return false;
        if (!Objects.equals(getCurrentSourceId(), other.getCurrentSourceId())) return false;
        if (!Objects.equals(getCurrentPlacementPriority(), other.getCurrentPlacementPriority())) return false;
        if (!Objects.equals(getAdpoolAdposId(), other.getAdpoolAdposId())) return false;
        if (!Objects.equals(getAdSdkVersionName(), other.getAdSdkVersionName())) return false;
        if (!Objects.equals(getAderIds(), other.getAderIds())) return false;
        if (!Objects.equals(getAdFromId(), other.getAdFromId())) return false;
        if (!Objects.equals(getAdAppName(), other.getAdAppName())) return false;
        if (!Objects.equals(getAdAppDeveloperName(), other.getAdAppDeveloperName())) return false;
        if (!Objects.equals(getAdAppPackageName(), other.getAdAppPackageName())) return false;
        if (!Objects.equals(getAdReflectionAbnormalClassName(), other.getAdReflectionAbnormalClassName())) return false;
        if (!Objects.equals(getProjectId(), other.getProjectId())) return false;
        if (!Objects.equals(getCsjRequestId(), other.getCsjRequestId())) return false;
        if (!Objects.equals(getPlacementRequestId(), other.getPlacementRequestId())) return false;
        if (!Objects.equals(getEventDataJsonObject(), other.getEventDataJsonObject())) return false;
        if (!Objects.equals(getFillAdpos(), other.getFillAdpos())) return false;
        if (!Objects.equals(getSourceSessionId(), other.getSourceSessionId())) return false;
        if (!Objects.equals(getLimitStg(), other.getLimitStg())) return false;
        // List.equals compares elements in order. Changing a list after the bean has been placed
        // in a hash-based collection changes its hash as well.
        if (!Objects.equals(getLimitPlatform(), other.getLimitPlatform())) return false;
        if (!Objects.equals(getLimitAdId(), other.getLimitAdId())) return false;
        return true;
    }

    /**
     * Hashes exactly the fields equals compares, so equal beans always hash alike. Each step
     * multiplies the running result by 59 and adds the field's contribution, with int overflow
     * wrapping silently.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        // Begins from the superclass hash, matching the super.equals check in equals.
        int result = super.hashCode();
        result = result * prime + getConfigResultCode();
        final long stratifyBestWaiting = getStratifyBestWaiting();
        // Shift binds tighter than xor, so this is (x >>> 32) ^ x, which folds the high half into
        // the low half. Example: 0x0000000100000002 gives 0x0000000100000003, which casts to 3.
        result = result * prime + (int) (stratifyBestWaiting >>> 32 ^ stratifyBestWaiting);
        result = result * prime + getFillCount();
        result = result * prime + getUnitRequestNum();
        result = result * prime + getImpressionOrder();
        result = result * prime + getAdType();
        result = result * prime + getWeight();
        // The raw bits of the double are folded the same way as a long. NaN values share one bit
        // pattern, and 0.0 and -0.0 differ, as in Double.compare.
        final long adEcpmBits = Double.doubleToLongBits(getAdEcpm());
        result = result * prime + (int) (adEcpmBits >>> 32 ^ adEcpmBits);
        final long adEcpmRevealBits = Double.doubleToLongBits(getAdEcpmReveal());
        result = result * prime + (int) (adEcpmRevealBits >>> 32 ^ adEcpmRevealBits);
        final long startRequestTime = getStartRequestTime();
        result = result * prime + (int) (startRequestTime >>> 32 ^ startRequestTime);
        final long finishRequestTime = getFinishRequestTime();
        result = result * prime + (int) (finishRequestTime >>> 32 ^ finishRequestTime);
        final long startShowTime = getStartShowTime();
        result = result * prime + (int) (startShowTime >>> 32 ^ startShowTime);
        final long cachePlacementEcpmBits = Double.doubleToLongBits(getCachePlacementEcpm());
        result = result * prime + (int) (cachePlacementEcpmBits >>> 32 ^ cachePlacementEcpmBits);
        final long currentPlacementEcpmBits = Double.doubleToLongBits(getCurrentPlacementEcpm());
        result = result * prime + (int) (currentPlacementEcpmBits >>> 32 ^ currentPlacementEcpmBits);
        result = result * prime + getAdSdkVersionCode();
        result = result * prime + getTodayImpTimes();
        result = result * prime + getTotalImpTimes();
        final long cacheTake = getCacheTake();
        result = result * prime + (int) (cacheTake >>> 32 ^ cacheTake);
        final long adPoolCachePlacementEcpmBits = Double.doubleToLongBits(getAdPoolCachePlacementEcpm());
        result = result * prime + (int) (adPoolCachePlacementEcpmBits >>> 32 ^ adPoolCachePlacementEcpmBits);
        final long winAdPoolCachePlacementEcpmBits = Double.doubleToLongBits(getWinAdPoolCachePlacementEcpm());
        result = result * prime + (int) (winAdPoolCachePlacementEcpmBits >>> 32 ^ winAdPoolCachePlacementEcpmBits);
        result = result * prime + getShowLimit();
        result = result * prime + getEcpmLimit();
        // Booleans add 79 for true and 97 for false rather than 1 or 0, so a false flag still
        // shifts the hash.
        result = result * prime + (isSubPackage() ? 79 : 97);
        result = result * prime + (isSourceRequestUpload() ? 79 : 97);
        result = result * prime + (isInstall() ? 79 : 97);
        result = result * prime + getFillType();
        result = result * prime + getLimitType();
        result = result * prime + (isUseLocalStg() ? 79 : 97);
        result = result * prime + (isOpenShare() ? 79 : 97);
        final Double promotionPrdEcpm = getPromotionPrdEcpm();
        // Null object fields add 43, which keeps null distinct from values whose own hash is 0.
        result = result * prime + (promotionPrdEcpm == null ? 43 : promotionPrdEcpm.hashCode());
        final String stgType = getStgType();
        result = result * prime + (stgType == null ? 43 : stgType.hashCode());
        final String stgId = getStgId();
        result = result * prime + (stgId == null ? 43 : stgId.hashCode());
        final String stgName = getStgName();
        result = result * prime + (stgName == null ? 43 : stgName.hashCode());
        final String crowdId = getCrowdId();
        result = result * prime + (crowdId == null ? 43 : crowdId.hashCode());
        final String adModule = getAdModule();
        result = result * prime + (adModule == null ? 43 : adModule.hashCode());
        final String adModuleName = getAdModuleName();
        result = result * prime + (adModuleName == null ? 43 : adModuleName.hashCode());
        final String configResultMessage = getConfigResultMessage();
        result = result * prime + (configResultMessage == null ? 43 : configResultMessage.hashCode());
        final String impressionType = getImpressionType();
        result = result * prime + (impressionType == null ? 43 : impressionType.hashCode());
        final String unitRequestType = getUnitRequestType();
        result = result * prime + (unitRequestType == null ? 43 : unitRequestType.hashCode());
        final String sourceId = getSourceId();
        result = result * prime + (sourceId == null ? 43 : sourceId.hashCode());
        final String placementId = getPlacementId();
        result = result * prime + (placementId == null ? 43 : placementId.hashCode());
        final String mediation = getMediation();
        result = result * prime + (mediation == null ? 43 : mediation.hashCode());
        final String mediationId = getMediationId();
        result = result * prime + (mediationId == null ? 43 : mediationId.hashCode());
        final String adStyle = getAdStyle();
        result = result * prime + (adStyle == null ? 43 : adStyle.hashCode());
        final String adStyleName = getAdStyleName();
        result = result * prime + (adStyleName == null ? 43 : adStyleName.hashCode());
        final String adMode = getAdMode();
        result = result * prime + (adMode == null ? 43 : adMode.hashCode());
        final String priority = getPriority();
        result = result * prime + (priority == null ? 43 : priority.hashCode());
        final String advertiser = getAdvertiser();
        result = result * prime + (advertiser == null ? 43 : advertiser.hashCode());
        final String adTitle = getAdTitle();
        result = result * prime + (adTitle == null ? 43 : adTitle.hashCode());
        final String adDesc = getAdDesc();
        result = result * prime + (adDesc == null ? 43 : adDesc.hashCode());
        final String adIcon = getAdIcon();
        result = result * prime + (adIcon == null ? 43 : adIcon.hashCode());
        final String adImage = getAdImage();
        result = result * prime + (adImage == null ? 43 : adImage.hashCode());
        final String cachePlacementId = getCachePlacementId();
        result = result * prime + (cachePlacementId == null ? 43 : cachePlacementId.hashCode());
        final String cacheSourceId = getCacheSourceId();
        result = result * prime + (cacheSourceId == null ? 43 : cacheSourceId.hashCode());
        final String cachePlacementPriority = getCachePlacementPriority();
        result = result * prime + (cachePlacementPriority == null ? 43 : cachePlacementPriority.hashCode());
        final String currentPlacementId = getCurrentPlacementId();
        result = result * prime + (currentPlacementId == null ? 43 : currentPlacementId.hashCode());
        final String currentSourceId = getCurrentSourceId();
        result = result * prime + (currentSourceId == null ? 43 : currentSourceId.hashCode());
        final String currentPlacementPriority = getCurrentPlacementPriority();
        result = result * prime + (currentPlacementPriority == null ? 43 : currentPlacementPriority.hashCode());
        final String adpoolAdposId = getAdpoolAdposId();
        result = result * prime + (adpoolAdposId == null ? 43 : adpoolAdposId.hashCode());
        final String adSdkVersionName = getAdSdkVersionName();
        result = result * prime + (adSdkVersionName == null ? 43 : adSdkVersionName.hashCode());
        final String aderIds = getAderIds();
        result = result * prime + (aderIds == null ? 43 : aderIds.hashCode());
        final String adFromId = getAdFromId();
        result = result * prime + (adFromId == null ? 43 : adFromId.hashCode());
        final String adAppName = getAdAppName();
        result = result * prime + (adAppName == null ? 43 : adAppName.hashCode());
        final String adAppDeveloperName = getAdAppDeveloperName();
        result = result * prime + (adAppDeveloperName == null ? 43 : adAppDeveloperName.hashCode());
        final String adAppPackageName = getAdAppPackageName();
        result = result * prime + (adAppPackageName == null ? 43 : adAppPackageName.hashCode());
        final String adReflectionAbnormalClassName = getAdReflectionAbnormalClassName();
        result = result * prime + (adReflectionAbnormalClassName == null ? 43 : adReflectionAbnormalClassName.hashCode());
        final String projectId = getProjectId();
        result = result * prime + (projectId == null ? 43 : projectId.hashCode());
        final String csjRequestId = getCsjRequestId();
        result = result * prime + (csjRequestId == null ? 43 : csjRequestId.hashCode());
        final String placementRequestId = getPlacementRequestId();
        result = result * prime + (placementRequestId == null ? 43 : placementRequestId.hashCode());
        final JSONObject eventDataJsonObject = getEventDataJsonObject();
        // Identity-based for JSONObject, matching the identity comparison equals effectively makes
        // for this field.
        result = result * prime + (eventDataJsonObject == null ? 43 : eventDataJsonObject.hashCode());
        final String fillAdpos = getFillAdpos();
        result = result * prime + (fillAdpos == null ? 43 : fillAdpos.hashCode());
        final String sourceSessionId = getSourceSessionId();
        result = result * prime + (sourceSessionId == null ? 43 : sourceSessionId.hashCode());
        final String limitStg = getLimitStg();
        result = result * prime + (limitStg == null ? 43 : limitStg.hashCode());
        final List<String> limitPlatform = getLimitPlatform();
        result = result * prime + (limitPlatform == null ? 43 : limitPlatform.hashCode());
        final List<String> limitAdId = getLimitAdId();
        result = result * prime + (limitAdId == null ? 43 : limitAdId.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds one string from every field's value, in declaration-like order, each preceded by
        // a text from TextResolver.resolveText, with one more resolved text at the end. Null
        // fields print as "null", and the lists and JSONObject use their own toString.
        return TextResolver.resolveText("") + getStgType()
                + TextResolver.resolveText("") + getStgId()
                + TextResolver.resolveText("") + getStgName()
                + TextResolver.resolveText("") + getCrowdId()
                + TextResolver.resolveText("") + getAdModule()
                + TextResolver.resolveText("") + getAdModuleName()
                + TextResolver.resolveText("") + getConfigResultCode()
                + TextResolver.resolveText("") + getConfigResultMessage()
                + TextResolver.resolveText("") + getImpressionType()
                + TextResolver.resolveText("") + getStratifyBestWaiting()
                + TextResolver.resolveText("") + getFillCount()
                + TextResolver.resolveText("") + getUnitRequestNum()
                + TextResolver.resolveText("") + getUnitRequestType()
                + TextResolver.resolveText("") + getImpressionOrder()
                + TextResolver.resolveText("") + getSourceId()
                + TextResolver.resolveText("") + getPlacementId()
                + TextResolver.resolveText("") + getMediation()
                + TextResolver.resolveText("") + getMediationId()
                + TextResolver.resolveText("") + getAdType()
                + TextResolver.resolveText("") + getAdStyle()
                + TextResolver.resolveText("") + getAdStyleName()
                + TextResolver.resolveText("") + getAdMode()
                + TextResolver.resolveText("") + getPriority()
                + TextResolver.resolveText("") + getWeight()
                + TextResolver.resolveText("") + getAdEcpm()
                + TextResolver.resolveText("") + getAdEcpmReveal()
                + TextResolver.resolveText("") + getAdvertiser()
                + TextResolver.resolveText("") + getAdTitle()
                + TextResolver.resolveText("") + getAdDesc()
                + TextResolver.resolveText("") + getAdIcon()
                + TextResolver.resolveText("") + getAdImage()
                + TextResolver.resolveText("") + getStartRequestTime()
                + TextResolver.resolveText("") + getFinishRequestTime()
                + TextResolver.resolveText("") + getStartShowTime()
                + TextResolver.resolveText("") + getCachePlacementId()
                + TextResolver.resolveText("") + getCacheSourceId()
                + TextResolver.resolveText("") + getCachePlacementEcpm()
                + TextResolver.resolveText("") + getCachePlacementPriority()
                + TextResolver.resolveText("") + getCurrentPlacementId()
                + TextResolver.resolveText("") + getCurrentSourceId()
                + TextResolver.resolveText("") + getCurrentPlacementEcpm()
                + TextResolver.resolveText("") + getCurrentPlacementPriority()
                + TextResolver.resolveText("") + getPromotionPrdEcpm()
                + TextResolver.resolveText("") + getAdpoolAdposId()
                + TextResolver.resolveText("") + getAdSdkVersionName()
                + TextResolver.resolveText("") + getAdSdkVersionCode()
                + TextResolver.resolveText("") + getTodayImpTimes()
                + TextResolver.resolveText("") + getTotalImpTimes()
                + TextResolver.resolveText("") + getAderIds()
                + TextResolver.resolveText("") + getAdFromId()
                + TextResolver.resolveText("") + getAdAppName()
                + TextResolver.resolveText("") + getAdAppDeveloperName()
                + TextResolver.resolveText("") + getAdAppPackageName()
                + TextResolver.resolveText("") + getAdReflectionAbnormalClassName()
                + TextResolver.resolveText("") + getCacheTake()
                + TextResolver.resolveText("") + getAdPoolCachePlacementEcpm()
                + TextResolver.resolveText("") + getWinAdPoolCachePlacementEcpm()
                + TextResolver.resolveText("") + getShowLimit()
                + TextResolver.resolveText("") + getEcpmLimit()
                + TextResolver.resolveText("") + getProjectId()
                + TextResolver.resolveText("") + isSubPackage()
                + TextResolver.resolveText("") + isSourceRequestUpload()
                + TextResolver.resolveText("") + getCsjRequestId()
                + TextResolver.resolveText("") + getPlacementRequestId()
                + TextResolver.resolveText("") + isInstall()
                + TextResolver.resolveText("") + getEventDataJsonObject()
                + TextResolver.resolveText("") + getFillType()
                + TextResolver.resolveText("") + getFillAdpos()
                + TextResolver.resolveText("") + getSourceSessionId()
                + TextResolver.resolveText("") + getLimitType()
                + TextResolver.resolveText("") + getLimitStg()
                + TextResolver.resolveText("") + getLimitPlatform()
                + TextResolver.resolveText("") + getLimitAdId()
                + TextResolver.resolveText("") + isUseLocalStg()
                + TextResolver.resolveText("") + isOpenShare()
                + TextResolver.resolveText("");
    }
}
