/*
 * Stand-in for Umeng update (com.umeng.update): reaches no service. There is no newer version to
 * offer, so forceUpdate answers the listener with status 1 (no update) on the main thread, and no
 * update dialog is ever asked for.
 */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
	public static final int NO_UPDATE = 1;
	private static UmengUpdateListener listener;

	public static void setDefault() {
	}

	public static void update(Context context) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void forceUpdate(Context context) {
		final UmengUpdateListener current = listener;
		if (current != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					current.onUpdateReturned(NO_UPDATE, null);
				}
			});
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}
