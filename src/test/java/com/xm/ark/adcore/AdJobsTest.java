package com.xm.ark.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.cacheNoty.LaunchStateEvent;
import com.xm.ark.adcore.ad.cacheNoty.PausableCountdownTimer;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingAdLoader;
import com.xm.ark.adcore.ad.source.PlaceholderAdSource;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.web.SceneWebFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;

import com.quavafen.callshow.TextResolver;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.core.launch.LaunchUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;

import unnamed.AdCachePoolTest;
import unnamed.AdSourceConfigCache;
import unnamed.ConfigCacheUtils;
import unnamed.GlobalConfigHolder;

/** The ad SDK's jobs (J30-J37) from their entries, up to their results or their first hidden stops. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    @Test
    public void j30StartedSdkTakesAConfigWithCacheRecyclingAndStartsTheCacheWatcher() {
        RuntimeEnvironment.getApplication();
        GlobalConfigBean config = new GlobalConfigBean();
        config.adFrequencyConfig = new GlobalConfigBean.AdReqFrequencyConfig();
        config.adFrequencyConfig.highPriceUnshowRecycleStatus = 1;
        EventBus.getDefault().post(new GlobalConfigHolder(config));
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(LaunchStateEvent.class));
    }

    @Test
    public void theCacheWatchersTimerCountsOnlyTheTimeItRan() {
        long[] finished = {-1};
        PausableCountdownTimer timer = new PausableCountdownTimer(5000, 1000) {
            @Override
            public void onTick(long elapsed) {
            }

            @Override
            public void onFinish(long elapsed) {
                finished[0] = elapsed;
            }
        };
        timer.pause(); // before it ever ran
        timer.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        timer.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        timer.pause(); // again while paused
        timer.resume();
        assertEquals(-1, finished[0]);
    }

    @Test
    public void anAdSourcesOnlineConfigGivesItsSecretAsTheSecret() {
        RuntimeEnvironment.getApplication();
        String key = ReflectionHelpers.getStaticField(ConfigCacheUtils.class, "AD_SOURCE_KEY");
        MMKV.mmkvWithID(ConfigCacheUtils.STORE_ID).encode(key,
                "[{platform:'" + TextResolver.resolveText("") + "',appId:'id7',appKey:'key7',appSecret:'secret7'}]");
        AdSourceConfigCache.clear();
        assertEquals("secret7", AdSdkManager.getParams().getMobTechAppSecret());
    }

    @Test
    public void aLostBidReportsTheWinnersPriceToTheCent() {
        PositionConfigBean.PositionConfigItem bid = new PositionConfigBean.PositionConfigItem();
        bid.setProperty(5); // bidding
        BiddingAdLoader loser = new BiddingAdLoader(RuntimeEnvironment.getApplication(), new PlaceholderAdSource(), bid, null, null, "s") {
            @Override
            protected AdSourceType getAdSourceType() {
                return AdSourceType.FEED;
            }

            @Override
            protected void doShow(Activity activity) {
            }

            @Override
            protected void loadAfterInit() {
            }

            @Override
            protected void onWinEcpmReady() {
            }

            @Override
            protected void doLoadAd() {
            }

            @Override
            protected void onLossEcpmReady() {
            }
        };
        ReflectionHelpers.callInstanceMethod(BiddingAdLoader.class, loser, "biddingECPMLoss",
                ReflectionHelpers.ClassParameter.from(AdLoader.class, AdCachePoolTest.loader(12.34)));
        assertEquals(1234, (int) ReflectionHelpers.getField(loser, "lossEcpmCents"));
    }

    @Test
    public void aBannerWhoseAdViewHasNoHeightYetSizesItsContainerWhenItGetsOne() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View adView = new View(activity);
        container.addView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        activity.setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        new AdvancedBannerRender(container) {
            {
                tryAndShow(adView);
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
        adView.getLayoutParams().height = 100;
        adView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, container.getLayoutParams().height, 1);
    }

    @Test
    public void j31ClosedPositionFailsBeforeItLoads() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AdSdkManager.isSdkInitialized());
        GlobalConfigBean config = new GlobalConfigBean();
        config.configs = Arrays.asList(new GlobalConfigBean.PositionAdTypeConfig());
        config.closePositionList = Arrays.asList("p-closed");
        ConfigCacheUtils.saveGlobalConfig(config);
        String[] failed = {null};
        new AdWorker(app, new SceneAdRequest("p-closed"), null, new AdActionListener() {
            @Override
            public void onAdFailed(String msg) {
                failed[0] = msg;
            }
        }).load();
        assertNotNull(failed[0]);
    }

    @Test
    public void j34RewardFloatOpensTheDayRewardDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DayRewardFloatView view = (DayRewardFloatView) LayoutInflater.from(activity)
                .inflate(R.layout.scenesdk_day_reward_float_view, null);
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setUsableAwardCount(0);
        view.setData(bean);
        view.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DayRewardDialog);
    }

    @Test
    public void j36LaunchProtocolHandsItsConfigToTheStatisticsAndRunsTheChain() throws Exception {
        String key = TextResolver.resolveText("");
        LaunchUtils.launchFromJson(RuntimeEnvironment.getApplication(),
                new JSONObject().put(key, new JSONObject().put(key, "c7")).toString());
        assertEquals("c7", ReflectionHelpers.getStaticField(StatisticsManager.class, "pendingExtra"));
    }

    @Test
    public void j37MainWebTabLoadsItsPageAndItsBridgeRunsTheMethodsItHas() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SceneWebFragment fragment = new SceneWebFragment();
        fragment.setUrl("https://example.invalid/page");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        WebView webView = (WebView) ((android.view.ViewGroup) fragment.requireView().findViewById(R.id.share_order_webView)).getChildAt(0);
        assertEquals("https://example.invalid/page", shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        assertEquals("", call.invoke(bridge, "showDailyReward", "{todayAward:3,totalAward:10}"));
        assertNotNull(fragment.requireView().findViewById(R.id.day_reward_container));
        call.invoke(bridge, "showRewardView", "{todayAward:3,totalAward:10}");
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup page = (android.view.ViewGroup) fragment.requireView();
        DayRewardFloatView reward = (DayRewardFloatView) page.getChildAt(page.getChildCount() - 1);
        assertEquals("3/10", ((TextView) reward.getChildAt(0)).getText().toString());
    }
}
