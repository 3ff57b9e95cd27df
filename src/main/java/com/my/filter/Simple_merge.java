/*
 * Interpolates each channel between two pictures pixel by pixel, returning an opaque picture of
 * the first one's size.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Blends two pictures of the same size: rate 0 gives the first, 1 the second.
 */
public class Simple_merge {

	public Bitmap merge(Bitmap original, Bitmap filtered, float rate) {
		int width = original.getWidth();
		int height = original.getHeight();
		int[] pixO = ImageUtil.pixels(original);
		// filtered needs at least original's pixel count, since both arrays are read by one index.
		int[] pixF = ImageUtil.pixels(filtered);
		for (int pos = 0; pos < pixO.length; pos++) {
			int o = pixO[pos], f = pixF[pos];
			// With rate 0.25, reds 100 and 200 give 125; the cast drops any fraction.
			int newR = (int) (Color.red(o) + (Color.red(f) - Color.red(o)) * rate);
			int newG = (int) (Color.green(o) + (Color.green(f) - Color.green(o)) * rate);
			int newB = (int) (Color.blue(o) + (Color.blue(f) - Color.blue(o)) * rate);
			pixO[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pixO, width, height);
	}
}
