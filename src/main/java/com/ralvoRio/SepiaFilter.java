package com.ralvoRio;

/**
 * The classic sepia tone: each channel is a weighted sum of the three, clamped to 255.
 */
public class SepiaFilter implements IImageFilter {
	@Override
	public Image process(Image imageIn) {
		int[] pix = imageIn.colorArray;
		for (int i = 0; i < pix.length; i++) {
			int r = (pix[i] >> 16) & 0xFF, g = (pix[i] >> 8) & 0xFF, b = pix[i] & 0xFF;
			// The weights sum above 1, so white gives 255 * 1.351, about 344, for red. Hence the
			// clamp.
			int newR = Math.min(255, (int) (r * 0.393f + g * 0.769f + b * 0.189f));
			int newG = Math.min(255, (int) (r * 0.349f + g * 0.686f + b * 0.168f));
			int newB = Math.min(255, (int) (r * 0.272f + g * 0.534f + b * 0.131f));
			// Alpha is kept.
			pix[i] = (pix[i] & 0xFF000000) | (newR << 16) | (newG << 8) | newB;
		}
		return imageIn;
	}
}
