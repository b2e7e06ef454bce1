/*
 * Public-field record of a privacy category's in and out labels and its content.
 */
package com.xm.ark.privacyAgreement.bean;

/**
 * 隐私信息类别配置（fastjson 按公开字段解析）
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
