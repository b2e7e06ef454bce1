// Stand-in for the risk-control engine SDK (com.sdk.engine, not served by any registry): only what this app calls; it has no IDs to give.
package com.sdk.engine;

public interface AIDCallBack {
    void onFinish(String aid, int uuidType);
}
