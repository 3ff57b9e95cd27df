/*
 * Stand-in for the QQ open SDK (com.tencent.tauth): reaches no service. shareToQQ keeps the
 * parameters it is handed in lastShare and reports success to the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
	public static Bundle lastShare;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	/**
	 * Answers synchronously, unlike the real SDK.
	 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastShare = params;
		listener.onComplete(params);
	}
}
