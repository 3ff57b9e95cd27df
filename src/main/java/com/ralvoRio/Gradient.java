package com.ralvoRio;

import android.graphics.Color;

/**
 * A colour gradient, by default from black to white, that gives the palette of a gradient map.
 */
public class Gradient {
	private int[] colors = { Color.BLACK, Color.WHITE };

	/** Spreads the gradient's colours evenly over length entries, interpolating between them. */
	public Palette CreatePalette(int length) {
		Palette palette = new Palette(length);
		for (int i = 0; i < length; i++) {
			// place runs from 0 to colors.length - 1. With two colours and length 5, the entries
			// sit at 0, 0.25, 0.5, 0.75 and 1. A length of 1 takes the first colour, which avoids
			// dividing by zero.
			float place = length == 1 ? 0 : i * (colors.length - 1) / (float) (length - 1);
			// The cap keeps the last entry on the final pair with t = 1, so from + 1 stays inside
			// colors.
			int from = Math.min((int) place, colors.length - 2);
			float t = place - from;
			int c0 = colors[from], c1 = colors[from + 1];
			palette.Red[i] = Math.round(Color.red(c0) + (Color.red(c1) - Color.red(c0)) * t);
			palette.Green[i] = Math.round(Color.green(c0) + (Color.green(c1) - Color.green(c0)) * t);
			palette.Blue[i] = Math.round(Color.blue(c0) + (Color.blue(c1) - Color.blue(c0)) * t);
		}
		return palette;
	}
}
