package com.ralvoRio;

import java.util.Arrays;

import android.graphics.Bitmap;

/**
 * A picture and its colour buffer. The picture is a mutable ARGB_8888 copy of the given bitmap, so
 * the caller may recycle its own; filters work on colorArray, and copyPixelsFromBuffer() writes
 * the buffer back into the picture that getImage() returns.
 */
public class Image {
	public Bitmap image;
	public int[] colorArray;

	public Image(Bitmap bitmap) {
		// The copy is mutable so that setPixels can write into it, and the caller's bitmap is left
		// apart.
		image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		colorArray = new int[image.getWidth() * image.getHeight()];
		image.getPixels(colorArray, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
	}

	public Bitmap getImage() {
		return image;
	}

	public void copyPixelsFromBuffer() {
		// Until this runs, changes a filter makes to colorArray are not seen in getImage().
		image.setPixels(colorArray, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
	}

	/** A new Image with its own copy of the picture and of the buffer. */
	@Override
	public Image clone() {
		Image copy = new Image(image);
		// The constructor reads the picture's pixels, not buffer edits that were never written
		// back, so the buffer is copied over them.
		System.arraycopy(colorArray, 0, copy.colorArray, 0, colorArray.length);
		return copy;
	}

	public void clearImage(int color) {
		Arrays.fill(colorArray, color);
	}
}
