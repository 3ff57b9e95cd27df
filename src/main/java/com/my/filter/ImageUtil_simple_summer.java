/*
 * Applies one per-pixel formula that pushes each channel away from its luma and then adds a fixed
 * offset, writing an opaque copy.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Summer: colours 30% more saturated around their grey, then brightened and warmed.
 */
public class ImageUtil_simple_summer {

	public Bitmap simple_summer(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int r = Color.red(pix[pos]), g = Color.green(pix[pos]), b = Color.blue(pix[pos]);
			float gray = r * 0.299f + g * 0.587f + b * 0.114f;
			// Clamping keeps strong colours in range: pure red (255, 0, 0) computes to about (327,
			// -13, -28) and so stays (255, 0, 0).
			int newR = ImageUtil.clamp(gray + (r - gray) * 1.3f + 18);
			int newG = ImageUtil.clamp(gray + (g - gray) * 1.3f + 10);
			int newB = ImageUtil.clamp(gray + (b - gray) * 1.3f - 5);
			pix[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pix, width, height);
	}

}
