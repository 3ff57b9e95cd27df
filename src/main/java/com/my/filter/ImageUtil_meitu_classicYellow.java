package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Classic yellow: red and green lifted, blue lowered, for a warm yellow cast.
 */
public class ImageUtil_meitu_classicYellow {

	public Bitmap yellow(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int c = pix[pos];
			// 255 * 0.95 + 25 = 267, so red and green need the cap; blue only shrinks.
			int newR = Math.min(255, (int) (Color.red(c) * 0.95f + 25));
			int newG = Math.min(255, (int) (Color.green(c) * 0.95f + 18));
			int newB = (int) (Color.blue(c) * 0.7f);
			pix[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pix, width, height);
	}
}
