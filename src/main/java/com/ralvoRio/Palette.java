package com.ralvoRio;

/**
 * A colour table: entry i is (Red[i], Green[i], Blue[i]).
 */
public class Palette {
	public int[] Red;
	public int[] Green;
	public int[] Blue;

	/**
	 * The three arrays share one length, and entries stay 0 until they are filled.
	 */
	public Palette(int length) {
		Red = new int[length];
		Green = new int[length];
		Blue = new int[length];
	}
}
