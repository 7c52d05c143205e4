/*
 * Builds the collapse animation for pop-ups: one AnimationSet that slides a view vertically by
 * toYDelta while fading it from opaque to transparent, with both parts lasting ANIMATION_OUT_TIME
 * milliseconds.
 */
package com.velmevo.xyaq.xgbureau.view;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * 弹窗动画
 */
public class AnimationUtil {

    private static final int ANIMATION_OUT_TIME = 300;

    /**
     * 收起：向上(负值)或向下移动 toYDelta 并淡出
     */
    public static Animation createOutAnimation(Context context, int toYDelta) {
        AnimationSet set = new AnimationSet(context, null);
        // Fill-after keeps the view at its moved, fully transparent end state instead of letting
        // it jump back once the set finishes.
        set.setFillAfter(true);
        TranslateAnimation translate = new TranslateAnimation(0, 0, 0, toYDelta);
        translate.setDuration(ANIMATION_OUT_TIME);
        set.addAnimation(translate);
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(ANIMATION_OUT_TIME);
        set.addAnimation(alpha);
        return set;
    }
}
