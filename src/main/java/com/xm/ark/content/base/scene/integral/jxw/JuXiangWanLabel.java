package com.xm.ark.content.base.scene.integral.jxw;

/**
 * 聚享玩展位脚手架
 */
public interface JuXiangWanLabel {
}
