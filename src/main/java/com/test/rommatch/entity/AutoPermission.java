/*
 * Models one permission entry, holding its title, action name, subtitle, permission code, open
 * state and icon resource. The class implements Parcelable so that entries can be passed between
 * Android components. writeToParcel and the Parcel constructor must handle the six fields in the
 * same order.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AutoPermission implements Parcelable {
    private String title;
    private String actionName;
    private String subtitle;
    // 权限CODE
    private int permissionCode;
    /**
     * Defaults to 0. isOpened treats only the value 1 as opened, so every other value counts as
     * closed.
     */
    private int openState = 0;
    private int iconRes;

    /**
     * The no-argument constructor leaves all fields at their defaults. The protected Parcel
     * constructor restores every field.
     */
    public AutoPermission(int permissionCode) {
        this.permissionCode = permissionCode;
    }

    public AutoPermission() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPermissionCode() {
        return permissionCode;
    }

    public boolean isOpened() {
        return openState == 1;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setPermissionCode(int permissionCode) {
        this.permissionCode = permissionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getActionName() {
        return actionName;
    }

    public void setOpenState(int openState) {
        this.openState = openState;
    }

    public int getOpenState() {
        return openState;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written first, then ints, in an order the Parcel constructor reads back
        // exactly. Reordering either side would misassign the fields of every restored entry.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.actionName);
        dest.writeInt(this.permissionCode);
        dest.writeInt(this.openState);
        dest.writeInt(this.iconRes);
    }

    protected AutoPermission(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.actionName = in.readString();
        this.permissionCode = in.readInt();
        this.openState = in.readInt();
        this.iconRes = in.readInt();
    }

    /**
     * Lets Android rebuild single AutoPermission objects and arrays of them from a Parcel.
     */
    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel source) {
            return new AutoPermission(source);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
