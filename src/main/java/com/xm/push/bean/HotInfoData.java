/*
 * Holds one hot search term as a mutable title string.
 */
package com.xm.push.bean;

/**
 * 热搜词
 */
public class HotInfoData {

    private String hotTitle;

    public String getHotTitle() {
        return hotTitle;
    }

    public void setHotTitle(String hotTitle) {
        this.hotTitle = hotTitle;
    }
}
