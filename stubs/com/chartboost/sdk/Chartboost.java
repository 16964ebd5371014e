/*
 * Stand-in for the Chartboost ad SDK, which no registry serves here. It shows nothing: it keeps
 * track of the interstitial or more-apps page it would be showing and logs each call.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {

	private static final String TAG = "Chartboost";
	private static Chartboost shared;

	private String showing = null;

	public static Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
		showing = null;
		Log.i(TAG, "onCreate");
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}

	public void startSession() {
		Log.i(TAG, "startSession");
	}

	public void showInterstitial() {
		showing = "interstitial";
		Log.i(TAG, "showInterstitial");
	}

	public void cacheMoreApps() {
		Log.i(TAG, "cacheMoreApps");
	}

	public void showMoreApps() {
		showing = "more apps";
		Log.i(TAG, "showMoreApps");
	}

	/** Closes the page being shown and answers true; answers false when none is. */
	public boolean onBackPressed() {
		if (showing == null) {
			Log.i(TAG, "onBackPressed: nothing shown");
			return false;
		}
		Log.i(TAG, "onBackPressed: closed " + showing);
		showing = null;
		return true;
	}
}
