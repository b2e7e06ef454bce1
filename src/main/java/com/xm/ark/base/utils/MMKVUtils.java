/*
 * Opens the MMKV store with the given id through MMKV.mmkvWithID.
 */
package com.xm.ark.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 实例获取
 */
public class MMKVUtils {

    public static MMKV mmkvWithID(String id) {
        return MMKV.mmkvWithID(id);
    }
}
