/*
 * A plain data holder for an interactive ad: the image URL to show and the jump protocol that
 * HdAdData opens on click. Either one may be null.
 */
package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

/**
 * 互动广告: 展示的图片和点击后的跳转协议
 */
public class HdAdBean {

    private String image;
    private String jumpProtocol;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }
}
