// Stand-in for Google Mobile Ads' InterstitialAd: nothing is fetched, so the listener is never
// told of a loaded ad and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		Log.i("InterstitialAd", "no ad served for " + adUnitId);
	}

	public void show() {
	}
}
