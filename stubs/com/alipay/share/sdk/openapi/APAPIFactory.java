/*
 * Stand-in for the Alipay share SDK (com.alipay.share.sdk): reaches no service. Its client counts
 * as installed and supporting the API; sendReq keeps the request in lastReq.
 */
package com.alipay.share.sdk.openapi;

import android.content.Context;

public class APAPIFactory {
	public static SendMessageToZFB.Req lastReq;

	public static IAPApi createZFBApi(Context context, String appId, boolean checkSignature) {
		return new IAPApi() {
			public boolean isZFBAppInstalled() {
				return true;
			}

			public boolean isZFBSupportAPI() {
				return true;
			}

			public boolean sendReq(SendMessageToZFB.Req req) {
				lastReq = req;
				return true;
			}
		};
	}
}
