package com.xm.ark.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class TitleLongClickListener {
    /**
     * 微信回调的默认实现，不做任何处理
     * @param callback 回调对象
     * @param resp 回调BaseResp
     */
    public static void $default$onResp(IWxCallback callback,BaseResp resp){ }
}
