/*
 * Holds one user's login result as a plain mutable bean. Its 20 fields cover user and product ids,
 * WeChat and Alipay binding flags and ids, profile and contact details, an access token, device
 * id, a creation time, a server timestamp, and the current IP and city. Every field has a getter
 * and setter with no validation, so any value, null included, is stored as given. equals, hashCode
 * and toString each read all 20 fields through the getters, which keeps the three consistent with
 * each other and with any subclass that overrides a getter. No state is shared between instances,
 * and calls may come in any order.
 */
package com.xm.ark.base.beans.wx;

import android.os.Build;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.TextResolver;

@Keep
public class WxUserLoginResult {
    /**
     * //用户id
     */
    private String userId;
    /**
     * //是否绑定微信
     */
    private boolean bindWeixinFlag;
    /**
     * //微信昵称
     */
    private String weixinName;
    /**
     * //微信头像
     */
    private String headImgUrl;

    /**
     * //支付宝用户id
     */
    private String aliUserId;
    /**
     * //是否绑定支付宝
     */
    private boolean bindAliFlag;
    /**
     * 当前用户编号
     */
    private int mustangUserNum;

    //当前IP
    @JSONField(name = "currentIp")
    private String currentIp;
    //当前城市
    @JSONField(name = "currentCity")
    private String currentCity;


    /**
     * The result is meant for logs and debugging, and nothing in this class parses it back.
     */
    @Override
    public String toString() {
        // The 20 values are concatenated in a fixed order, each preceded by a piece returned from
        // TextResolver.resolveText, with one more piece at the end. String concatenation prints a
        // null field as "null" and a boolean as true or false.
        return TextResolver.resolveText("") + getUserId()
                + TextResolver.resolveText("") + isBindWeixinFlag()
                + TextResolver.resolveText("") + getWeixinName()
                + TextResolver.resolveText("") + getHeadImgUrl()
                + TextResolver.resolveText("") + getWinningIdea()
                + TextResolver.resolveText("") + getUserName()
                + TextResolver.resolveText("") + getAccessToken()
                + TextResolver.resolveText("") + getDeviceId()
                + TextResolver.resolveText("") + getPrdId()
                + TextResolver.resolveText("") + getPhoneNumber()
                + TextResolver.resolveText("") + getSex()
                + TextResolver.resolveText("") + getCtime()
                + TextResolver.resolveText("") + getWeixinOpenId()
                + TextResolver.resolveText("") + getWeixinUnionId()
                + TextResolver.resolveText("") + getCurrentTimeStamp()
                + TextResolver.resolveText("") + getAliUserId()
                + TextResolver.resolveText("") + isBindAliFlag()
                + TextResolver.resolveText("") + getMustangUserNum()
                + TextResolver.resolveText("") + getCurrentIp()
                + TextResolver.resolveText("") + getCurrentCity()
                + TextResolver.resolveText("");
    }

    /**
     * Supports the canEqual pattern used by equals. A subclass that adds state can override this
     * to reject plain instances, and because equals asks the other object, both directions of the
     * comparison then agree.
     */
    protected boolean canEqual(final Object other) {
        boolean result = other instanceof WxUserLoginResult;
        if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
    return result;
}

