/*
 * Stand-in for the old AdMob SDK's interstitial, which no registry serves here. It shows nothing:
 * loadAd makes the ad ready at once and tells the listener, show() uses it up, and each call is
 * logged.
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {

	private static final String TAG = "InterstitialAd";

	private AdListener listener;
	private boolean ready = false;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
		ready = true;
		if (listener != null) {
			listener.onReceiveAd(this);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
		Log.i(TAG, "show");
		ready = false;
	}
}
