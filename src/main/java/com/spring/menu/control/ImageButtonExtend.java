/*
 * Extends ImageButton to draw a caption over its image and to show or hide itself around zoom
 * animations. The setters only store the caption, colour, size and bottom gap. onDraw reads these
 * values on every draw, so a change appears at the next redraw. startAnimation records the
 * animation so that the start and end callbacks can check whether it is a ZoomAnimation.
 */
package com.spring.menu.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.spring.menu.animation.ZoomAnimation;

public class ImageButtonExtend extends ImageButton {

	private String _text = "";
	private int _color = 0;
	private float _textsize = 0.0f;
	/**
	 * Gap in pixels between the bottom of the canvas and the text baseline.
	 */
	private float _edge = 5;

	public ImageButtonExtend(Context context) {
		super(context);
	}

	public ImageButtonExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ImageButtonExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setText(String text) {
		_text = text;
	}

	public void setTextColor(int color) {
		_color = color;
	}

	public void setTextSize(float textsize) {
		_textsize = textsize;
	}

	public void setTextedge(float edge) {
		_edge = edge;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(_color);
		paint.setTextSize(_textsize);
		// Centre alignment makes x the middle of the text. With a canvas height of 100 and _edge
		// 5, the baseline sits at y = 95.
		canvas.drawText(_text, canvas.getWidth() / 2, canvas.getHeight()
				- _edge, paint);
	}

	private Animation animation;

	@Override
	public void startAnimation(Animation animation) {
		super.startAnimation(animation);
		// The animation is kept so onAnimationStart and onAnimationEnd can test its type.
		this.animation = animation;
		getRootView().postInvalidate();

	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		// After a ZoomAnimation ends, a SHOW direction gives VISIBLE and any other direction gives
		// GONE.
		if (animation instanceof ZoomAnimation) {
			setVisibility(((ZoomAnimation) animation).direction != ZoomAnimation.Direction.SHOW ? GONE
					: VISIBLE);
		}
	}

	@Override
	protected void onAnimationStart() {
		super.onAnimationStart();
		if (animation instanceof ZoomAnimation) {
			// Makes a GONE button visible so the zoom can be seen while it runs.
			setVisibility(VISIBLE);
		}
	}
}
