/*
 * Reads one field by reflection, looking only at fields declared directly on clazz and not at
 * inherited ones. Null arguments, a missing field or any access failure all return null, the same
 * as a field whose value is null.
 */
package com.xm.ark.utils;

import java.lang.reflect.Field;

/**
 * 反射读取字段
 */
public class FieldHelp {

    /**
     * 读取 target 在 clazz 中声明的字段 name 的值，找不到或读取失败时返回 null
     */
    public static Object getField(Object target, Class<?> clazz, String name) {
        if (target == null || clazz == null || name == null) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            return null;
        }
    }
}
