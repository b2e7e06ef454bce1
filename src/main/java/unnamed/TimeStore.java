/*
 * A holder with no synchronization; getLastTime returns 0 until setLastTime is first called.
 */
package unnamed;

/** Holds the time (ms) an activity was last paused. */
public class TimeStore {
    private long lastTime;

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
