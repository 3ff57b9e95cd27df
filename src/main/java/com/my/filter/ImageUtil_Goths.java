/*
 * Reworks each pixel from its own colour and luma only, writing an opaque copy of the same size.
 */
package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Gothic: half desaturated, contrast raised by 40%, darkened, with a cold violet cast.
 */
public class ImageUtil_Goths {

	public Bitmap goths_filter(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int r = Color.red(pix[pos]), g = Color.green(pix[pos]), b = Color.blue(pix[pos]);
			float gray = r * 0.299f + g * 0.587f + b * 0.114f;
			// The 1.4 stretch can leave 0..255, so each channel is clamped: grey 100 gives (63,
			// 53, 78), while white overflows to 255 on all three.
			int newR = ImageUtil.clamp(((gray + r) / 2 - 128) * 1.4f + 128 - 25);
			int newG = ImageUtil.clamp(((gray + g) / 2 - 128) * 1.4f + 128 - 35);
			int newB = ImageUtil.clamp(((gray + b) / 2 - 128) * 1.4f + 128 - 10);
			pix[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pix, width, height);
	}

}
