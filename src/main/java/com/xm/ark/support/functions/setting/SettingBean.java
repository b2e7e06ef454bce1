package com.xm.ark.support.functions.setting;

/**
 * 设置页的参数
 */
public class SettingBean {
}
