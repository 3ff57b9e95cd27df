/* Stand-in for Umeng analytics (com.umeng.analytics): keeps nothing and reaches no service. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onKillProcess(Context context) {
	}
}
