/*
 * ARouter provider interface for updating the current bucket id and value and for starting the
 * bucket service.
 */
package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 分桶服务
 */
public interface BucketService extends IProvider {
    void updateBucket(int bucketId, String bucketValue);

    void start();
}
