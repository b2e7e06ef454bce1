package com.xm.ark.support.functions.coin.bean;

/**
 * 金币配置，由接口返回的 JSON 解析而来
 */
public class CoinConfig {
}
