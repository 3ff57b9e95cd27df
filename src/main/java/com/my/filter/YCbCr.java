package com.my.filter;

import android.graphics.Color;

/**
 * Full-range (JPEG) conversion between RGB and YCbCr, each component in 0..255.
 */
public class YCbCr {

	/** Returns {Y, Cb, Cr} of a colour. */
	public int[] RGB2YCbCr1(int color) {
		int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
		// The Y weights sum to 1, and Cb and Cr centre on 128. The clamp catches rounding at the
		// ends.
		int y = Math.round(0.299f * r + 0.587f * g + 0.114f * b);
		int cb = Math.round(128 - 0.168736f * r - 0.331264f * g + 0.5f * b);
		int cr = Math.round(128 + 0.5f * r - 0.418688f * g - 0.081312f * b);
		return new int[] { clamp(y), clamp(cb), clamp(cr) };
	}

	/** Returns the opaque colour of Y, Cb and Cr, each channel clamped to 0..255. */
	public int YCbCr2RGB1(int y, int cb, int cr) {
		// Not every Y, Cb, Cr triple is an RGB colour. Y 255 with Cr 255 gives red 433, which is
		// clamped to 255.
		int r = Math.round(y + 1.402f * (cr - 128));
		int g = Math.round(y - 0.344136f * (cb - 128) - 0.714136f * (cr - 128));
		int b = Math.round(y + 1.772f * (cb - 128));
		return Color.argb(255, clamp(r), clamp(g), clamp(b));
	}

	private static int clamp(int v) {
		return Math.min(255, Math.max(0, v));
	}
}
