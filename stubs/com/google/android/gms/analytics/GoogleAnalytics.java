// Stand-in for Google Analytics (play-services-analytics), which no registry here serves.
// Own code, written from the app's calls: it makes Trackers and sends nothing over the network.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instancia;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instancia == null) {
			instancia = new GoogleAnalytics();
		}
		return instancia;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
