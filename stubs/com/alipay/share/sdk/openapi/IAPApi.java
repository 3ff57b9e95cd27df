/* Stand-in for the Alipay share SDK (com.alipay.share.sdk): reaches no service. */
package com.alipay.share.sdk.openapi;

public interface IAPApi {
	boolean isZFBAppInstalled();

	boolean isZFBSupportAPI();

	boolean sendReq(SendMessageToZFB.Req req);
}
