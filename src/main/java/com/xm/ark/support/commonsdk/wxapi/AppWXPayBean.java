/*
 * Holds WeChat app-pay order fields as public strings filled by fastjson, with the JSON key
 * package mapped onto replacePackage.
 */
package com.xm.ark.support.commonsdk.wxapi;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信 App 支付的下单参数，由服务端返回的 JSON 解析而来
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    /** 对应微信支付参数 package（Java 关键字，故换名） */
    @JSONField(name = "package")
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
