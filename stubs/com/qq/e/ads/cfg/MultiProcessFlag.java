// Stand-in for the GDT (Tencent Youlianghui) ad SDK com.qq.e (not served by any registry): only what this app calls; no ads are served.
package com.qq.e.ads.cfg;

public final class MultiProcessFlag {
    private static boolean sMultiProcess;

    private MultiProcessFlag() {
    }

    public static void setMultiProcess(boolean multiProcess) {
        sMultiProcess = multiProcess;
    }
}
