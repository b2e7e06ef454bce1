package com.quavafen.callmodule.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * 设备管理器组件（一键修复里申请“设备管理器”权限用，防止被系统清理）
 */
public class MyDeviceReceiver extends DeviceAdminReceiver {
}
