package com.xm.ark.adcore.core;

/**
 * 持有 Application 的对象
 */
public interface ApplicationProvider {
}
