/*
 * Builds a two-state button drawable from one resource. The resource drawable, as loaded, is the
 * normal state. The pressed state is a new bitmap of the same size that holds the image scaled to
 * 88 percent with a 6 percent margin. The method is static and keeps no state between calls.
 */
package com.spring.menu.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class PressedButton{
	
	/**
	 *  按下时图标缩小
	 * @param res
	 * 得到的按钮图标的资源文件
	 * @return
	 * 按钮随着用户状态发生变化的图标，由1个.png文件和1个内存图片组成
	 */
    
    public static  StateListDrawable pressedButtonDrawableC(int res, Context c) {
    	StateListDrawable mSLDrawable = new StateListDrawable();
    	Drawable mDrawableNormal = c.getResources().getDrawable(res);
    	Bitmap  mBitmapPress = BitmapFactory.decodeResource(c.getResources(), res);

		int w = mBitmapPress.getWidth();
    	int h = mBitmapPress.getHeight();
		Bitmap  mBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas  mCanvas = new Canvas(mBmp);
		mCanvas.drawColor(0x00000000);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Sizes and offsets are truncated to int, so a 100x100 image is scaled to 88x88 and drawn
		// at (6, 6).
		mBitmapPress = Bitmap.createScaledBitmap(mBitmapPress, (int)(w * 0.88), (int)(h * 0.88), true);
		mCanvas.drawBitmap(mBitmapPress, (int)(w * 0.06), (int)(h * 0.06), paint);
		
		Drawable mDrawablePressed = new BitmapDrawable(c.getResources(), mBmp.copy(Bitmap.Config.ARGB_8888, true));
		
    	mSLDrawable.addState(new int[]{android.R.attr.state_pressed}, mDrawablePressed);//按压状态
    	mSLDrawable.addState(new int[]{-android.R.attr.state_pressed}, mDrawableNormal);//默认状态，非按压状态
    	mSLDrawable.addState(new int[]{},mDrawableNormal);//默认状态，非按压状态
    	
    	// The pressed drawable wraps a copy of mBmp, so neither bitmap is needed after this point.
    	mBitmapPress.recycle();
    	
    	mBmp.recycle();

        return mSLDrawable;
    }
}
