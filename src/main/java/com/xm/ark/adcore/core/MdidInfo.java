/*
 * Holds the device's oaid and cdid; volatile fields let other threads see a value once it is set.
 */
package com.xm.ark.adcore.core;

/**
 * 设备的移动安全联盟标识 (oaid 等)
 */
public class MdidInfo {

    private volatile String oaid;
    private volatile String cdid;

    public String getOaid() {
        return oaid;
    }

    void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getCdid() {
        return cdid;
    }
}
