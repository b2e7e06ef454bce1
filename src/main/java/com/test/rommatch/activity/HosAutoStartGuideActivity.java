package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * 鸿蒙系统“自启动”设置引导：两段说明文字 + 循环的手势动画，点任意处关闭
 */
public class HosAutoStartGuideActivity extends Activity {

    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HosAutoStartGuideActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView firstText = new TextView(this);
        TextView secondText = new TextView(this);
        LottieAnimationView lottieView = new LottieAnimationView(this);
        root.addView(firstText);
        root.addView(lottieView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(secondText);
        root.setOnClickListener(v -> finish());
        setContentView(root);

        new HosStartTextConsumer(this).accept(firstText);
        new HosStartTextSecondConsumer(this).accept(secondText);
        new LottieSetupConsumer(this).accept(lottieView);
    }
}
