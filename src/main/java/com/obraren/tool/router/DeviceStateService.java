/*
 * ARouter provider interface answering two device checks as booleans.
 */
package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 设备状态服务
 */
public interface DeviceStateService extends IProvider {
    boolean isSimState();

    boolean isDeviceFlag();
}
