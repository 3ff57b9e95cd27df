package com.my.filter;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Bi-exponential edge-preserving smoothing (BEEP). Along each line a causal and an anti-causal
 * recursive pass smooth each channel with decay lambda (0..1, larger smooths further), and a
 * neighbour whose value differs by much more than sigma (in levels) is barely mixed in, so edges
 * stay sharp. beep_smooth_hv runs the rows first and then the columns, beep_smooth_vh the other
 * way round; the two orders suit two threads, and merge averages their results.
 */
public class ImageUtil_beep_smooth_2thread {

	public Bitmap beep_smooth_hv(Bitmap bmp, double lambda, int sigma) {
		return smooth(bmp, lambda, sigma, true);
	}

	public Bitmap beep_smooth_vh(Bitmap bmp, double lambda, int sigma) {
		return smooth(bmp, lambda, sigma, false);
	}

	public Bitmap merge(Bitmap hv, Bitmap vh) {
		return new Simple_merge().merge(hv, vh, 0.5f);
	}

	private Bitmap smooth(Bitmap bmp, double lambda, int sigma, boolean rowsFirst) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		int[] pix = ImageUtil.pixels(bmp);
		// Doubles carry fractions from the first pass into the second, without rounding in
		// between.
		double[][] channels = new double[3][pix.length];
		for (int pos = 0; pos < pix.length; pos++) {
			channels[0][pos] = Color.red(pix[pos]);
			channels[1][pos] = Color.green(pix[pos]);
			channels[2][pos] = Color.blue(pix[pos]);
		}
		for (double[] channel : channels) {
			if (rowsFirst) {
				// Rows: length width, height lines, step 1. Columns: length height, width lines,
				// step width.
				passes(channel, width, height, 1, width, lambda, sigma);
				passes(channel, height, width, width, 1, lambda, sigma);
			} else {
				passes(channel, height, width, width, 1, lambda, sigma);
				passes(channel, width, height, 1, width, lambda, sigma);
			}
		}
		for (int pos = 0; pos < pix.length; pos++) {
			pix[pos] = Color.argb(255, level(channels[0][pos]), level(channels[1][pos]), level(channels[2][pos]));
		}
		return ImageUtil.fromPixels(pix, width, height);
	}

	/** Smooths each line of the channel: step moves along a line, lineStep to the next line. */
	private static void passes(double[] x, int length, int lines, int step, int lineStep, double lambda,
			int sigma) {
		// Both buffers are reused for every line.
		double[] forward = new double[length];
		double[] backward = new double[length];
		double twoSigma2 = 2.0 * sigma * sigma;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			// Each pass starts from its line's end value unchanged.
			forward[0] = x[base];
			for (int i = 1; i < length; i++) {
				double v = x[base + i * step], d = v - forward[i - 1];
				// rho is lambda for an equal neighbour and falls toward 0 as the difference grows
				// past sigma; at d = 2 sigma it is about 0.135 lambda.
				double rho = lambda * Math.exp(-d * d / twoSigma2);
				forward[i] = (1 - rho) * v + rho * forward[i - 1];
			}
			backward[length - 1] = x[base + (length - 1) * step];
			for (int i = length - 2; i >= 0; i--) {
				double v = x[base + i * step], d = v - backward[i + 1];
				double rho = lambda * Math.exp(-d * d / twoSigma2);
				backward[i] = (1 - rho) * v + rho * backward[i + 1];
			}
			for (int i = 0; i < length; i++) {
				double v = x[base + i * step];
				// Both passes count the pixel itself, so (1 - lambda) v is taken off once and the
				// sum is scaled by 1 / (1 + lambda). A flat line stays flat: (v + v - (1 - lambda)
				// v) / (1 + lambda) = v.
				x[base + i * step] = (forward[i] + backward[i] - (1 - lambda) * v) / (1 + lambda);
			}
		}
	}

	private static int level(double v) {
		// Rounds, then clamps to 0..255.
		return (int) Math.min(255, Math.max(0, Math.round(v)));
	}
}
