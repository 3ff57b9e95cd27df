/* Stand-in for the Alipay share SDK (com.alipay.share.sdk): reaches no service. */
package com.alipay.share.sdk.openapi;

import android.graphics.Bitmap;

public class APImageObject {
	public final Bitmap bitmap;

	public APImageObject(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
