/*
 * Stand-in for the Renren share component (com.renn.sharecomponent): reaches no service.
 * sendMessage keeps the message and its target in lastMessage and lastTarget and reports success
 * to the listener.
 */
package com.renn.sharecomponent;

import android.content.Context;
import android.os.Bundle;

import com.renn.sharecomponent.message.RennImageMessage;

public class RennShareComponent {
	public static RennImageMessage lastMessage;
	public static MessageTarget lastTarget;
	private static final RennShareComponent INSTANCE = new RennShareComponent();
	private SendMessageListener listener;

	public interface SendMessageListener {
		void onSendMessageSuccess(String messageKey, Bundle bundle);

		void onSendMessageCanceled(String messageKey);

		void onSendMessageFailed(String messageKey, ShareMessageError error);
	}

	public static RennShareComponent getInstance(Context context) {
		return INSTANCE;
	}

	public void init(String appId, String apiKey, String secretKey) {
	}

	public void setSendMessageListener(SendMessageListener listener) {
		this.listener = listener;
	}

	public void sendMessage(RennImageMessage message, MessageTarget target) {
		lastMessage = message;
		lastTarget = target;
		if (listener != null) {
			listener.onSendMessageSuccess(String.valueOf(System.currentTimeMillis()), new Bundle());
		}
	}
}
