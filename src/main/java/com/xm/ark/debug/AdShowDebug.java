package com.xm.ark.debug;

/**
 * 调试页：广告展示测试（条目见 AdShowDebug$1..$4）
 */
public class AdShowDebug {
}
