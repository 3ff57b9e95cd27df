package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Old lomo: contrast and saturation raised, a yellow-green cast, and a strong dark vignette.
 */
public class ImageUtil_lomo_old {

	public Bitmap lomo_old(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		float cx = width / 2f, cy = height / 2f;
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int pos = i * width + k;
				int r = Color.red(pix[pos]), g = Color.green(pix[pos]), b = Color.blue(pix[pos]);
				float gray = r * 0.299f + g * 0.587f + b * 0.114f;
				// 1 inside the middle, down to 0.35 at the corners.
				float d = ((k - cx) * (k - cx) + (i - cy) * (i - cy)) / (cx * cx + cy * cy);
				// d is 0 at the centre and 1 at the corners. Squaring it keeps the middle light
				// for longer; halfway out, the shade is 0.84.
				float shade = 1 - 0.65f * d * d;
				// Saturation rises 1.2x around grey and contrast 1.3x around 128, before the cast
				// and the shade.
				int newR = ImageUtil.clamp(((gray + (r - gray) * 1.2f - 128) * 1.3f + 128 + 8) * shade);
				int newG = ImageUtil.clamp(((gray + (g - gray) * 1.2f - 128) * 1.3f + 128 + 12) * shade);
				int newB = ImageUtil.clamp(((gray + (b - gray) * 1.2f - 128) * 1.3f + 128 - 15) * shade);
				pix[pos] = Color.argb(255, newR, newG, newB);
			}
		}
		return ImageUtil.fromPixels(pix, width, height);
	}

}
