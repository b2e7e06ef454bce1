package callshow.common.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录某个节点到达的时间（启动耗时打点）
 */
public final class CommonUtils {

    private static final Map<String, Long> MARKS = new HashMap<>();

    private CommonUtils() {
    }

    public static synchronized void mark(String name) {
        MARKS.put(name, SystemClock.elapsedRealtime());
    }
}
