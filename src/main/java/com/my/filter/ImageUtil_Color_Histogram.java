package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Equalizes the histogram of each colour channel on its own, then blends the result with the
 * picture by rate (0 keeps the picture, 1 is fully equalized).
 */
public class ImageUtil_Color_Histogram {

	public Bitmap Color_Histogram(Bitmap bmp, float rate) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		int[][] map = new int[3][];
		for (int channel = 0; channel < 3; channel++) {
			int[] histogram = new int[256];
			for (int c : pix) {
				// Shifts of 16, 8 and 0 pick red, green and blue for channels 0, 1 and 2.
				histogram[(c >> (16 - 8 * channel)) & 0xFF]++;
			}
			map[channel] = ImageUtil.equalization(histogram, pix.length);
		}
		for (int pos = 0; pos < pix.length; pos++) {
			int r = Color.red(pix[pos]), g = Color.green(pix[pos]), b = Color.blue(pix[pos]);
			// The maps lie in 0..255, so for rate in 0..1 each blend stays between the old and new
			// level.
			int newR = (int) (r + (map[0][r] - r) * rate);
			int newG = (int) (g + (map[1][g] - g) * rate);
			int newB = (int) (b + (map[2][b] - b) * rate);
			pix[pos] = Color.argb(255, newR, newG, newB);
		}
		return ImageUtil.fromPixels(pix, width, height);
	}
}
