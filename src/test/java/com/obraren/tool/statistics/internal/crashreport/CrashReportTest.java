package com.obraren.tool.statistics.internal.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.preference.PreferenceManager;

import com.obraren.tool.statistics.CrashReportConfig;
import com.quavafen.callshow.TextResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J53: a crash on a thread leaves a report among the pending ones; the next start sends it and removes it. Turning
 * reports off in the preferences gives crashes back to the handler there was before.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @Test
    public void crashOnAThreadLeavesAReportTheNextStartSends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashReportConfig.init(app); // as the start installs it (ActivationDelegate.initThirdParty)
        List<String> before = Arrays.asList(app.getFilesDir().list(new LogFileFilter(null)));
        // the handler ends the crashed process (System.exit(10)) once the report is saved: here the test's JVM stays
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) throw new SecurityException("the process ends here");
            }
        });
        Thread thread = new Thread(() -> { throw new IllegalStateException("crash"); });
        thread.start();
        thread.join();
        System.setSecurityManager(null);

        List<String> pending = new ArrayList<>(Arrays.asList(app.getFilesDir().list(new LogFileFilter(null))));
        pending.removeAll(before);
        assertEquals(1, pending.size());
        File report = new File(app.getFilesDir(), pending.get(0));
        CrashReportConfig.init(app); // the next start
        for (int i = 0; i < 100 && report.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(report.exists());
    }

    @Test
    public void turningReportsOffLaterGivesTheCrashesBackToTheHandlerBefore() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = (t, e) -> { };
        Thread.setDefaultUncaughtExceptionHandler(before);
        CrashReportConfig.init(app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        for (int i = 0; i < 3; i++) System.gc(); // the preferences hold their listeners weakly
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(TextResolver.resolveText(""), false).commit();
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
    }
}
