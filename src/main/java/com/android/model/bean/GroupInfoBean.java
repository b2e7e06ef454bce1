package com.android.model.bean;

import com.alibaba.fastjson.JSON;

/**
 * 用户分组信息（final：Kotlin 回调 IResponse<List<GroupInfoBean>> 才不带通配符，列表能按此类型解析）
 */
public final class GroupInfoBean {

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
