// Stand-in for Google Analytics' Tracker: keeps the screen name and logs each hit instead of
// sending it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

	private final String trackingId;
	private String screenName;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Map<String, String> datos = new HashMap<String, String>(hit);
		datos.put("screen", screenName);
		Log.i("Tracker", trackingId + " " + datos);
	}
}
