package com.ralvoRio;

import android.graphics.Bitmap;

/**
 * The result of an ImageFilterInterface: the filtered bitmap.
 */
public class ImageData {
	private Bitmap dstBitmap;

	/**
	 * Keeps the bitmap as given.
	 */
	public ImageData(Bitmap dstBitmap) {
		this.dstBitmap = dstBitmap;
	}

	public Bitmap getDstBitmap() {
		return dstBitmap;
	}
}
