/*
 * Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk): reaches no service. The last
 * request sent is kept in lastRequest; the client's answer, read by handleWeiboResponse, is a
 * success for a request that was sent.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class WeiboShareSDK {
	public static SendMultiMessageToWeiboRequest lastRequest;

	public static IWeiboShareAPI createWeiboAPI(Context context, final String appKey) {
		return new IWeiboShareAPI() {
			private boolean sent;

			public boolean registerApp() {
				return true;
			}

			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				lastRequest = request;
				sent = true;
				return true;
			}

			// The intent is ignored; the real SDK reads the result from it.
			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				if (!sent) {
					return false;
				}
				sent = false;
				BaseResponse response = new BaseResponse();
				response.errCode = 0;
				handler.onResponse(response);
				return true;
			}
		};
	}
}
