package com.xm.ark.debug;

/**
 * 调试页：检查项展示（条目见 CheckShowDebug$1..$4）
 */
public class CheckShowDebug {
}
