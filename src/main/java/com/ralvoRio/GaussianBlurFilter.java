package com.ralvoRio;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with a Gaussian of the given sigma (in pixels), in a horizontal and a vertical
 * pass; the edges are extended.
 */
public class GaussianBlurFilter implements ImageFilterInterface {
	private Bitmap source;
	private float sigma;

	public GaussianBlurFilter(Bitmap source, float sigma) {
		this.source = source;
		this.sigma = sigma;
	}

	@Override
	public ImageData imageProcess() {
		int width = source.getWidth(), height = source.getHeight();
		int[] pix = new int[width * height];
		source.getPixels(pix, 0, width, 0, 0, width, height);
		// The kernel reaches 3 sigma, at least 1. Sigma 2 gives radius 6 and 13 taps.
		int radius = Math.max(1, (int) Math.ceil(3 * sigma));
		float[] kernel = new float[2 * radius + 1];
		float sum = 0;
		for (int i = -radius; i <= radius; i++) {
			kernel[i + radius] = (float) Math.exp(-i * i / (2.0 * sigma * sigma));
			sum += kernel[i + radius];
		}
		for (int i = 0; i < kernel.length; i++) {
			// The weights are normalized to sum to 1, so flat areas keep their level.
			kernel[i] /= sum;
		}
		int[] horizontal = new int[pix.length];
		// Rows go into horizontal, then columns go back into pix.
		blur(pix, horizontal, width, height, 1, width, kernel, radius);
		blur(horizontal, pix, height, width, width, 1, kernel, radius);
		Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		blurred.setPixels(pix, 0, width, 0, 0, width, height);
		return new ImageData(blurred);
	}

	/** Blurs each of the lines along one axis: step moves along a line, lineStep to the next. */
	private static void blur(int[] in, int[] out, int length, int lines, int step, int lineStep,
			float[] kernel, int radius) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < length; i++) {
				float a = 0, r = 0, g = 0, b = 0;
				for (int k = -radius; k <= radius; k++) {
					// Clamping the index to the line's ends extends the edge pixels.
					int c = in[base + Math.min(length - 1, Math.max(0, i + k)) * step];
					float w = kernel[k + radius];
					// The unsigned shift keeps alpha in 0..255.
					a += w * (c >>> 24);
					r += w * ((c >> 16) & 0xFF);
					g += w * ((c >> 8) & 0xFF);
					b += w * (c & 0xFF);
				}
				// The weights sum to 1, so each rounded channel stays within 0..255 and fits its
				// byte.
				out[base + i * step] = (Math.round(a) << 24) | (Math.round(r) << 16) | (Math.round(g) << 8)
						| Math.round(b);
			}
		}
	}
}
