/*
 * Mutable holder for four user strings: open id, union id, nickname and icon URL. They are set and
 * read through paired accessors, and nothing here checks or derives them, so any field may still
 * be null.
 */
package com.xm.ark.base.wx;

/**
 * 微信用户信息（授权后得到）
 */
public class WxUserInfo {

    private String openId;
    private String unionId;
    private String nickName;
    private String iconUrl;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
