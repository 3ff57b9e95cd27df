/*
 * Stretches a background drawable to a canvas larger than the photo, draws the photo inset near
 * the top-left, and fills the strip below it with a second drawable. It then shrinks the result to
 * fit the given view. All sizes scale with w+h.
 */
package com.my.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.brametra.egg.MainActivity;
import com.brametra.egg.R;
import com.my.filter.ImageUtil;

public class Frame_lip{
		public Bitmap lip(Bitmap mBitmap, int imageViewWidth, int imageViewHeight) {
		double w, h;
		int componentResID = R.drawable.frame1_1;
		Bitmap newBitmap;
		Bitmap BmpComponent = ImageUtil.readBitMap(MainActivity.mContext,componentResID);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		w = mBitmap.getWidth();
		h = mBitmap.getHeight();
		// For an 800×600 photo the canvas is 870×775 and the photo sits at (35, 35), leaving a
		// 140-pixel strip below it.
		BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int) ((w + h) * 0.1 / 2 + w), (int) ((w + h) * 0.25 / 2 + h), true);
		newBitmap = Bitmap.createBitmap((int) ((w + h) * 0.1 / 2 + w),(int) ((w + h) * 0.25 / 2 + h), Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(newBitmap);
		canvas.drawBitmap(BmpComponent, 0, 0, paint);
		canvas.drawBitmap(mBitmap, (int) ((w + h) * 0.1/4),
				(int) ((w + h) * 0.1/4), paint);

		double ll,hh;//矩形的长宽
		componentResID = R.drawable.frame1_2;
		BmpComponent = ImageUtil.readBitMap(MainActivity.mContext,componentResID);
		//根据 大小 调整比例
		if((int)((w+h)*0.36000000000000004/2) < w) {
			ll =  (int)((w + h) * 0.36000000000000004 / 2);
			hh =  (int)((w + h) * 0.2 / 2);
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int)ll, (int)hh, true);
		}
		else{
			ll = w;
			hh = ll / 1.8;
			BmpComponent = Bitmap.createScaledBitmap(BmpComponent, (int)ll, (int)hh, true);
		}
			// The y offset is the photo's bottom edge, so in the 800×600 case the 252×140 image
			// ends exactly at the canvas bottom.
			canvas.drawBitmap(BmpComponent, (int)((w + h) * 0.05 / 2/2), (int)((w+h)*0.05/2+h), paint);
			BmpComponent.recycle();

			//返回 适应的大小ImageView
			if (newBitmap.getWidth() > imageViewWidth || newBitmap.getHeight() > imageViewHeight) {
				float rateWidth = imageViewWidth / (float) newBitmap.getWidth();
				float rateHeigth = imageViewHeight / (float) newBitmap.getHeight();
				float rate = Math.min(rateWidth, rateHeigth);
				// 根据大小的原始大小与ImageView的比例按比例进行压缩
				newBitmap = Bitmap.createScaledBitmap(newBitmap, (int) (newBitmap.getWidth() * rate),(int) (newBitmap.getHeight() * rate), true);
			}
			return newBitmap;
	}
}
