/* Stand-in for the Renren share component (com.renn.sharecomponent): reaches no service. */
package com.renn.sharecomponent.message;

import android.graphics.Bitmap;

public class RennImageMessage {
	public Bitmap thumbData;
	public String imageLocalPath;
	public String title;

	public void setThumbData(Bitmap thumbData) {
		this.thumbData = thumbData;
	}

	public void setImageLocalPath(String imageLocalPath) {
		this.imageLocalPath = imageLocalPath;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
