package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * A faded old colour photo without scratches: colours 40% toward grey, softer contrast, a yellow
 * cast, and corners darkened.
 */
public class ImageUtil_colorful_old_no_scratch {

	public Bitmap no_scratch(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		float cx = width / 2f, cy = height / 2f;
		for (int i = 0; i < height; i++) {
			for (int k = 0; k < width; k++) {
				int pos = i * width + k;
				int r = Color.red(pix[pos]), g = Color.green(pix[pos]), b = Color.blue(pix[pos]);
				float gray = r * 0.299f + g * 0.587f + b * 0.114f;
				// 1 at the centre, 0.75 at the corners.
				float shade = 1 - 0.25f * ((k - cx) * (k - cx) + (i - cy) * (i - cy)) / (cx * cx + cy * cy);
				// Each channel keeps 60% of its distance from grey, contrast is cut to 0.85 around
				// 128, the colour offset is added, then the shade. Example: grey 128 in a corner
				// gives red (128 + 22) * 0.75 = 112.
				int newR = ImageUtil.clamp(((gray + (r - gray) * 0.6f - 128) * 0.85f + 128 + 22) * shade);
				int newG = ImageUtil.clamp(((gray + (g - gray) * 0.6f - 128) * 0.85f + 128 + 10) * shade);
				int newB = ImageUtil.clamp(((gray + (b - gray) * 0.6f - 128) * 0.85f + 128 - 20) * shade);
				pix[pos] = Color.argb(255, newR, newG, newB);
			}
		}
		return ImageUtil.fromPixels(pix, width, height);
	}

}
