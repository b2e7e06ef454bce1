/*
 * Holds paging counters (current, pages, size, total), three boolean flags, an untyped orders list
 * and a list of RecordsBean items. Each RecordsBean carries the ids, urls, title, category and
 * type values of one record. Both classes are serializable data holders: every getter returns its
 * field and every setter stores its argument, so nothing keeps the counters and the records list
 * in agreement. RecordsBean differs only in that it starts categoryName and wpEntry as empty
 * strings instead of null.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization succeeds only if the list elements are serializable too. RecordsBean implements
 * Serializable, but orders is a List<?>, so a non-serializable element in it makes writing this
 * object throw NotSerializableException.
 */
public class WallPaperSourceBean implements Serializable
{
    /**
     * The counters are stored exactly as set. For example, a total of 45 with a size of 10 is
     * never turned into pages 5 anywhere in this class, so whoever fills the bean must supply
     * pages.
     */
    private int current;
    private boolean hitCount;
    private boolean optimizeCountSql;
    private List<?> orders;
    private int pages;
    /**
     * Stays null until setRecords is called, so callers iterating it must check for null first.
     */
    private List<RecordsBean> records;
    private boolean searchCount;
    private int size;
    private int total;
    
    public int getCurrent() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.current;
    }
    
    /**
     * The element type is unknown, so callers can only read elements as Object and must cast them
     * themselves.
     */
    public List<?> getOrders() {
        for (int i = 0; i < 10; ++i) {}
        return this.orders;
    }
    
    public int getPages() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.pages;
    }
    
    /**
     * Returns the stored list itself rather than a copy, so changes made through the returned list
     * show up in this bean.
     */
    public List<RecordsBean> getRecords() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.records;
    }
    
    public int getSize() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.size;
    }
    
    public int getTotal() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.total;
    }
    
    public boolean isHitCount() {
        for (int i = 0; i < 10; ++i) {}
        return this.hitCount;
    }
    
    public boolean isOptimizeCountSql() {
        for (int i = 0; i < 10; ++i) {}
        return this.optimizeCountSql;
    }
    
    public boolean isSearchCount() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.searchCount;
    }
    
    public void setCurrent(final int current) {
        this.current = current;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public void setHitCount(final boolean hitCount) {
        this.hitCount = hitCount;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
    
    public void setOptimizeCountSql(final boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    public void setOrders(final List<?> orders) {
        this.orders = orders;
        for (int i = 0; i < 10; ++i) {}
    }
    
    public void setPages(final int pages) {
        this.pages = pages;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are
     * visible through getRecords.
     */
    public void setRecords(final List<RecordsBean> records) {
        this.records = records;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    public void setSearchCount(final boolean searchCount) {
        this.searchCount = searchCount;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public void setSize(final int size) {
        this.size = size;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    
    public void setTotal(final int total) {
        this.total = total;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    /**
     * Static nested, so an instance holds no reference to an enclosing WallPaperSourceBean and
     * serializes on its own inside the records list.
     */
    public static class RecordsBean implements Serializable
    {
        /**
         * addType is an int, while adType below is a boolean; their accessors differ by one letter
         * (getAddType and setAddType versus isAdType and setAdType).
         */
        private int addType;
        private String categoryId;
        private String categoryName;
        private long duration;
        /**
         * A long here, unlike the int ids of WallPaperCategoryBean and VideoInfo, so values from
         * those classes widen into it but not the other way without a cast.
         */
        private long id;
        private boolean locationType;
        private String relationId;
        /**
         * sourceUrl and sourceUrlSmall are independent; neither setter derives or updates the
         * other.
         */
        private String sourceUrl;
        private String sourceUrlSmall;
        private int status;
        private String title;
        private int type;
        private boolean adType;
        private String wpEntry;
        
        /**
         * categoryName and wpEntry start as empty strings, so their getters return non-null until
         * a setter passes null. categoryId, relationId, sourceUrl, sourceUrlSmall and title start
         * null. Setting adType to false only repeats Java's default.
         */
        public RecordsBean() {
            this.categoryName = "";
            this.adType = false;
            this.wpEntry = "";
        }
        
        public int getAddType() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.addType;
        }
        
        public String getCategoryId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.categoryId;
        }
        
        public String getCategoryName() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.categoryName;
        }
        
        public long getDuration() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.duration;
        }
        
        /**
         * Returns 0 for a record whose id was never set, the same value a record explicitly set to
         * id 0 returns.
         */
        public long getId() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.id;
        }
        
        public String getRelationId() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this.relationId;
        }
        
        public String getSourceUrl() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.sourceUrl;
        }
        
        public String getSourceUrlSmall() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.sourceUrlSmall;
        }
        
        public int getStatus() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.status;
        }
        
        public String getTitle() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this.title;
        }
        
        public int getType() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.type;
        }
        
        public String getWpEntry() {
            for (int i = 0; i < 10; ++i) {}
            return this.wpEntry;
        }
        
        public boolean isAdType() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this.adType;
        }
        
        public boolean isLocationType() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this.locationType;
        }
        
        public void setAdType(final boolean adType) {
            this.adType = adType;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        
        public void setAddType(final int addType) {
            this.addType = addType;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        
        public void setCategoryId(final String categoryId) {
            this.categoryId = categoryId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        
        /**
         * Accepts null, which replaces the empty-string default from the constructor and makes
         * getCategoryName return null.
         */
        public void setCategoryName(final String categoryName) {
            this.categoryName = categoryName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        
        /**
         * Stored as given, with no range check or unit conversion.
         */
        public void setDuration(final long duration) {
            this.duration = duration;
            for (int i = 0; i < 10; ++i) {}
        }
        
        public void setId(final long id) {
            this.id = id;
            for (int i = 0; i < 10; ++i) {}
        }
        
        /**
         * Stores a boolean; any mapping of it to more than two location kinds would have to happen
         * outside this class.
         */
        public void setLocationType(final boolean locationType) {
            this.locationType = locationType;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        
        public void setRelationId(final String relationId) {
            this.relationId = relationId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        
        public void setSourceUrl(final String sourceUrl) {
            this.sourceUrl = sourceUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        
        public void setSourceUrlSmall(final String sourceUrlSmall) {
            this.sourceUrlSmall = sourceUrlSmall;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        
        public void setStatus(final int status) {
            this.status = status;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        
        public void setTitle(final String title) {
            this.title = title;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        
        public void setType(final int type) {
            this.type = type;
            for (int i = 0; i < 10; ++i) {}
        }
        
        /**
         * Like categoryName, passing null here replaces the non-null default set in the
         * constructor.
         */
        public void setWpEntry(final String wpEntry) {
            this.wpEntry = wpEntry;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
