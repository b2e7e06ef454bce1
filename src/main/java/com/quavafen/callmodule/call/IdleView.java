/*
 * A FrameLayout that inflates view_idle and turns taps on its background, close, call, SMS and ad
 * views into callbacks on one OnUserActionListener. Each constructor calls initViews, so the
 * layout is inflated once per instance. With no listener set, taps do nothing but are still passed
 * to click tracking.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.AdView;

/**
 * idle view
 */
public class IdleView extends FrameLayout implements View.OnClickListener {
    private View rootView;
    private View idleView;
    private ImageView btnClose;
    private TextView tvPhoneNumber;
    private TextView tvCallTime;
    private ImageView btnCall;
    private ImageView btnSms;
    private AdView adView;

    /**
     * Single listener for all four actions; it is read at click time, so it can be set after the
     * view is built.
     */
    private OnUserActionListener userActionListener;

    public IdleView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflated with a null parent and added as the only child, so the root element's layout
        // attributes are not applied.
        addView(LayoutInflater.from(getContext())
                .inflate(R.layout.view_idle, null));

        rootView = findViewById(R.id.root_view);
        idleView = findViewById(R.id.idle_view);
        btnClose = findViewById(R.id.btn_close);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        tvCallTime = findViewById(R.id.tv_call_time);
        btnCall = findViewById(R.id.btn_call);
        btnSms = findViewById(R.id.btn_sms);

        rootView.setOnClickListener(this);
        // idleView matches no branch in onClick; its listener makes taps on the card stop there
        // instead of reaching rootView, which would close the view.
        idleView.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        btnCall.setOnClickListener(this);
        btnSms.setOnClickListener(this);

        adView = findViewById(R.id.fry_ad_AdView);
        // The ad's own click callback is forwarded as onAdClick.
        adView.setOnClick(() -> {
            if (userActionListener != null) {
                userActionListener.onAdClick();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // Tapping the background or the close button both close.
        if (viewId == R.id.root_view || viewId == R.id.btn_close) {
            if (userActionListener != null) {
                userActionListener.actionClose();
            }
        } else if (viewId == R.id.btn_call) {    // 拨打
            if (userActionListener != null) {
                userActionListener.actionCall();
            }
        } else if (viewId == R.id.btn_sms) { // 发送短信
            if (userActionListener != null) {
                userActionListener.actionSms();
            }
        }
        // Every click is reported to tracking, after it has been dispatched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setOnUserActionListener(OnUserActionListener onUserActionListener) {
        userActionListener = onUserActionListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public IdleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Callbacks from IdleView; each is sent only when the matching view is tapped.
     */
    public interface OnUserActionListener {
        void actionCall();

        void actionSms();

        void actionClose();

        void onAdClick();
    }
}
