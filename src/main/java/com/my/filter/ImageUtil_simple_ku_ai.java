package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The simple 库爱 (RYUAI) look: one S-curve for every channel, which deepens shadows and
 * brightens highlights, with red held back and blue lifted for a cool cast.
 */
public class ImageUtil_simple_ku_ai {

	public Bitmap ku_ai(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int c = pix[pos];
			// The curve tops out at 255, so red scaled by 0.9 needs no cap. Blue can reach 279,
			// hence the min.
			int newR = (int) (curve(Color.red(c)) * 0.9f);
			int newG = curve(Color.green(c));
			int newB = Math.min(255, (int) (curve(Color.blue(c)) * 1.05f + 12));
			pix[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pix, width, height);
	}

	/** A smoothstep S-curve from 0..255 onto 0..255 that keeps 0, 128 and 255. */
	private static int curve(int v) {
		float t = v / 255f;
		// Smoothstep 3t² - 2t³. Example: 64 gives 40 and 128 stays 128.
		return (int) (255 * t * t * (3 - 2 * t));
	}
}
