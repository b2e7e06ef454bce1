/*
 * Native interstitial view. initView builds the ad through a render picked by style, adds a close
 * label in the top end corner and starts a countdown that posts tickTask once a second. The close
 * label reports onAdClosed only after the countdown reaches zero, attaching to a window reports
 * onAdShowed, and detaching cancels the pending tick. setTotalCountdownTime must come before
 * initView, which reads it once.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.data.result.NativeAdRenderWrapper;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 原生插屏广告视图: 渲染广告内容, 倒计时结束后可点关闭
 */
public class NativeInteractionView2 extends FrameLayout {

    private final int adStyle;
    private final AdWorkerParams params;
    private final NativeAd<?> nativeAd;
    private final IAdListener listener;
    private int errorClickRate;
    private int totalCountdownTime;
    private TextView closeView;
    private int remainSeconds;
    /**
     * One shared Runnable, so that removeCallbacks in onDetachedFromWindow can cancel the pending
     * tick.
     */
    private final Runnable tickTask = this::tick;

    public NativeInteractionView2(Context context, int adStyle, AdWorkerParams params, NativeAd<?> nativeAd, IAdListener listener) {
        super(context);
        this.adStyle = adStyle;
        this.params = params;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    /**
     * 子类可包装渲染器
     */
    protected IInteractionAdRender decorateRender(IInteractionAdRender render) {
        return render;
    }

    public void setErrorClickRate(int errorClickRate) {
        this.errorClickRate = errorClickRate;
    }

    public void setTotalCountdownTime(int totalCountdownTime) {
        this.totalCountdownTime = totalCountdownTime;
    }

    public void initView() {
        // Clears earlier children, so calling initView again rebuilds the view instead of stacking
        // a second ad.
        removeAllViews();
        IInteractionAdRender render = decorateRender(new InteractionRender(
                NativeAdLayFactory.getNativeAdRender(adStyle, getContext(), this, nativeAd)));
        ViewGroup adContainer = render.getAdContainer();
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        render.setDisplayMarquee(params != null && params.isDisPlayMarquee());
        render.setNativeDate(nativeAd);

        closeView = new TextView(getContext());
        closeView.setText("\u00d7");
        closeView.setOnClickListener(v -> {
            // Clicks before the countdown ends are ignored. With a total of 3 the label shows 3, 2
            // and then 1, and remainSeconds is already 0 while 1 is shown, so a click at that
            // point closes.
            if (remainSeconds <= 0 && listener != null) {
                listener.onAdClosed();
            }
        });
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Negative totals are treated as zero, which shows the close mark at once.
        remainSeconds = Math.max(0, totalCountdownTime);
        tick();
    }

    private void tick() {
        if (closeView == null) {
            return;
        }
        if (remainSeconds > 0) {
            closeView.setText(String.valueOf(remainSeconds));
            remainSeconds--;
            // Runs through the view's handler, so the next tick executes on the UI thread.
            postDelayed(tickTask, 1000L);
        } else {
            closeView.setText("\u00d7");
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires on every attach, so moving the view to another window reports it again.
        if (listener != null) {
            listener.onAdShowed();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tickTask);
    }

    /**
     * 用信息流渲染器渲染插屏内容
     */
    private static final class InteractionRender extends NativeAdRenderWrapper implements IInteractionAdRender {
        InteractionRender(INativeAdRender render) {
            super(render);
        }
    }
}
