package com.test.rommatch.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 鸿蒙系统权限引导：两行提示按动画节奏闪现，点“关闭”退出
 */
public class HosGuideActivity extends Activity {

    private static final String EXTRA_TYPE = "type";

    private ValueAnimator blinkAnimator;

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, HosGuideActivity.class);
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
        root.setGravity(Gravity.CENTER);
        TextView firstText = new TextView(this);
        TextView secondText = new TextView(this);
        View closeView = new TextView(this);
        ((TextView) closeView).setText(android.R.string.cancel);
        root.addView(firstText);
        root.addView(secondText);
        root.addView(closeView);
        setContentView(root);

        new ClickBindingConsumer(this).accept(closeView);

        // 0.00 ~ 1.00 循环，第三个字符（十分位）在 2~9 时显示提示
        blinkAnimator = ValueAnimator.ofFloat(0f, 0.99f);
        blinkAnimator.setDuration(2000);
        blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        blinkAnimator.addUpdateListener(new VisibilityToggleListener(this, firstText, secondText));
        blinkAnimator.start();
    }

    @Override
    protected void onDestroy() {
        if (blinkAnimator != null) {
            blinkAnimator.cancel();
        }
        super.onDestroy();
    }
}
