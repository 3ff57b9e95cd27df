package com.renvovik.subtitle;

import android.content.Context;

import com.garravio.weather.ConnectionDetector;

/**
 * Tells whether a translation can be asked for: a network must be connected.
 */
public class CheckNetWork {
	public static boolean isNetworkAvailable(Context context) {
		// Asks a new detector on every call.
		return new ConnectionDetector(context).isConnectingToInternet();
	}
}
