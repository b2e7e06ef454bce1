package com.quavafen.callshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.AppBackend;
import com.alibaba.fastjson.JSON;
import com.obraren.tool.utils.EnvironmentUtils;
import com.obraren.tool.utils.SpUtils;
import com.quavafen.callshow.application.App;
import com.quavafen.callshow.bean.MainTabBean;
import com.quavafen.callshow.main.MainViewModel;
import com.quavafen.callshow.main.TabCache;
import com.quavafen.callshow.main.TabListLoader;
import com.quavafen.callshow.module.launch.LaunchAdActivity;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdSourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import unnamed.AppInitializer;
import unnamed.AppInitializer2;
import unnamed.PrefsHelper;

/** The program's start (J1-J4): the Application, the launcher, the splash screen and the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationRunsTheInitCode() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        assertSame(app, AppInitializer.requireApplication());
        assertNotNull(AppInitializer2.getDelegate());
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

    @Test
    public void splashScreenWithAdsOffStaysUntilTheAppMovesOn() {
        PrefsHelper.setEnabledFlag(true);
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mainTabsAreAskedOfTheBackendTheSettingPointsAt() throws Exception {
        AppBackend backend = new AppBackend();
        SpUtils.putString("debug_channel_value", backend.start());
        EnvironmentUtils.setDebugEnabled(true);
        try {
            MainViewModel viewModel = new MainViewModel();
            viewModel.loadTabs();
            for (int i = 0; i < 50 && viewModel.getEmptyFlag().getValue() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertFalse(backend.received().isEmpty());
            assertEquals(Boolean.TRUE, viewModel.getEmptyFlag().getValue());
        } finally {
            EnvironmentUtils.setDebugEnabled(false);
            backend.stop();
        }
    }

    @Test
    public void cachedTabsStandInWhenNoneCome() {
        MainTabBean tab = new MainTabBean();
        tab.setTitle("tab");
        TabCache.INSTANCE.saveTabs(JSON.toJSONString(Collections.singletonList(tab)));
        List<List<? extends MainTabBean>> got = new ArrayList<>();
        new TabListLoader.TabListCallback(tabs -> {
            got.add(tabs);
            return Unit.INSTANCE;
        }, msg -> Unit.INSTANCE).onSuccess(null);
        assertEquals("tab", got.get(0).get(0).getTitle());
    }
}
