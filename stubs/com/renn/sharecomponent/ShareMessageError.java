/* Stand-in for the Renren share component (com.renn.sharecomponent): reaches no service. */
package com.renn.sharecomponent;

public class ShareMessageError {
	private final int code;

	public ShareMessageError(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
