package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Aesthetic (唯美): soft and light, contrast lowered by a quarter around mid grey, lifted, with a
 * pink-violet tint.
 */
public class ImageUtil_Aesthetic {

	public Bitmap aesthetic(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int c = pix[pos];
			// Contrast is cut by a quarter around 128, then lifted. Red 0 gives 62 and red 255
			// gives 253. No output can go below zero, so only the top is capped.
			int newR = Math.min(255, (int) ((Color.red(c) - 128) * 0.75f + 128 + 30));
			int newG = Math.min(255, (int) ((Color.green(c) - 128) * 0.75f + 128 + 16));
			int newB = Math.min(255, (int) ((Color.blue(c) - 128) * 0.75f + 128 + 32));
			pix[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pix, width, height);
	}
}
