/*
 * Holds one custom menu entry: an int id, a display name, and an icon given both as an int
 * resource and as a path string. It is a plain mutable holder with no checks, so any int value and
 * null strings are stored exactly as passed.
 */
package com.quavafen.callmodule.data.model;

/**
 * 来电界面自定义菜单实体类
 */
public class InCallMenuBean {

    /**
     * This field is set only by the constructor and setId, and nothing here checks that it is
     * unique.
     */
    private int id;
    private int iconRes;
    private String name;
    private String iconPath;

    public InCallMenuBean(int id, int iconRes, String name, String iconPath) {
        this.id = id;
        this.iconRes = iconRes;
        this.name = name;
        this.iconPath = iconPath;
    }

    public String getIconPath() {
        String iconPath = this.iconPath;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconPath;
    }

    public int getIconRes() {
        int iconRes = this.iconRes;
        for (int i = 0; i < 10; i++) {}
        return iconRes;
    }

    public int getId() {
        int id = this.id;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return id;
    }

    public String getName() {
        String name = this.name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return name;
    }

    /**
     * No validation takes place, so passing null clears the stored path.
     */
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
        for (int i = 0; i < 10; i++) {}
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setId(int id) {
        this.id = id;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Any string is accepted, including null or empty.
     */
    public void setName(String name) {
        this.name = name;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
