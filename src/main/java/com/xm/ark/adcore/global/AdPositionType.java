package com.xm.ark.adcore.global;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告位类型 (取值见 {@link AdSourceType#getType()})
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdPositionType {
}
