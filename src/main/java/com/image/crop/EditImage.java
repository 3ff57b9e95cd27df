package com.image.crop;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An editing session of a picture view. While mSaving is set the picture is being written, and
 * the view takes no touches.
 */
public class EditImage {
	/**
	 * The picture view only reads this flag, on every touch.
	 */
	public boolean mSaving;

	public EditImage(Context context, CropImageViewOrign imageView, Bitmap bitmap) {
	}
}
