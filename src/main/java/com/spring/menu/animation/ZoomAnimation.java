package com.spring.menu.animation;

import android.view.animation.ScaleAnimation;

/**
 * Zooms a view in from nothing (SHOW) or out to nothing (HIDE) about its centre; the direction is
 * kept for the view to read when the animation ends.
 */
public class ZoomAnimation extends ScaleAnimation {
	public enum Direction {
		HIDE, SHOW
	}

	public Direction direction;

	public ZoomAnimation(Direction direction, long durationMillis) {
		// from() must be static, since no instance member can be used before super returns. 1 -
		// from is the other end, so SHOW scales from 0 to 1 and HIDE from 1 to 0.
		super(from(direction), 1 - from(direction), from(direction), 1 - from(direction), RELATIVE_TO_SELF, 0.5f,
				RELATIVE_TO_SELF, 0.5f);
		this.direction = direction;
		setDuration(durationMillis);
	}

	/** The scale it starts from: nothing when it shows the view, full size when it hides it. */
	private static float from(Direction direction) {
		return direction == Direction.SHOW ? 0 : 1;
	}
}
