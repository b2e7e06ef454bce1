/*
 * Shows the launch ad through StartupView and is reached by the route path
 * /launch/LaunchAdActivity. The back key does nothing, so the screen closes only when the view
 * calls onFinish. That call finishes the activity and, when showAd is set, starts an A/B test
 * request whose result goes to GuideAbTestListener.
 */
package com.quavafen.callshow.module.launch;

import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import callshow.common.function.ab.CommonABTestManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.decomandroid.server.ctscumbe.R;
import com.quavafen.callmodule.guide.GuideAbTestListener;
import com.quavafen.callmodule.guide.GuideManager;
import com.quavafen.callshow.view.StartupView;
import com.obraren.tool.utils.AppSystemUtils;

import java.util.Objects;

/**
 * des : 启动广告页
 *
 */
@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements StartupView.FinishCallback {

    /**
     * Filled by ARouter injection from the launch extras; stays false when no value is passed.
     */
    @Autowired
    public boolean showAd  = false;

    StartupView startupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so that showAd holds the passed value before anything reads it.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_launch_ad);
        AppSystemUtils.setStatusBarLightMode(this, false);
        startupView = findViewById(R.id.startupview);
        // The callback is set before the ad is resumed and shown, so the view can reach onFinish
        // from then on.
        startupView.setFinishCallback(this);
        startupView.resumeAd();
        startupView.showAd();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    // 屏蔽返回键
    @Override
    public void onBackPressed() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void show() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onFinish() {
        // finish() only schedules closing, so the code below still runs.
        finish();
        if (showAd) {
            Objects.requireNonNull(GuideManager.Companion);
            CommonABTestManager.requestAbTest(387, GuideAbTestListener.INSTANCE);
            for (int i = 0; i < 10; i++) {}
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        for (int i = 0; i < 10; i++) {}
    }
}
