package com.test.rommatch.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import backend.AppBackend;
import callshow.common.function.permission.notification.NotificationViewHelper;

import com.test.rommatch.activity.HosGuideActivity;
import com.test.rommatch.bean.PermissionDownloadDto;
import com.test.rommatch.util.JsonParseTask;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import unnamed.AppInfoProvider;
import unnamed.ResultConsumer;

/** J28 (the guide screens; ROM matching stops at its hidden config file and keys, README) and J29 (the permission-script download). */
@RunWith(RobolectricTestRunner.class)
public class RomPermissionJobsTest {

    @Test
    public void hosGuideOpensByItsTypeAndClosesOnTheCloseView() {
        Application app = RuntimeEnvironment.getApplication();
        HosGuideActivity.launch(app, 1);
        HosGuideActivity activity = Robolectric.buildActivity(HosGuideActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        android.view.ViewGroup root = activity.findViewById(android.R.id.content);
        ((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDownloadWorkerSavesEachListedScriptUnderItsName() throws Exception {
        AppBackend backend = new AppBackend();
        String base = backend.start();
        backend.answer("/wifi.json", new JSONObject().put("steps", 1));
        backend.answer("/float.json", new JSONObject().put("steps", 2));
        // Android makes the manifest's providers as the process starts; Robolectric makes one when it is first asked for
        ShadowContentResolver.getProvider(Uri.parse("content://com.decomandroid.server.ctscumbe.com.liulishuo.okdownload"));
        PermissionDownloadServiceApi26 service = Robolectric.buildService(PermissionDownloadServiceApi26.class).create().get();
        service.downloadDir = NotificationViewHelper.getDownloadDir(service);
        ShadowStatFs.registerStats(service.downloadDir, 100, 100, 100); // Robolectric's disk has no free space unless told
        String answer = "{code:0,data:{scriptList:[{scriptName:'wifi',scriptFile:'" + base + "wifi.json'},"
                + "{scriptName:'float',scriptFile:'" + base + "float.json'}]}}";
        new JsonParseTask((ResultConsumer<AppInfoProvider>) service::onScriptListLoaded, answer, PermissionDownloadDto.class).run();
        for (long end = System.currentTimeMillis() + 20000; !service.queueFinished && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("{\"steps\":1}", new String(Files.readAllBytes(new File(service.downloadDir, "wifi").toPath())));
        assertEquals("{\"steps\":2}", new String(Files.readAllBytes(new File(service.downloadDir, "float").toPath())));
        backend.stop();
    }

    @Test
    public void aScriptDownloadThatFailsLeavesItsPartialFileUnused() throws Exception {
        ShadowContentResolver.getProvider(Uri.parse("content://com.decomandroid.server.ctscumbe.com.liulishuo.okdownload"));
        PermissionDownloadServiceApi26 service = Robolectric.buildService(PermissionDownloadServiceApi26.class).create().get();
        service.downloadDir = NotificationViewHelper.getDownloadDir(service);
        DownloadTask task = new DownloadTask.Builder("http://localhost/wifi.json", new File(service.downloadDir))
                .setFilename("wifi.json").build();
        task.setTag("wifi");
        Files.write(task.getFile().toPath(), "{\"st".getBytes());
        new Api26FileListener(service).taskEnd(task, EndCause.ERROR, new IOException("connection reset"));
        assertFalse(new File(service.downloadDir, "wifi").exists());
    }
}
