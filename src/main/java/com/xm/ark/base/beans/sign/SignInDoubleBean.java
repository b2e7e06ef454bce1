package com.xm.ark.base.beans.sign;

/**
 * 签到翻倍结果（fastjson 解析）
 */
public class SignInDoubleBean {
}
