/* Stand-in for the QQ open SDK (com.tencent.tauth): reaches no service. */
package com.tencent.tauth;

public class UiError {
}
