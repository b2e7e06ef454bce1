/*
 * Declares no methods of its own; NativeAdRenderWrapper forwards every call it serves to the
 * wrapped render.
 */
package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * 包装一个插屏广告渲染器, 把调用转给它
 */
public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {

    public InteractionAdRenderWrapper(IInteractionAdRender render) {
        super(render);
    }
}
