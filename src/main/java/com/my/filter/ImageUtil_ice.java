package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Ice: each channel becomes 3/2 of its difference from the other two, so the picture looks
 * frozen in pale blues and whites.
 */
public class ImageUtil_ice {

	public Bitmap ice(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int r = Color.red(pix[pos]), g = Color.green(pix[pos]), b = Color.blue(pix[pos]);
			// newG uses newR, and newB uses both, so the order matters. abs keeps every channel
			// non-negative. Example: pure red 200 gives 300, capped to 255, and then green and
			// blue are capped as well, so the pixel turns white.
			int newR = Math.min(255, Math.abs((r - g - b) * 3 / 2));
			int newG = Math.min(255, Math.abs((g - b - newR) * 3 / 2));
			int newB = Math.min(255, Math.abs((b - newR - newG) * 3 / 2));
			pix[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pix, width, height);
	}
}
