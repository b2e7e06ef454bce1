/*
 * Shared identity fields for ad statistics records: position ids and names, position type, session
 * ids and load mode. It gives value equality over exactly those fields so that subclasses can
 * build on it.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import java.util.Objects;

/**
 * 广告统计的公共字段: 广告位、会话、加载方式
 */
public class StatisticsAdBaseBean extends AdRecordBean {

    private String positionId;
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private String vAdPosId;
    private String vAdPosName;
    /**
     * Compared as a primitive in equals, so its default 0 matches another unset type.
     */
    private int adPositionType;
    private String adPositionTypeName;
    private String sessionId;
    private String reqSessionId;
    private String loadMode;

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    /**
     * Subclasses that add fields can override this to accept only their own type. Because equals
     * asks the other object, a base instance never equals a subclass instance that refuses it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof StatisticsAdBaseBean;
    }

    /**
     * 按字段比较 (子类的 equals 会先调用它)
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut taken before any field is compared.
        if (o == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(o instanceof StatisticsAdBaseBean)) {
            return false;
        }
        StatisticsAdBaseBean other = (StatisticsAdBaseBean) o;
        // Calling canEqual on the other side keeps equals symmetric across subclasses. The int
        // type is compared first as the cheapest check, and Objects.equals treats two null strings
        // as equal.
        return other.canEqual(this)
                && adPositionType == other.adPositionType
                && Objects.equals(positionId, other.positionId)
                && Objects.equals(adPosId, other.adPosId)
                && Objects.equals(adPosDbId, other.adPosDbId)
                && Objects.equals(adPosName, other.adPosName)
                && Objects.equals(vAdPosId, other.vAdPosId)
                && Objects.equals(vAdPosName, other.vAdPosName)
                && Objects.equals(adPositionTypeName, other.adPositionTypeName)
                && Objects.equals(sessionId, other.sessionId)
                && Objects.equals(reqSessionId, other.reqSessionId)
                && Objects.equals(loadMode, other.loadMode);
    }

    @Override
    public int hashCode() {
        // Hashes the same eleven fields that equals compares, so equal objects share a hash. The
        // inherited eventType and failReason take part in neither method.
        return Objects.hash(positionId, adPosId, adPosDbId, adPosName, vAdPosId, vAdPosName, adPositionType,
                adPositionTypeName, sessionId, reqSessionId, loadMode);
    }
}
