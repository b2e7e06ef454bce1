package com.xm.ark.content.base.module.api;

/**
 * 聚享玩场景的接口类
 */
public interface SceneJuXiangWanApi {

    /**
     * 默认实现
     */
    class DefaultImpl implements SceneJuXiangWanApi {
    }
}
