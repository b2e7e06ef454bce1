/*
 * Entry points that each return a scene API for a given position id.
 */
package com.xm.ark.content.base.module.api;

/**
 * 场景内容的入口
 */
public interface SceneApi {

    SceneXiaomanApi launchXiaoman(String debugPosId);

    SceneJuXiangWanApi launchJuXiangWan(String jxwPosId);
}
