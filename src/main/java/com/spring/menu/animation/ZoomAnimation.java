package com.spring.menu.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Zooms a view in from nothing (SHOW) or out to nothing (HIDE) about its centre; the direction is
 * kept for the view to read when the animation ends.
 */
public class ZoomAnimation extends Animation {
	public enum Direction {
		HIDE, SHOW
	}

	public Direction direction;
	private float centerX, centerY;

	public ZoomAnimation(Direction direction, long durationMillis) {
		this.direction = direction;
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
		float scale = direction == Direction.SHOW ? interpolatedTime : 1 - interpolatedTime;
		t.getMatrix().setScale(scale, scale, centerX, centerY);
	}
}
