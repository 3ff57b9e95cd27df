/* Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk): keeps what it is handed, reaches no service. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
}
