/*
 * Starts the content SDK through CallShowAppProvider.refreshNews, asks ContentSdk's API to load a
 * position, and checks the activity intent Robolectric recorded. A no-op default
 * uncaught-exception handler stays installed meanwhile, so failures on background threads do not
 * end the run. The test waits for the thread named global-work-thread before it puts the previous
 * handler back.
 */
package com.xm.ark.content;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.xm.ark.content.base.info.InfoParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CallShowAppProvider;

/** J50: the provider starts the content SDK; its API opens the content page for a content position. */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {

    @Test
    public void newsLoadOpensTheContentPage() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // the SDK's key update stops on its work thread at the hidden host (README); the analytics SDK's handler would exit
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> { });
        try {
            new CallShowAppProvider().refreshNews();
            ContentSdk.api().load(app, InfoParams.newBuilder("pos-1").build());
            // The intent is taken from the application's record because load was given the
            // application as its context.
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("pos-1", started.getStringExtra(""));
            // Joining with a 5 s limit lets work already queued on that thread finish while the
            // no-op handler is still in place.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getName().equals("global-work-thread")) {
                    thread.join(5000);
                }
            }
        } finally {
            // Restoring the earlier handler stops the no-op one from hiding thread failures in
            // later tests.
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
