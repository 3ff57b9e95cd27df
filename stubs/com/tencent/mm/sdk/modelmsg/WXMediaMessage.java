/* Stand-in for the WeChat open SDK (com.tencent.mm.sdk): reaches no service. */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {
	public WXImageObject mediaObject;
	public Bitmap thumb;

	public void setThumbImage(Bitmap thumb) {
		this.thumb = thumb;
	}
}
