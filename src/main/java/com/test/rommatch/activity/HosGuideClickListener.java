package com.test.rommatch.activity;

import android.view.View;

/**
 * 点击关闭鸿蒙引导页
 */
final class HosGuideClickListener implements View.OnClickListener {
    private final HosGuideActivity activity;

    HosGuideClickListener(HosGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