    /**
     * Two instances are equal only when all 20 properties match. Primitives are compared with !=
     * and references with a null-safe equals, so two null values count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        // The identity shortcut skips all 20 comparisons when an object is compared with itself.
        if (o == this) return true;
        // A null or unrelated argument fails instanceof and returns false here, so the cast on the
        // next line cannot throw.
        if (!(o instanceof WxUserLoginResult)) return false;
        final WxUserLoginResult other = (WxUserLoginResult) o;
        // The call is made on the other object, passing this one, so a subclass's canEqual
        // override can refuse equality even when this class's own check would pass.
        if (!other.canEqual((Object) this)) return false;
        // The six primitive properties are checked before the fourteen reference ones because
        // these comparisons need no null handling or method dispatch and can end the method early.
        if (this.isBindWeixinFlag() != other.isBindWeixinFlag()) return false;
        if (this.getSex() != other.getSex()) return false;
        if (this.getCtime() != other.getCtime()) return false;
        if (this.getCurrentTimeStamp() != other.getCurrentTimeStamp()) return false;
        if (this.isBindAliFlag() != other.isBindAliFlag()) return false;
        if (this.getMustangUserNum() != other.getMustangUserNum()) return false;
        final Object this$userId = this.getUserId();
        final Object other$userId = other.getUserId();
        // If this side is null, equality holds only if the other side is also null; otherwise
        // String.equals decides. The same pattern repeats for each reference property below.
        if (this$userId == null ? other$userId != null : !this$userId.equals(other$userId)) return false;
        final Object this$weixinName = this.getWeixinName();
        final Object other$weixinName = other.getWeixinName();
        if (this$weixinName == null ? other$weixinName != null : !this$weixinName.equals(other$weixinName))
            return false;
        final Object this$headImgUrl = this.getHeadImgUrl();
        final Object other$headImgUrl = other.getHeadImgUrl();
        if (this$headImgUrl == null ? other$headImgUrl != null : !this$headImgUrl.equals(other$headImgUrl))
            return false;
        final Object this$winningIdea = this.getWinningIdea();
        final Object other$winningIdea = other.getWinningIdea();
        if (this$winningIdea == null ? other$winningIdea != null : !this$winningIdea.equals(other$winningIdea))
            return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$accessToken = this.getAccessToken();
        final Object other$accessToken = other.getAccessToken();
        if (this$accessToken == null ? other$accessToken != null : !this$accessToken.equals(other$accessToken))
            return false;
        final Object this$deviceId = this.getDeviceId();
        final Object other$deviceId = other.getDeviceId();
        if (this$deviceId == null ? other$deviceId != null : !this$deviceId.equals(other$deviceId)) return false;
        final Object this$prdId = this.getPrdId();
        final Object other$prdId = other.getPrdId();
        if (this$prdId == null ? other$prdId != null : !this$prdId.equals(other$prdId)) return false;
        final Object this$phoneNumber = this.getPhoneNumber();
        final Object other$phoneNumber = other.getPhoneNumber();
        if (this$phoneNumber == null ? other$phoneNumber != null : !this$phoneNumber.equals(other$phoneNumber))
            return false;
        final Object this$weixinOpenId = this.getWeixinOpenId();
        final Object other$weixinOpenId = other.getWeixinOpenId();
        if (this$weixinOpenId == null ? other$weixinOpenId != null : !this$weixinOpenId.equals(other$weixinOpenId))
            return false;
        final Object this$weixinUnionId = this.getWeixinUnionId();
        final Object other$weixinUnionId = other.getWeixinUnionId();
        if (this$weixinUnionId == null ? other$weixinUnionId != null : !this$weixinUnionId.equals(other$weixinUnionId))
            return false;
        final Object this$aliUserId = this.getAliUserId();
        final Object other$aliUserId = other.getAliUserId();
        if (this$aliUserId == null ? other$aliUserId != null : !this$aliUserId.equals(other$aliUserId)) return false;
        final Object this$currentIp = this.getCurrentIp();
        final Object other$currentIp = other.getCurrentIp();
        if (this$currentIp == null ? other$currentIp != null : !this$currentIp.equals(other$currentIp)) return false;
        final Object this$currentCity = this.getCurrentCity();
        final Object other$currentCity = other.getCurrentCity();
        if (this$currentCity == null ? other$currentCity != null : !this$currentCity.equals(other$currentCity))
            return false;
        // Reaching this point means all 20 properties matched.
        return true;
    }

    /**
     * Folds the same 20 properties that equals compares, in the same order, so equal instances
     * always produce equal hashes.
     */
    @Override
    public int hashCode() {
        // Starting from 1, each property is added after the running total is multiplied by 59.
        // Intermediate results overflow and wrap silently, which is acceptable for a hash.
        final int PRIME = 59;
        int result = 1;
        // A boolean adds 79 when true and 97 when false. For example, an instance with every field
        // at its default starts at 1 × 59 + 97 = 156 for this line.
        result = result * PRIME + (this.isBindWeixinFlag() ? 79 : 97);
        result = result * PRIME + this.getSex();
        final long $ctime = this.getCtime();
        // A long is folded into an int by XORing its upper 32 bits into its lower 32 bits. For
        // example, a ctime of 5,000,000,000 is 0x12A05F200: shifting gives 1, the XOR gives
        // 0x12A05F201, and the cast keeps 0x2A05F201, which is 705,032,705.
        result = result * PRIME + (int) ($ctime >>> 32 ^ $ctime);
        final long $currentTimeStamp = this.getCurrentTimeStamp();
        result = result * PRIME + (int) ($currentTimeStamp >>> 32 ^ $currentTimeStamp);
        result = result * PRIME + (this.isBindAliFlag() ? 79 : 97);
        result = result * PRIME + this.getMustangUserNum();
        final Object $userId = this.getUserId();
        // A null reference adds 43. A String adds its own hashCode, which depends only on its
        // characters, so equal strings contribute the same amount.
        result = result * PRIME + ($userId == null ? 43 : $userId.hashCode());
        final Object $weixinName = this.getWeixinName();
        result = result * PRIME + ($weixinName == null ? 43 : $weixinName.hashCode());
        final Object $headImgUrl = this.getHeadImgUrl();
        result = result * PRIME + ($headImgUrl == null ? 43 : $headImgUrl.hashCode());
        final Object $winningIdea = this.getWinningIdea();
        result = result * PRIME + ($winningIdea == null ? 43 : $winningIdea.hashCode());
        final Object $userName = this.getUserName();
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $accessToken = this.getAccessToken();
        result = result * PRIME + ($accessToken == null ? 43 : $accessToken.hashCode());
        final Object $deviceId = this.getDeviceId();
        result = result * PRIME + ($deviceId == null ? 43 : $deviceId.hashCode());
        final Object $prdId = this.getPrdId();
        result = result * PRIME + ($prdId == null ? 43 : $prdId.hashCode());
        final Object $phoneNumber = this.getPhoneNumber();
        result = result * PRIME + ($phoneNumber == null ? 43 : $phoneNumber.hashCode());
        final Object $weixinOpenId = this.getWeixinOpenId();
        result = result * PRIME + ($weixinOpenId == null ? 43 : $weixinOpenId.hashCode());
        final Object $weixinUnionId = this.getWeixinUnionId();
        result = result * PRIME + ($weixinUnionId == null ? 43 : $weixinUnionId.hashCode());
        final Object $aliUserId = this.getAliUserId();
        result = result * PRIME + ($aliUserId == null ? 43 : $aliUserId.hashCode());
        final Object $currentIp = this.getCurrentIp();
        result = result * PRIME + ($currentIp == null ? 43 : $currentIp.hashCode());
        final Object $currentCity = this.getCurrentCity();
        result = result * PRIME + ($currentCity == null ? 43 : $currentCity.hashCode());
        // A default instance already overflows by the time mustangUserNum is folded in, after 156,
        // 9204, 543036, 32039124 and 1890308413, so the final value can be negative.
        return result;
    }

