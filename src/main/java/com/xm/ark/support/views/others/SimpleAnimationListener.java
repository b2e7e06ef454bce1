/*
 * AnimationListener whose three callbacks have empty bodies. A subclass overrides only the one it
 * needs, for example onAnimationEnd.
 */
package com.xm.ark.support.views.others;

import android.view.animation.Animation;

/**
 * Animation.AnimationListener 的空实现，只需重写关心的回调
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
