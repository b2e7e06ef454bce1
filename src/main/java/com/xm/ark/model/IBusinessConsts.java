package com.xm.ark.model;

import com.quavafen.callshow.TextResolver;

/**
 * 存放业务上通用的key
 */
public interface IBusinessConsts {
    //启动其他Activity时的启动参数Key，要求跳转的Activity在启动结束后必须回到哪个路由
    String KEY_BACK_ROUTE = TextResolver.resolveText("");

}
