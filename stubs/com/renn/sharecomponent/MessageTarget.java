/* Stand-in for the Renren share component (com.renn.sharecomponent): reaches no service. */
package com.renn.sharecomponent;

public enum MessageTarget {
	TO_RENREN
}
