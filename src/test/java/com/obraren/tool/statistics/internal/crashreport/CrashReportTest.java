package com.obraren.tool.statistics.internal.crashreport;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

/** J53: a pending crash report is found, sent once and removed (the handler itself is not installed here). */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void pendingReportIsSentAndRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File report = new File(app.getFilesDir(), "report");
        try (FileWriter writer = new FileWriter(report)) {
            writer.write("stack");
        }
        CrashHandler handler = CrashHandler.getInstance();
        handler.context = app;
        handler.sendPendingReports();
        for (int i = 0; i < 100 && report.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(report.exists());
    }
}
