/*
 * ObjectBox entity holding one custom set of call-screen button settings. It has a way value, an
 * int field and a String path field for each of the accept, reject and center buttons, ids for the
 * way and the button, and a type.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 自定义来电接听/挂断按钮样式，ObjectBox 存储
 */
@Entity
public class CustomCallEntity {

    /**
     * 0 means not yet stored; ObjectBox assigns the id on put.
     */
    @Id
    private long id;
    /**
     * Every field is private, so ObjectBox needs each getter and setter pair to read and write it.
     */
    private int acceptWay;
    private int acceptRes;
    private int rejectRes;
    private String acceptPath;
    private String rejectPath;
    private int wayId;
    private int btnId;
    private int centerRes;
    private String centerPath;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAcceptWay() {
        return acceptWay;
    }

    public void setAcceptWay(int acceptWay) {
        this.acceptWay = acceptWay;
    }

    public int getAcceptRes() {
        return acceptRes;
    }

    public void setAcceptRes(int acceptRes) {
        this.acceptRes = acceptRes;
    }

    public int getRejectRes() {
        return rejectRes;
    }

    public void setRejectRes(int rejectRes) {
        this.rejectRes = rejectRes;
    }

    public String getAcceptPath() {
        return acceptPath;
    }

    public void setAcceptPath(String acceptPath) {
        this.acceptPath = acceptPath;
    }

    public String getRejectPath() {
        return rejectPath;
    }

    public void setRejectPath(String rejectPath) {
        this.rejectPath = rejectPath;
    }

    public int getWayId() {
        return wayId;
    }

    public void setWayId(int wayId) {
        this.wayId = wayId;
    }

    public int getBtnId() {
        return btnId;
    }

    public void setBtnId(int btnId) {
        this.btnId = btnId;
    }

    public int getCenterRes() {
        return centerRes;
    }

    public void setCenterRes(int centerRes) {
        this.centerRes = centerRes;
    }

    public String getCenterPath() {
        return centerPath;
    }

    public void setCenterPath(String centerPath) {
        this.centerPath = centerPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
