package com.xm.ark.support.functions.coin.bean;

/**
 * 用户金币信息，由接口返回的 JSON 解析而来
 */
public class UserCoinInfo {
}
