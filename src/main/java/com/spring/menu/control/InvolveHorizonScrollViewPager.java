package com.spring.menu.control;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A ViewPager that leaves a horizontal drag to a horizontally scrolling child under the finger
 * while that child can still scroll that way; only then does it turn the page.
 */
public class InvolveHorizonScrollViewPager extends ViewPager {

	public InvolveHorizonScrollViewPager(Context context) {
		super(context);
	}

	public InvolveHorizonScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// The pager itself is left to ViewPager's own check, which walks the children under (x,
		// y).
		if (v != this && v instanceof HorizontalScrollView) {
			// dx is the finger's motion and the content scrolls the other way, so the child is
			// asked about -dx.
			return v.canScrollHorizontally(-dx);
		}
		return super.canScroll(v, checkV, dx, x, y);
	}
}
