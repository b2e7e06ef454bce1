/*
 * ARouter provider interface that requests the review status and reports it through an IResponse.
 */
package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.obraren.tool.network.response.IResponse;

/**
 * 审核状态服务
 */
public interface ReviewService extends IProvider {
    void reviewStatus(IResponse<Object> callback);
}
