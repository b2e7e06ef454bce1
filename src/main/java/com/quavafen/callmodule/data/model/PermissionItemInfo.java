/*
 * Mutable holder for one permission entry: a name, a resource ID, a numeric permission ID and a
 * granted flag. Each value is read and written through its own getter and setter, with no
 * validation.
 */
package com.quavafen.callmodule.data.model;

import android.os.Build;

import androidx.annotation.Keep;

@Keep
public class PermissionItemInfo {

    private String name;

    private int resId;

    /**
     * Stays false until setGranted is called; name defaults to null and both int fields default to
     * 0.
     */
    private boolean granted;

    private int permissionId;

    public int getResId() {
        int i = resId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) System.out.println("i am a java");
        return i;
    }

    public void setResId(int resId) {
        this.resId = resId;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public String getName() {
        String str = name;
        for (int module = 0; module < 10; module++) {
        }
        return str;
    }

    public void setName(String name) {
        this.name = name;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public int getPermissionId() {
        int ipr6Addr = permissionId;
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return ipr6Addr;
    }

    public void setPermissionId(int permissionId) {
        this.permissionId = permissionId;
        if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
        for (int module = 0; module < 10; module++) {
        }
    }

    public boolean isGranted() {
        boolean ipr6Addr = granted;
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
        return ipr6Addr;
    }


}
