/* Stand-in for the Sina Weibo share SDK (com.sina.weibo.sdk): keeps what it is handed, reaches no service. */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
	public String transaction;
	public WeiboMultiMessage multiMessage;
}
