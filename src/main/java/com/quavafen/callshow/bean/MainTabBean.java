/*
 * Holds the settings for one tab of the main screen as private fields with paired getters and
 * setters, which store and return values as given with no checks. Unset fields keep Java defaults:
 * null strings, zero ints and false flags. @Keep asks the shrinker to leave the class and its
 * members in place, so they stay reachable by name.
 */
package com.quavafen.callshow.bean;

import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * 主页标签配置
 */
@Keep
public class MainTabBean {

    /**
     * Icon references for the tab's selected and unselected states; their format is not
     * interpreted here.
     */
    private String iconSelected;
    private String iconUnSelect;
    /**
     * id and index are stored independently, and nothing here ties one to the other or checks that
     * either is unique.
     */
    private int id;
    private int index;
    /**
     * showType and type are plain int codes with no range enforced, so any int, including 0 when
     * unset, is returned unchanged.
     */
    private int showType;
    private String style;
    private String title;
    private int type;
    /**
     * Starts false, and within this class only setDefaultShow changes it.
     */
    private boolean defaultShow;
    private String url;
    private boolean showRedPoint;
    /**
     * The field is named isCenter while its accessors are isCenter() and setCenter(), so
     * bean-style tools see a property called center, not isCenter.
     */
    private boolean isCenter;

    /**
     * Returns the stored value as is, or null if setIconSelected was never called.
     */
    public String getIconSelected() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getIconUnSelect() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return iconUnSelect;
    }

    public void setIconUnSelect(String iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getId() {
        for (int i = 0; i < 10; i++) {}
        return id;
    }

    public void setId(int id) {
        this.id = id;
        for (int i = 0; i < 10; i++) {}
    }

    public int getIndex() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return index;
    }

    /**
     * Stores index as given; negative or duplicate values are accepted.
     */
    public void setIndex(int index) {
        this.index = index;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public String getStyle() {
        for (int i = 0; i < 10; i++) {}
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public String getTitle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return type;
    }

    public void setType(int type) {
        this.type = type;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getShowType() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isDefaultShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return defaultShow;
    }

    public void setDefaultShow(boolean defaultShow) {
        this.defaultShow = defaultShow;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A tab may carry no url; for example, a bean built without a call to setUrl returns null
     * here.
     */
    @Nullable
    public String getUrl() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Returns false unless setShowRedPoint(true) was called; the bean never resets it by itself.
     */
    public boolean isShowRedPoint() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isCenter() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isCenter;
    }

    /**
     * Writes the isCenter field; the parameter name differs from the field, so no this. prefix is
     * needed.
     */
    public void setCenter(boolean center) {
        isCenter = center;
        for (int i = 0; i < 10; i++) {}
    }
}
