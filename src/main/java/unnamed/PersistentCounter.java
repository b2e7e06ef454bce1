/*
 * Process-wide counter whose starting value is read from a key-value store once, when the lazily
 * created singleton is built. getCount returns the in-memory value held in an AtomicLong.
 */
package unnamed;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

import java.util.concurrent.atomic.AtomicLong;

public final class PersistentCounter {
    private final AtomicLong count = new AtomicLong(0);

    static {
        TextResolver.resolveText("");
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, thread-safely, on the first access to
     * InstanceHolder.
     */
    private static class InstanceHolder {
        private static final PersistentCounter INSTANCE = new PersistentCounter(null);

        static PersistentCounter instance() {
            PersistentCounter instance = INSTANCE;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return instance;
        }
    }

    PersistentCounter(CounterOwner counterOwner) {
        // Reads the stored long, defaulting to 0 when the key is absent.
        this.count.set(AdConfig.getStore(TextResolver.resolveText("")).decodeLong(TextResolver.resolveText(""), 0L));
    }

    public static PersistentCounter getInstance() {
        PersistentCounter counter = InstanceHolder.instance();
        for (int i = 0; i < 10; i++) {
        }
        return counter;
    }

    public long getCount() {
        LogBuilder.create("").append(TextResolver.resolveText("")).append(this.count).toString();
        // Reads the current value atomically.
        long j = this.count.get();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return j;
    }
}
