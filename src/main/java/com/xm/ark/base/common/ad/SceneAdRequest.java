/*
 * Pairs a fixed ad product id with a mutable SceneAdPath, and forwards entrance and source access
 * to that path. Both constructors and setAdPath replace null with an empty SceneAdPath, so adPath
 * is never null and the forwarding methods cannot fail on it.
 */
package com.xm.ark.base.common.ad;

/**
 * 广告请求参数：广告位 id + 场景路径
 */
public class SceneAdRequest {

    private final String adProductId;
    private SceneAdPath adPath;

    public SceneAdRequest(String adProductId) {
        this(adProductId, null);
    }

    public SceneAdRequest(String adProductId, SceneAdPath adPath) {
        this.adProductId = adProductId;
        // The given path is stored by reference, so later forwarding setters also change the
        // caller's object.
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * 场景广告位 id
     */
    public String getSceneAdIdInt() {
        // Returns adProductId unchanged, exactly as getAdProductId does.
        return adProductId;
    }

    public SceneAdPath getAdPath() {
        return adPath;
    }

    public void setAdPath(SceneAdPath adPath) {
        this.adPath = adPath != null ? adPath : new SceneAdPath();
    }

    public String getActivityEntrance() {
        return adPath.getActivityEntrance();
    }

    public void setActivityEntrance(String activityEntrance) {
        adPath.setActivityEntrance(activityEntrance);
    }

    public String getActivitySource() {
        return adPath.getActivitySource();
    }

    public void setActivitySource(String activitySource) {
        adPath.setActivitySource(activitySource);
    }
}
