/*
 * Plain serializable holder for a category record: six fields, each with a getter that returns it
 * and a setter that stores the argument unchanged. There is no validation and no link between
 * fields, and the only defaults are Java's 0, null and false.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import java.io.Serializable;

/**
 * Java serialization writes all six non-transient fields. Every field is a primitive or a String,
 * so no other class has to be serializable for this one to be written.
 */
public class WallPaperCategoryBean implements Serializable
{
    /**
     * The String categoryId and the int id below are kept separately; nothing here ties one to the
     * other.
     */
    private String categoryId;
    private String desc;
    private int id;
    private boolean isSelect;
    private String name;
    private int type;
    
    public String getCategoryId() {
        for (int i = 0; i < 10; ++i) {}
        return this.categoryId;
    }
    
    public String getDesc() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.desc;
    }
    
    public int getId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.id;
    }
    
    public String getName() {
        for (int i = 0; i < 10; ++i) {}
        return this.name;
    }
    
    public int getType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.type;
    }
    
    public boolean isSelect() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.isSelect;
    }
    
    public void setCategoryId(final String categoryId) {
        this.categoryId = categoryId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    public void setDesc(final String desc) {
        this.desc = desc;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    public void setId(final int id) {
        this.id = id;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    public void setName(final String name) {
        this.name = name;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * The setter name drops the "is" prefix of the field it writes; isSelect() reads that same
     * field.
     */
    public void setSelect(final boolean isSelect) {
        this.isSelect = isSelect;
        for (int i = 0; i < 10; ++i) {}
    }
    
    public void setType(final int type) {
        this.type = type;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
