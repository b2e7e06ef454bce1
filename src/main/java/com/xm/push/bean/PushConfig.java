/*
 * Mutable holder for a push notification's style, image URL and link URL, all plain strings that
 * stay null until set.
 */
package com.xm.push.bean;

/**
 * 推送通知配置：样式、图片、跳转链接
 */
public class PushConfig {

    private String style;
    private String imageUrl;
    private String linkUrl;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
