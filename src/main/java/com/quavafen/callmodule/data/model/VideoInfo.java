/*
 * Holds one video's id, title, path, size, duration and two flags, and carries them through
 * Android Parcels. writeToParcel flattens the fields in a fixed order. The CREATOR rebuilds an
 * object through the protected Parcel constructor, which reads the fields back in that same order.
 * The getters and setters only store and return fields, with no checks, so the two Parcel methods
 * are the only place where the field list and its order must be kept in step.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable
{
    /**
     * Android's required static factory. createFromParcel delegates to createVideoInfo, which
     * calls the Parcel constructor; newArray delegates to newVideoInfoArray.
     */
    public static final Parcelable.Creator<VideoInfo> CREATOR;
    private long duration;
    private int id;
    private String path;
    private boolean record;
    private boolean select;
    private long size;
    private String title;
    
    static {
        CREATOR = new Parcelable.Creator<VideoInfo>() {
            @Override
            public VideoInfo createFromParcel(final Parcel parcel) {
                final VideoInfo videoInfo = this.createVideoInfo(parcel);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return videoInfo;
            }
            
            public VideoInfo createVideoInfo(final Parcel parcel) {
                final VideoInfo videoInfo = new VideoInfo(parcel);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return videoInfo;
            }
            
            @Override
            public VideoInfo[] newArray(final int n) {
                final VideoInfo[] array = this.newVideoInfoArray(n);
                for (int i = 0; i < 10; ++i) {}
                return array;
            }
            
            public VideoInfo[] newVideoInfoArray(final int n) {
                // Allocates n null slots, which the Parcel machinery fills when it unflattens an
                // array of VideoInfo.
                final VideoInfo[] array = new VideoInfo[n];
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return array;
            }
        };
    }
    
    /**
     * Leaves id, size and duration at 0, title and path null, and both flags false.
     */
    public VideoInfo() {
    }
    
    /**
     * Reads must mirror writeToParcel exactly: an int, two strings, two longs, then two bytes.
     * Adding a field to only one side shifts every later read; size, for example, would then take
     * duration's bytes.
     */
    protected VideoInfo(final Parcel parcel) {
        this.id = parcel.readInt();
        this.title = parcel.readString();
        this.path = parcel.readString();
        this.size = parcel.readLong();
        this.duration = parcel.readLong();
        // Only the byte value 1 reads as true; any other byte gives false.
        this.select = (parcel.readByte() == 1);
        this.record = (parcel.readByte() == 1);
    }
    
    @Override
    public int describeContents() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }
    
    public long getDuration() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return this.duration;
    }
    
    public int getId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.id;
    }
    
    public String getPath() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.path;
    }
    
    public long getSize() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.size;
    }
    
    public String getTitle() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return this.title;
    }
    
    public boolean isRecord() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return this.record;
    }
    
    public boolean isSelect() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return this.select;
    }
    
    public void setDuration(final long duration) {
        this.duration = duration;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public void setId(final int id) {
        this.id = id;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    public void setPath(final String path) {
        this.path = path;
        for (int i = 0; i < 10; ++i) {}
    }
    
    public void setRecord(final boolean record) {
        this.record = record;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public void setSelect(final boolean select) {
        this.select = select;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    public void setSize(final long size) {
        this.size = size;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
    
    public void setTitle(final String title) {
        this.title = title;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.path);
        parcel.writeLong(this.size);
        parcel.writeLong(this.duration);
        // Each boolean becomes one byte, 1 or 0, because the Parcel constructor compares the byte
        // with 1.
        parcel.writeByte((byte)(this.select ? 1 : 0));
        parcel.writeByte((byte)(this.record ? 1 : 0));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
