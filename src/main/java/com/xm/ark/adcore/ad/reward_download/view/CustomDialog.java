/*
 * Base dialog that removes the window title and, when given a non-zero layout id, sets that layout
 * as its content during onCreate.
 */
package com.xm.ark.adcore.ad.reward_download.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * 无标题的对话框基类: 给出布局 id 时在 onCreate 中设为内容
 */
public class CustomDialog extends Dialog {

    private final int layoutId;
    protected Activity activity;

    public CustomDialog(Context context) {
        this(context, 0);
    }

    public CustomDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        // Stays null for a non-Activity context such as the application context, so subclasses
        // must check it before use.
        this.activity = context instanceof Activity ? (Activity) context : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features can't be
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    public void dismissDialog() {
        dismiss();
    }
}