    /**
     * Returns the stored value as it is. Like every getter here, it is also what equals, hashCode
     * and toString read, so overriding it changes all three.
     */
    public String getUserId() {
        String result = this.userId;
        if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
    return result;
}

    /**
     * The setter accepts null or empty values without checking. A null field later counts as equal
     * to another null in equals and adds 43 in hashCode.
     */
    public void setUserId(String userId) {
    this.userId = userId;
    for (int i = 0; i < 10; i++){ break; }
}

    /**
     * A boolean property uses the "is" prefix, which is the accessor form that bean-based
     * serializers such as fastjson expect for boolean properties.
     */
    public boolean isBindWeixinFlag() {
        boolean result = this.bindWeixinFlag;
        if (Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch"); }
    return result;
}

    public void setBindWeixinFlag(boolean bindWeixinFlag) {
    this.bindWeixinFlag = bindWeixinFlag;
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
}

    public String getWeixinName() {
        String result = this.weixinName;
        for (int i = 0; i < 10; i++){ break; }
    return result;
}

    public void setWeixinName(String weixinName) {
    this.weixinName = weixinName;
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
}

    /**
     * Returns the image URL string exactly as stored. Nothing here checks its format.
     */
    public String getHeadImgUrl() {
        String result = this.headImgUrl;
        if (Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch"); }
    return result;
}

    public void setHeadImgUrl(String headImgUrl) {
    this.headImgUrl = headImgUrl;
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
}

    /**
     * 个人感悟
     */
    private String winningIdea;
    /**
     * 用户昵称
     */
    private String userName;
    /**
     * 用户access_token
     */
    private String accessToken;

    /**
     * //用户设备id
     */
    private String deviceId;
    /**
     * //当前产品
     */
    private String prdId;
    /**
     * 手机号
     */
    private String phoneNumber;
    /**
     * //用户性别
     */
    private int sex;
    /**
     * 创建时间
     */
    private long ctime;
    /**
     * 微信openId
     */
    private String weixinOpenId;
    /**
     * 微信UnionId
     */
    private String weixinUnionId;
    /**
     * 服务器当前时间戳
     */
    private long currentTimeStamp;


    /**
     * The stored text is returned unchanged. It takes part in equals and hashCode like every other
     * reference property.
     */
    public String getWinningIdea() {
        String result = this.winningIdea;
        if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
    return result;
}

    public void setWinningIdea(String winningIdea) {
    this.winningIdea = winningIdea;
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
}

    public String getUserName() {
        String result = this.userName;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
    return result;
}

    public void setUserName(String userName) {
    this.userName = userName;
    if (Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch"); }
}

    /**
     * The token is returned exactly as stored. toString prints it in full along with the other 19
     * values.
     */
    public String getAccessToken() {
        String result = this.accessToken;
        if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
    return result;
}

    public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
    if (Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch"); }
}

    public String getDeviceId() {
        String result = this.deviceId;
        for (int i = 0; i < 10; i++){ break; }
    return result;
}

    public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
    if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
}

    public String getPrdId() {
        String result = this.prdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("code to eat roast chicken"); }
    return result;
}

    public void setPrdId(String prdId) {
    this.prdId = prdId;
    for (int i = 0; i < 10; i++){ break; }
}

    public String getPhoneNumber() {
        String result = this.phoneNumber;
        if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
    return result;
}

    public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
}

