package com.spring.menu.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A click's answer: the view grows to twice its size about its centre while it fades out.
 */
public class EnlargeAnimationOut extends Animation {
	private float centerX, centerY;

	public EnlargeAnimationOut(int durationMillis) {
		setDuration(durationMillis);
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		centerX = width / 2f;
		centerY = height / 2f;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float scale = 1 + interpolatedTime;
		t.getMatrix().setScale(scale, scale, centerX, centerY);
		t.setAlpha(1 - interpolatedTime);
	}
}
