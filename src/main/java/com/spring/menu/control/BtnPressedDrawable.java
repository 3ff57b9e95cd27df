/*
 * Builds a StateListDrawable for a button from one bitmap resource. The image, decoded at a
 * reduced sample size, is the normal state. The pressed state is a transparent bitmap of the same
 * size with that image shrunk to 88 percent and centred on it, so the icon appears to sink when
 * touched.
 */
package com.spring.menu.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class BtnPressedDrawable{
	
	public StateListDrawable pressedButtonDrawable2(Context mContext, int res, int shrink) {
    	StateListDrawable mSLDrawable = new StateListDrawable();
    	
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inJustDecodeBounds = false;
    	// A shrink of 2 keeps every other pixel in each direction, so a 200x200 resource decodes
    	// to 100x100.
    	options.inSampleSize = shrink;
    	Bitmap  mBmpNormal = BitmapFactory.decodeResource(mContext.getResources(), res, options);
    	Drawable mDrawableNormal = new BitmapDrawable(mContext.getResources(), mBmpNormal.copy(Bitmap.Config.ARGB_8888, true));

    	int w = mBmpNormal.getWidth();
    	int h = mBmpNormal.getHeight();
		Bitmap mBmpPressed = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBmpPressed);
		mCanvas.drawColor(0x00000000);
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// 设定图片比例大小
		float s = 0.88f;
		// 创建矩阵对象
		Matrix m = new Matrix();
		// 缩放bitmap
		m.setScale(s, s);
		mBmpNormal = Bitmap.createBitmap(mBmpNormal,0, 0, mBmpNormal.getWidth(),
				mBmpNormal.getHeight(), m, true);
		
		// With w = 100 the scaled image is 88 wide and is drawn from x = 6, which leaves 6 px on
		// each side and centres it.
		mCanvas.drawBitmap(mBmpNormal, w * 0.06f, h * 0.06f, paint);
		Drawable mDrawablePressed = new BitmapDrawable(mContext.getResources(), mBmpPressed.copy(Bitmap.Config.ARGB_8888, true));
		
    	// StateListDrawable uses the first state set that matches, so the empty set added last
    	// only acts as a fallback.
    	mSLDrawable.addState(new int[] {android.R.attr.state_pressed}, mDrawablePressed);//按压状态
    	mSLDrawable.addState(new int[] {-android.R.attr.state_pressed}, mDrawableNormal);//默认状态，非按压状态
    	mSLDrawable.addState(new int[] {} , mDrawableNormal);//默认状态，非按压状态
    	
    	// Both drawables were built from copies, so these bitmaps can be freed here without
    	// blanking the returned images.
    	mBmpNormal.recycle();
    	mBmpPressed.recycle();

        return mSLDrawable;
    }
}
