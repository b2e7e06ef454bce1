/*
 * ObjectBox entity for one call record: a numeric call id, name, number, date, time and type.
 * CallLogEntity_ describes it and CallLogEntityCursor writes it.
 */
package com.quavafen.callmodule.data.model;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 通话记录（未接来电）实体，ObjectBox 存储
 */
@Entity
public class CallLogEntity {

    /**
     * 0 means not yet stored; put assigns a new id and writes it back through setId.
     */
    @Id
    private long id;
    /**
     * ObjectBox fills these private fields through their setters, so each field keeps both its
     * getter and its setter.
     */
    private long callId;
    private String name;
    private String number;
    private long date;
    private long time;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
