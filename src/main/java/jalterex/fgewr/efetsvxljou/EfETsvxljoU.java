package jalterex.fgewr.efetsvxljou;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Application class named in the manifest. Hands out one analytics Tracker per TrackerName,
 * made on the first call.
 */
public class EfETsvxljoU extends Application {

	public enum TrackerName {
		APP_TRACKER
	}

	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
