package com.quavafen.callmodule.ui.activity;

import android.os.Handler;

import unnamed.ResultConsumer;

/**
 * 通话计时：一秒后再执行一次计时任务
 */
final class TitleLongClickListener implements ResultConsumer<Handler> {
    private final Runnable timeCount;

    TitleLongClickListener(Runnable timeCount) {
        this.timeCount = timeCount;
    }

    @Override
    public void accept(Handler handler) {
        handler.postDelayed(timeCount, 1000L);
    }
}
