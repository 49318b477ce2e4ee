package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/** Stand-in for StartApp's ad. There is no ad network here: no ad is shown. */
public class StartAppAd {
	private static final String TAG = "StartAppAd";

	public StartAppAd(Context context) {
	}

	public boolean showAd() {
		Log.i(TAG, "no ad network: no ad shown");
		return false;
	}
}
