package com.xm.ark.base.beans.wheel;

import java.io.Serializable;

/**
 * 大转盘配置（fastjson 解析，经 Intent 传递）
 */
public class WheelConfigBean implements Serializable {
}
