/*
 * A bounded, synchronized FIFO of AdStatisticsHolder entries, shared through one eager singleton.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps the most recent clicked app ads (package name, click time) for install attribution. */
public final class StatisticsQueue {
    private static final int MAX_SIZE = 50;
    private static final StatisticsQueue INSTANCE = new StatisticsQueue();

    private final Deque<AdStatisticsHolder> holders = new ArrayDeque<>();

    private StatisticsQueue() {
    }

    public static StatisticsQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void submit(AdStatisticsHolder holder) {
        // Null holders are ignored, so the queue never contains null.
        if (holder == null) {
            return;
        }
        // At 50 entries the oldest is dropped before adding: the 51st submit evicts the first, so
        // the size never exceeds 50.
        if (holders.size() >= MAX_SIZE) {
            holders.removeFirst();
        }
        holders.addLast(holder);
    }
}
