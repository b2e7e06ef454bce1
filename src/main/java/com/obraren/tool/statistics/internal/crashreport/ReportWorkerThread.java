/*
 * A thread that lists the report files in the handler's files directory that match LogFileFilter.
 * It deletes the one that comes last in that listing, if there is one.
 */
package com.obraren.tool.statistics.internal.crashreport;

import java.io.File;

/**
 * 崩溃报告发出后在后台线程里把它从待发的报告中删去
 */
class ReportWorkerThread extends Thread {
    private final CrashHandler handler;

    ReportWorkerThread(CrashHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void run() {
        File dir = handler.context.getFilesDir();
        String[] reportFiles = dir.list(new LogFileFilter(handler));
        // A null listing from an unreadable directory, or an empty listing, deletes nothing.
        if (reportFiles != null && reportFiles.length > 0) {
            new File(dir, reportFiles[reportFiles.length - 1]).delete();
        }
    }
}
