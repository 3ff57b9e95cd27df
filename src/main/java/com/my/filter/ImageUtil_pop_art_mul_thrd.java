package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Pop art in four tiles that four threads can make at once: each popN colours its tile in three
 * tones of its own palette, split at the grey level boundary (dark up to boundary - 4, light from
 * boundary + 3), and createTotalPopResult lays the four tiles of a picture out 2x2 at the
 * picture's size.
 */
public class ImageUtil_pop_art_mul_thrd {
	// Dark, middle and light tones of the four tiles, as in ImageUtil_pop_art.
	private static final int[][] TONES = {
			{ Color.rgb(220, 82, 33), Color.rgb(200, 102, 53), Color.rgb(28, 183, 151) },
			{ Color.rgb(29, 124, 204), Color.rgb(49, 134, 184), Color.rgb(245, 145, 34) },
			{ Color.rgb(112, 30, 203), Color.rgb(132, 50, 183), Color.rgb(248, 191, 24) },
			{ Color.rgb(40, 40, 58), Color.rgb(60, 45, 78), Color.rgb(210, 51, 186) } };

	public Bitmap pop1(Bitmap bmp, int boundary) {
		return tile(bmp, boundary, TONES[0]);
	}

	public Bitmap pop2(Bitmap bmp, int boundary) {
		return tile(bmp, boundary, TONES[1]);
	}

	public Bitmap pop3(Bitmap bmp, int boundary) {
		return tile(bmp, boundary, TONES[2]);
	}

	public Bitmap pop4(Bitmap bmp, int boundary) {
		return tile(bmp, boundary, TONES[3]);
	}

	public Bitmap createTotalPopResult(Bitmap bmp, int boundary) {
		// Tiles are half size, at least 1 pixel. An odd side loses a pixel: a picture 101 wide
		// gives 50-pixel tiles and a result 100 wide.
		int w = Math.max(1, bmp.getWidth() / 2), h = Math.max(1, bmp.getHeight() / 2);
		Bitmap half = Bitmap.createScaledBitmap(bmp, w, h, true);
		Bitmap result = Bitmap.createBitmap(w * 2, h * 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		// pop1 goes top left, pop2 top right, pop3 bottom left, pop4 bottom right.
		canvas.drawBitmap(pop1(half, boundary), 0, 0, null);
		canvas.drawBitmap(pop2(half, boundary), w, 0, null);
		canvas.drawBitmap(pop3(half, boundary), 0, h, null);
		canvas.drawBitmap(pop4(half, boundary), w, h, null);
		return result;
	}

	private Bitmap tile(Bitmap bmp, int boundary, int[] tones) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		for (int pos = 0; pos < pix.length; pos++) {
			int c = pix[pos];
			// The plain mean of the channels, not luma.
			int grayLevel = (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
			// With boundary 128: levels up to 124 are dark, 125..130 middle, and from 131 light.
			pix[pos] = grayLevel <= boundary - 4 ? tones[0] : grayLevel < boundary + 3 ? tones[1] : tones[2];
		}
		return ImageUtil.fromPixels(pix, width, height);
	}
}
