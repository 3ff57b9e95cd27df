/*
 * Maps each pixel on its own through fixed channel scalings and writes an opaque copy.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Cold blue: red is lowered, blue raised and lifted.
 */
public class ImageUtil_ColdBlue {

	public Bitmap cold_blue(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int c = pix[pos];
			// White (255, 255, 255) becomes (209, 250, 255) and black becomes (0, 8, 25); only
			// blue can pass 255, so only it is capped.
			int newR = (int) (Color.red(c) * 0.82f);
			int newG = (int) (Color.green(c) * 0.95f + 8);
			int newB = Math.min(255, (int) (Color.blue(c) * 1.1f + 25));
			pix[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pix, width, height);
	}
}
