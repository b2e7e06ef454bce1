// Stand-in for the risk-control engine SDK (com.sdk.engine, not served by any registry): only what this app calls; it has no IDs to give.
package com.sdk.engine;

public final class RiskControlEngine {
    private RiskControlEngine() {
    }

    /** No engine here: no UUID is produced (0), and the callback is never called. */
    public static int getUUID(AIDCallBack callback) {
        return 0;
    }
}
