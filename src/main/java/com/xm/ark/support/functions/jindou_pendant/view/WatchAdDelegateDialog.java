/*
 * Non-cancelable dialog whose whole content is a centered white TextView on a translucent dark
 * background. show(bean) sets the tip text from the bean and then shows the dialog.
 */
package com.xm.ark.support.functions.jindou_pendant.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 视频广告加载期间的过渡弹窗，显示提示语
 */
public class WatchAdDelegateDialog extends Dialog {
    private final TextView tipsView;

    public WatchAdDelegateDialog(Context context) {
        super(context);
        setCancelable(false);
        tipsView = new TextView(context);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setTextColor(Color.WHITE);
        // 24 dp converted to pixels and truncated; for example, density 3 gives 72 px on every
        // side.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        tipsView.setPadding(padding, padding, padding, padding);
        setContentView(tipsView);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        }
    }

    public void show(VideoAdTransitionBean bean) {
        // bean must not be null. The text is set before show, so the first visible frame already
        // has it.
        tipsView.setText(bean.getTips());
        show();
    }
}
