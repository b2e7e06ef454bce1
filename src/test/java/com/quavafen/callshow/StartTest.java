package com.quavafen.callshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;

import backend.AppBackend;
import com.alibaba.android.arouter.facade.service.AutowiredService;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.callshow.application.App;
import com.quavafen.callshow.main.MainActivity;
import com.quavafen.callshow.main.MainViewModel;
import com.quavafen.callshow.module.launch.LaunchAdActivity;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdSourceManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

import unnamed.AppInitializer;
import unnamed.PrefsHelper;

/** The program's start (J1-J4): the Application, the launcher, the splash screen and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.ChannelApp.class)
public class StartTest {

    /** The app as installed from an APK whose signing block carries its channel, as the channel packer writes it. */
    public static class ChannelApp extends App {
        @Override
        public void onCreate() {
            getApplicationInfo().sourceDir = apkWithChannel(getCacheDir(), "1017").getPath();
            super.onCreate();
        }
    }

    /** An APK that holds only a signing block with the channel entry ChannelReader reads (id 0x71777777). */
    public static File apkWithChannel(File dir, String channel) {
        byte[] v = ("{\"channel\":\"" + channel + "\"}").getBytes(StandardCharsets.UTF_8);
        long size = 12 + v.length + 24;
        ByteBuffer b = ByteBuffer.allocate((int) size + 8 + 22).order(ByteOrder.LITTLE_ENDIAN);
        b.putLong(size).putLong(4 + v.length).putInt(0x71777777).put(v).putLong(size);
        b.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        b.putInt(0x06054b50).putLong(0).putInt(0).putInt((int) size + 8).putShort((short) 0);
        File apk = new File(dir, "base.apk");
        try {
            Files.write(apk.toPath(), b.array());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return apk;
    }

    @Test
    public void applicationRunsTheInitCode() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppInitializer.requireApplication());
        // the SDK's params as the start builds them, with the installed APK's channel
        assertEquals(MainActivity.class, AdSdkManager.getParams().getMainActivityClass());
        assertEquals("1017", AdSdkManager.getChannelName());
        // ARouter's own group, through which ARouter.inject reaches the pages' injectors
        assertTrue(ARouter.getInstance().build("/arouter/service/autowired").navigation() instanceof AutowiredService);
    }

    /** The app as it starts once its privacy policy was agreed (on an earlier run: the agreement is kept). */
    public static class AgreedApp extends App {
        @Override
        public void onCreate() {
            AdSdkManager.initWithPrivacy(this, false);
            super.onCreate();
        }
    }

    @Test
    @Config(application = AgreedApp.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a sandbox of its own: the SDK starts from nothing, as in a new process
    public void startWithThePolicyAgreedInitsTheAdSources() {
        assertTrue(AdSdkManager.isSdkInitialized());
        assertNotNull(AdSourceManager.getInstance());
    }

    /** With ads off the splash asks for no ad and closes as it shows. */
    @Test
    public void splashScreenWithAdsOffAsksNoAdAndCloses() {
        PrefsHelper.setEnabledFlag(true);
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        ViewGroup adContainer = activity.findViewById(com.xm.ark.support.R.id.ad_container);
        assertEquals(0, adContainer.getChildCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainTabsAreAskedOfTheBackendTheSettingPointsAt() throws Exception {
        AppBackend backend = new AppBackend();
        MainViewModel viewModel = loadTabs(backend, loaded -> loaded.getEmptyFlag().getValue() != null);
        assertFalse(backend.received().isEmpty());
        assertEquals(Boolean.TRUE, viewModel.getEmptyFlag().getValue());
    }

    @Test
    public void mainTabsComeInTheOrderOfTheirIndex() throws Exception {
        AppBackend backend = new AppBackend();
        backend.answer("/", new JSONObject().put(TextResolver.resolveText(""), true).put("data", new JSONArray()
                .put(new JSONObject().put("title", "Second").put("index", 2))
                .put(new JSONObject().put("title", "First").put("index", 1))));
        MainViewModel viewModel = loadTabs(backend, loaded -> loaded.getTabs().getValue() != null);
        assertEquals("First", viewModel.getTabs().getValue().get(0).getTitle());
    }

    /** Loads the main screen's tabs from the backend stand-in until they have come or failed. */
    private static MainViewModel loadTabs(AppBackend backend, Predicate<MainViewModel> answered) throws Exception {
        SpUtils.putString("debug_channel_value", backend.start());
        EnvironmentUtils.setDebugEnabled(true);
        try {
            MainViewModel viewModel = new MainViewModel();
            viewModel.loadTabs();
            for (int i = 0; i < 50 && !answered.test(viewModel); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return viewModel;
        } finally {
            EnvironmentUtils.setDebugEnabled(false);
            backend.stop();
        }
    }
}
