/*
 * Holds one group description string. toJSONString serializes it with fastjson through its getter,
 * giving a JSON object with a desc field.
 */
package com.android.model.bean;

import com.alibaba.fastjson.JSON;

/**
 * 用户分组信息
 */
public class GroupInfoBean {

    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String toJSONString() {
        return JSON.toJSONString(this);
    }
}
