/*
 * Image button that greys out its own drawable while a finger is down and restores the colours
 * when the finger lifts. Each constructor registers the button as its own touch and focus
 * listener. The focus callback does nothing.
 */
package com.spring.menu.control;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

public class MyButton extends ImageButton implements View.OnTouchListener, View.OnFocusChangeListener{
	Context mContext;

	public MyButton(Context context) {
		super(context);
		mContext = context;
		this.setOnTouchListener(this);
		this.setOnFocusChangeListener(this);
	}

	public MyButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.imageButtonStyle);
		mContext = context;
		this.setOnTouchListener(this);
		this.setOnFocusChangeListener(this);
	}

	public MyButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		this.setFocusable(true);
		this.setOnTouchListener(this);
		this.setOnFocusChangeListener(this);
	}

	public void onFocusChange(View view, boolean isFocus) {
	}

	public boolean onTouch(View v, MotionEvent e) {
		//test 触摸事件
		/**
		 * ColorMatrix  一个 4*5的矩阵 处理图片的特效 
		 * setSaturation  饱和度，饱和度0表示黑白
		 */
		ColorMatrix cm = new ColorMatrix();
		// A saturation of 0 maps every colour to its grey level, so the drawable shows in black
		// and white while pressed.
		cm.setSaturation(0);
		
		if(e.getAction() == MotionEvent.ACTION_DOWN){
			((ImageButton)v).getDrawable().setColorFilter(new ColorMatrixColorFilter(cm));
		}else if(e.getAction() == MotionEvent.ACTION_UP){
			((ImageButton)v).getDrawable().clearColorFilter();
		}
		// Returning false leaves the event unconsumed, so the button's normal press and click
		// handling still runs.
		return false;
	}
}
