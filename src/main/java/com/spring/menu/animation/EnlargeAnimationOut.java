package com.spring.menu.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * A click's answer: the view grows to twice its size about its centre while it fades out.
 */
public class EnlargeAnimationOut extends AnimationSet {

	public EnlargeAnimationOut(int durationMillis) {
		// true makes the scale and the fade share one interpolator. The set's duration applies to
		// both.
		super(true);
		// A pivot of 0.5 relative to itself keeps the view's centre in place.
		addAnimation(new ScaleAnimation(1, 2, 1, 2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		addAnimation(new AlphaAnimation(1, 0));
		setDuration(durationMillis);
	}
}
