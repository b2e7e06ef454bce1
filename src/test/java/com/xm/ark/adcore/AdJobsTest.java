/*
 * Follows the ad SDK's entries up to a result or the first point where they stop. The entries are
 * a config posted over EventBus, AdWorker on a closed position, the day-reward float and its
 * dialog, the launch protocol handing its config to StatisticsManager, and SceneWebFragment's page
 * with its JavaScript bridge. State passes between the code under test through EventBus's default
 * bus, ConfigCacheUtils and static fields, read here directly or by reflection.
 */
package com.xm.ark.adcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.cacheNoty.LaunchStateEvent;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.adcore.base.views.DayRewardDialog;
import com.xm.ark.adcore.base.views.DayRewardFloatView;
import com.xm.ark.adcore.web.SceneWebFragment;
import com.xm.ark.base.beans.AdModuleExcitationBean;

import com.quavafen.callshow.TextResolver;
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
import java.util.Arrays;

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
        // A value of 1 is the config this test treats as cache recycling switched on.
        config.adFrequencyConfig.highPriceUnshowRecycleStatus = 1;
        EventBus.getDefault().post(new GlobalConfigHolder(config));
        // The check comes straight after post, so it relies on the config handler having
        // registered the LaunchStateEvent subscriber on the posting thread.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(LaunchStateEvent.class));
    }

    @Test
    public void j31ClosedPositionFailsBeforeItLoads() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(AdSdkManager.isSdkInitialized());
        GlobalConfigBean config = new GlobalConfigBean();
        config.configs = Arrays.asList(new GlobalConfigBean.PositionAdTypeConfig());
        // The saved config marks p-closed as closed, and the request below asks for exactly that
        // position.
        config.closePositionList = Arrays.asList("p-closed");
        ConfigCacheUtils.saveGlobalConfig(config);
        // A one-element array holds the message the listener writes.
        String[] failed = {null};
        new AdWorker(app, new SceneAdRequest("p-closed"), null, new AdActionListener() {
            @Override
            public void onAdFailed(String msg) {
                failed[0] = msg;
            }
        }).load();
        // No looper is idled, so load must have reported the failure before it returned.
        assertNotNull(failed[0]);
    }

    @Test
    public void j34RewardFloatOpensTheDayRewardDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DayRewardFloatView view = (DayRewardFloatView) LayoutInflater.from(activity)
                .inflate(R.layout.scenesdk_day_reward_float_view, null);
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        // With zero usable awards, a click must still open DayRewardDialog.
        bean.setUsableAwardCount(0);
        view.setData(bean);
        view.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DayRewardDialog);
    }

    @Test
    public void j36LaunchProtocolHandsItsConfigToTheStatisticsAndRunsTheChain() throws Exception {
        // The same resolved key names both the outer object and its inner field, giving
        // {key:{key:"c7"}}.
        String key = TextResolver.resolveText("");
        LaunchUtils.launchFromJson(RuntimeEnvironment.getApplication(),
                new JSONObject().put(key, new JSONObject().put(key, "c7")).toString());
        // pendingExtra is private and read by reflection; it must hold the inner value c7.
        assertEquals("c7", ReflectionHelpers.getStaticField(StatisticsManager.class, "pendingExtra"));
    }

    @Test
    public void j37MainWebTabLoadsItsPageAndItsBridgeRunsTheMethodsItHas() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SceneWebFragment fragment = new SceneWebFragment();
        // An .invalid host never resolves; only the URL handed to the WebView is checked, through
        // its shadow.
        fragment.setUrl("https://example.invalid/page");
        // commitNow makes the fragment's view exist before it is searched below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The WebView is the first child of the share_order_webView container, not that view
        // itself.
        WebView webView = (WebView) ((android.view.ViewGroup) fragment.requireView().findViewById(R.id.share_order_webView)).getChildAt(0);
        assertEquals("https://example.invalid/page", shadowOf(webView).getLastLoadedUrl());
        // The bridge is fetched by its registered name _dsbridge, and its call method is invoked
        // the way page script would, with a method name and JSON arguments.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets the public method be invoked even if the bridge's class is not
        // public.
        call.setAccessible(true);
        // showDailyReward must return an empty string and add day_reward_container before it
        // returns.
        assertEquals("", call.invoke(bridge, "showDailyReward", "{todayAward:3,totalAward:10}"));
        assertNotNull(fragment.requireView().findViewById(R.id.day_reward_container));
        // showRewardView posts its work, so the looper is idled before its float view is taken as
        // the page's last child.
        call.invoke(bridge, "showRewardView", "{todayAward:3,totalAward:10}");
        shadowOf(Looper.getMainLooper()).idle();
        android.view.ViewGroup page = (android.view.ViewGroup) fragment.requireView();
        DayRewardFloatView reward = (DayRewardFloatView) page.getChildAt(page.getChildCount() - 1);
        // The float's first child shows todayAward/totalAward: 3 and 10 give 3/10.
        assertEquals("3/10", ((TextView) reward.getChildAt(0)).getText().toString());
    }
}
