/* Stand-in for the Alipay share SDK (com.alipay.share.sdk): reaches no service. */
package com.alipay.share.sdk.openapi;

public class APMediaMessage {
	public APImageObject mediaObject;
}
