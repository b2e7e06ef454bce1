/*
 * Timing target for a browse task: its Page forwards each countdown tick to the activity so the
 * task bar advances by the given pixels.
 */
package com.xm.ark.adcore.web;

/**
 * 浏览任务计时的目标页面
 */
public final class WebTarget {

    public final Page page;

    public WebTarget(CommonWebViewActivity activity) {
        this.page = new Page(activity);
    }

    /**
     * 计时每跳一次推进页面的任务条
     */
    public static final class Page {
        private final CommonWebViewActivity activity;

        Page(CommonWebViewActivity activity) {
            this.activity = activity;
        }

        public void onCountdownTick(int pixels) {
            // Ticks are dropped once the activity is finishing or has no task view.
            if (activity.taskView != null && !activity.isFinishing()) {
                activity.animateTaskView(pixels);
            }
        }
    }
}
