/*
 * Defers an AdListener onFail call with a fixed reason until run() is invoked. The HdAdManager
 * argument is accepted but not kept.
 */
package unnamed;

class FailCallbackRunnable implements  Runnable {
    final AdListener callback;
    final String failReason;

    FailCallbackRunnable(HdAdManager hdAdManager, AdListener callback, String failReason) {
        this.callback = callback;
        this.failReason = failReason;
    }

    @Override
    public void run() {
        // The callback must be non-null, or run throws.
        this.callback.onFail(this.failReason);
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
