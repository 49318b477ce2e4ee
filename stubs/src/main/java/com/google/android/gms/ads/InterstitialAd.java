package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for AdMob's interstitial ad. There is no ad network here: no ad loads or shows. */
public class InterstitialAd {
	private static final String TAG = "InterstitialAd";

	public InterstitialAd(Context context) {
	}

	public void loadAd() {
		Log.i(TAG, "no ad network: no interstitial loaded");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