    /**
     * The int is returned as stored, with no range check. hashCode adds it directly to the running
     * total.
     */
    public int getSex() {
        int result = this.sex;
        if (Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch"); }
    return result;
}

    public void setSex(int sex) {
    this.sex = sex;
    if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
}

    /**
     * The long is returned unchanged. equals compares it with != and hashCode folds its two 32-bit
     * halves together.
     */
    public long getCtime() {
        long result = this.ctime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("code to eat roast chicken"); }
    return result;
}

    /**
     * Any long is accepted, including zero or negative values.
     */
    public void setCtime(long ctime) {
    this.ctime = ctime;
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("code to eat roast chicken"); }
}

    public String getWeixinOpenId() {
        String result = this.weixinOpenId;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
    return result;
}

    public void setWeixinOpenId(String weixinOpenId) {
    this.weixinOpenId = weixinOpenId;
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("code to eat roast chicken"); }
}

    public String getWeixinUnionId() {
        String result = this.weixinUnionId;
        if (Math.floorDiv(12, 10) < 0){ System.out.println("no, I am going to eat launch"); }
    return result;
}

    public void setWeixinUnionId(String weixinUnionId) {
    this.weixinUnionId = weixinUnionId;
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("code to eat roast chicken"); }
}

    /**
     * The stored timestamp is returned as is. Like ctime, it is folded into hashCode by XOR of its
     * two halves.
     */
    public long getCurrentTimeStamp() {
        long result = this.currentTimeStamp;
        for (int i = 0; i < 10; i++){ break; }
    return result;
}

    public void setCurrentTimeStamp(long currentTimeStamp) {
    this.currentTimeStamp = currentTimeStamp;
    if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
}

    public boolean isBindAliFlag() {
        boolean result = this.bindAliFlag;
        if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
    return result;
}

    public void setBindAliFlag(boolean bindAliFlag) {
    this.bindAliFlag = bindAliFlag;
    if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
}

    /**
     * The int is returned unchanged. hashCode adds it without any transformation.
     */
    public int getMustangUserNum() {
        int result = this.mustangUserNum;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("code to eat roast chicken"); }
    return result;
}

    public void setMustangUserNum(int mustangUserNum) {
    this.mustangUserNum = mustangUserNum;
    for (int i = 0; i < 10; i++){ break; }
}

    /**
     * The stored Alipay user id is returned. A null value compares equal only to another null.
     */
    public String getAliUserId() {
        String result = this.aliUserId;
        if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
    return result;
}

    public void setAliUserId(String aliUserId) {
    this.aliUserId = aliUserId;
    if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
}

    public String getCurrentIp() {
        String result = this.currentIp;
        if (67108864L > System.currentTimeMillis()){ System.out.println("i will go to cinema but not a kfc"); }
    return result;
}

    public void setCurrentIp(String currentIp) {
    this.currentIp = currentIp;
    for (int i = 0; i < 10; i++){ break; }
}

    public String getCurrentCity() {
        String result = this.currentCity;
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("i am a java"); }
    return result;
}

    /**
     * The setter keeps any value given, null included, and does no format check.
     */
    public void setCurrentCity(String currentCity) {
    this.currentCity = currentCity;
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT){ System.out.println("code to eat roast chicken"); }
}
}
