package com.obraren.tool.statistics.internal.crashreport;

import android.os.Looper;

/**
 * 在后台线程里发送还没发出去的崩溃报告
 */
class ReportWorkerThread extends Thread {
    private final CrashHandler handler;

    ReportWorkerThread(CrashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        handler.sendPendingReports();
    }
}
