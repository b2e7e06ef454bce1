/*
 * Makes ids: a 32-character hex UUID without dashes, and a random int from 0 to Integer.MAX_VALUE
 * - 1.
 */
package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * 会话 id 生成
 */
public class SceneUtil {

    private static final Random RANDOM = new Random();

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int newRandomIdInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
