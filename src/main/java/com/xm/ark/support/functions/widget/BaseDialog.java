/*
 * Base class for full-screen, frameless dialog fragments whose layouts wrap their content in a
 * root view with id fl_dialog_root. onCreate applies the no-frame, no-title style and turns on
 * outside-touch cancelling. onViewCreated makes a click on that root dismiss the dialog, but only
 * when the fragment is cancelable and the flag is set. The lifecycle overrides forward visibility
 * changes to the Sensors Data fragment tracker.
 */
package com.xm.ark.support.functions.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.xm.ark.support.R;

public abstract class BaseDialog extends DialogFragment {
    /**
     * Whether a tap on the root backdrop dismisses the dialog; reset to true in every onCreate.
     */
    private boolean cancelOnTouchOutside;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_NoTitleBar);
        // 默认点外面可以取消
        cancelOnTouchOutside = true;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass layouts must contain fl_dialog_root, otherwise findViewById returns null and
        // the next call throws. Clicks consumed by child views never reach this listener, so only
        // taps on uncovered root area dismiss.
        ViewGroup fl_dialog_root = view.findViewById(R.id.fl_dialog_root);
        fl_dialog_root.setOnClickListener(view1 -> {
            if (isCancelable() && cancelOnTouchOutside) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Call after onCreate, because onCreate overwrites the flag with true.
     */
    protected void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
    }

    /**
     * 设置无边界背景，在dialog的view设置圆角显示背景才能有效
     */
    protected void setCornerBkgEnable() {
        // Needs an existing dialog with a window, so call it from onViewCreated or later;
        // getDialog returns null before the dialog is created.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
