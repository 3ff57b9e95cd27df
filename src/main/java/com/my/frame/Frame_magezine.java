/*
 * Copies a photo onto a same-size ARGB_8888 canvas and stamps five drawables over it. Each
 * drawable is sized from the shorter side: h when the photo is landscape or square, w when it is
 * portrait. Draw order decides overlap, with later images landing on top.
 */
package com.my.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;

public class Frame_magezine {
	public Bitmap magezine(Bitmap mBitmap) {
		float w, h;
		int componentResID;
		Bitmap newBitmap;
		Bitmap BmpComponent;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		w = mBitmap.getWidth();
		h = mBitmap.getHeight();
		newBitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(mBitmap, 0, 0, paint);
		//2 the logo
		componentResID = R.drawable.frame5_2;
		BmpComponent = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),componentResID);
		if(w>=h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (h / 3), (int) (h / 6), true);
			canvas.drawBitmap(BmpComponent, 0, 0, paint);
		}
		else if(w<h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (3 * w / 4), (int) (3 * w / 8), true);
			canvas.drawBitmap(BmpComponent, 0, 0, paint);
		}
		//3 the logo
		componentResID = R.drawable.frame5_3;
		BmpComponent = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),componentResID);
		if(w>=h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (3 * h / 20), (int) (h / 10), true);
			// The image is placed 2 pixels in from the bottom-right corner. For h=600, the 90×60
			// image starts at (w-92, 538).
			canvas.drawBitmap(BmpComponent,w-3*h/20-2, h-h/10-2, paint);
		}
		else if(w<h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (w / 7), (int)(w / 7 * 2 / 3),true);
			canvas.drawBitmap(BmpComponent,w-w/7-2, h-w/7*2/3-2, paint);
		}
		//4 the logo
		componentResID = R.drawable.frame5_4;
		BmpComponent = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),componentResID);
		if(w>=h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (4 * h / 15), (int) (2 * h / 15), true);
			// Its top sits at 11/15 of the first logo's height, raised by 21% of its own height.
			// For h=600 that is 100*11/15 - 80*0.21 ≈ 56.5, so it overlaps the 100-pixel-tall
			// first logo.
			canvas.drawBitmap(BmpComponent, 0, h/6 * 11 / 15 - 2 * h / 15 * 0.21f, paint);
		}
		else if(w<h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (3 * w / 5), (int) (3 * w / 10), true);
			canvas.drawBitmap(BmpComponent, 0, 3 * w / 8 * 11 / 15 - 3 * w / 10 * 0.21f, paint);
		}
		//5 1鬼脸
		componentResID = R.drawable.frame5_5;
		BmpComponent = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),componentResID);
		if(w>=h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (h / 3), (int) (h / 3), true);
			// This is a square one third of the shorter side, anchored at the bottom-left corner.
			canvas.drawBitmap(BmpComponent,0, h - (int) (h / 3), paint);
		}
		else if(w<h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (w / 3), (int) (w / 3), true);
			canvas.drawBitmap(BmpComponent,0, h - (int) (w / 3), paint);
		}
		//6 2鬼脸
		componentResID = R.drawable.frame5_6;
		BmpComponent = BitmapFactory.decodeResource(MainActivity.mContext.getResources(),componentResID);
		if(w>=h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (2 * h / 15 * 1.75), (int) (2 * h / 15), true);
			// It is stacked directly above the bottom-left square, so its bottom edge meets that
			// square's top at h-h/3.
			canvas.drawBitmap(BmpComponent,0, h - (int) (2 * h / 15) - h/3, paint);
		}
		else if(w<h) {
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) (w / 3 * 1.2f), (int) (w / 3 * 4 / 7.0 * 1.2f), true);
			// Portrait uses the same stacking: width 0.4w and height 4/7 of that, resting on the
			// w/3 square.
			canvas.drawBitmap(BmpComponent,0, h - (int) (w / 3 * 4 / 7.0 * 1.2f) - w/3, paint);
		}
		BmpComponent.recycle();
		return newBitmap;
	}
}
