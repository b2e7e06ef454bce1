package com.obraren.tool.network.core;

/**
 * 引擎接口
 * 处理各种请求
 */
public interface RequestEngine {
}
