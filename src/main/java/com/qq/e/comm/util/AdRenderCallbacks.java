package com.qq.e.comm.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Compatibility layer for optional SDK render callback methods.
 */
public class AdRenderCallbacks {
    private static final Map<String, Boolean> methodExistsCache = new HashMap<>();

    private static boolean hasMethod(Class clazz, String methodName, Class... parameterTypes) {
        String cacheKey = "";

        if (clazz != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(clazz.getName()).append("#").append(methodName);
            for (Class parameterType : parameterTypes) {
                builder.append("_").append(parameterType.getName());
            }
            cacheKey = builder.toString();
        }

        Boolean cached = methodExistsCache.get(cacheKey);
        if (cached == null) {
            try {
                clazz.getDeclaredMethod(methodName, parameterTypes);
                methodExistsCache.put(cacheKey, true);
                cached = true;
            } catch (NoSuchMethodException e) {
                methodExistsCache.put(cacheKey, false);
                cached = false;
            }
        }

        return Boolean.TRUE.equals(cached);
    }

    public static boolean supportsRenderFail(Object ad) {
        if (ad == null) {
            return false;
        }

        return hasMethod(ad.getClass(), "onRenderFail");
    }

    public static boolean supportsRenderSuccess(Object ad) {
        if (ad == null) {
            return false;
        }

        return hasMethod(ad.getClass(), "onRenderSuccess");
    }
}
