package unnamed;

/**
 * Runs a wrapped Runnable and catches any Throwable it throws. delayMillis is only stored, so
 * callers can read it.
 */
public class SafeRunnable implements Runnable {
    private Runnable runnable;
    public long delayMillis;

    public SafeRunnable(Runnable runnable, long delayMillis) {
        this.runnable = runnable;
        this.delayMillis = delayMillis;
    }

    public void run() {
        try {
            Runnable ra = this.runnable;
            if (ra != null) {

                ra.run();

                // The reference is cleared only after a normal return, so a run that throws leaves
                // it set and a later run() calls it again.
                this.runnable = null;
            }

        } catch (Throwable t) {
            // NoClassDefFoundError is swallowed without output; any other Throwable has its stack
            // trace printed.
            if (!(t instanceof NoClassDefFoundError)) {

                t.printStackTrace();
            }
        }
    }
}
