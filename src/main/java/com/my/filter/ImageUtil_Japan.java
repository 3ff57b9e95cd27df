package com.my.filter;

import android.graphics.Bitmap;

/**
 * Japanese style: the light warm curves of ImageUtil_ori_japan, blended with the picture by rate
 * (0 keeps the picture, 1 is the full filter).
 */
public class ImageUtil_Japan {

	public Bitmap japan(Bitmap bm, float rate) {
		// ori_japan filters the same picture, then the two are blended at bm's size.
		return new Simple_merge().merge(bm, new ImageUtil_ori_japan().ori_japan(bm), rate);
	}
}
