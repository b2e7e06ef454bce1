/*
 * Shows a 228dp square gift animation centred on a translucent dark overlay. The constructor
 * inflates the gift layout and keeps the view hidden. openGiftAnimation starts five image
 * animations and makes the view visible. When the left-top coin animation ends, the caller is
 * notified and the view hides itself again, so a call must come after construction and may be
 * repeated.
 */
package com.xm.ark.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.xm.ark.adcore.utils.graphics.PxUtils;
import com.xm.ark.support.R;
import com.xm.ark.support.views.others.SimpleAnimationListener;

public class CommonRewardGiftView extends RelativeLayout {


    /**
     * Delegates with null attributes, so code-created and XML-inflated instances build the same
     * hidden, inflated layout.
     */
    public CommonRewardGiftView(Context context) {
        this(context, null);
    }

    /**
     * Relies on the child image views that the constructor inflated. Each call loads fresh
     * Animation objects, so repeated calls restart every animation. A null listener is allowed:
     * the view still hides itself at the end.
     */
    public void openGiftAnimation(final IAnimationListener animationListener) {
        ImageView bg = findViewById(R.id.scene_ad_sdk_gift_anim_bg);
        Animation startAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_bg);
        bg.startAnimation(startAnimation);


        ImageView gift = findViewById(R.id.scene_ad_sdk_gift_anim_gift);
        Animation startAnimation1 = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_gift);
        gift.startAnimation(startAnimation1);


        ImageView bigCoin = findViewById(R.id.scene_ad_sdk_gift_anim_big_coin);
        Animation startAnimation2 = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_big_coin);
        bigCoin.startAnimation(startAnimation2);


        ImageView leftTopCoin = findViewById(R.id.scene_ad_sdk_gift_anim_left_top_coin);
        Animation startAnimation3 = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_left_top_coin);
        leftTopCoin.startAnimation(startAnimation3);
        // Only this animation has a listener, so its end alone decides when the caller hears onEnd
        // and when the overlay disappears; the other four animations are not watched.
        startAnimation3.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (animationListener != null) {
                    // The callback runs before the view is set to GONE, so the listener still sees
                    // the overlay on screen.
                    animationListener.onEnd();
                }
                CommonRewardGiftView.this.setVisibility(GONE);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });


        ImageView rightTopCoing = findViewById(R.id.scene_ad_sdk_gift_anim_right_top_coin);
        Animation startAnimation4 = AnimationUtils.loadAnimation(getContext(), R.anim.sceneadsdk_gift_anim_right_top_coin);
        rightTopCoing.startAnimation(startAnimation4);


        // Until now the view has been GONE since construction; it becomes visible only after all
        // five animations have been started.
        setVisibility(VISIBLE);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public CommonRewardGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden; only openGiftAnimation makes it visible.
        setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the inflated root is returned unattached and can be added below
        // with its own centred, fixed-size params.
        View rootView = inflater.inflate(R.layout.scenesdk_common_get_gift_layout, this, false);
        // The WRAP_CONTENT sizes are overwritten at once by a fixed 228dp square converted through
        // PxUtils.dip2px.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = PxUtils.dip2px(228.0F);
        layoutParams.height = PxUtils.dip2px(228.0F);
        layoutParams.addRule(CENTER_IN_PARENT);
        addView(rootView, layoutParams);
        // ARGB 0x88000000 is black at alpha 0x88 (136 of 255, about 53% opaque), dimming
        // everything behind the whole view while the gift box sits centred.
        setBackgroundColor(0x88000000);
    }

    /**
     * Receives onEnd once per openGiftAnimation call, when the left-top coin animation finishes.
     */
    public interface IAnimationListener {
        void onEnd();
    }

}
