// Stand-in for the Bastion offers SDK. It answers like an unpaid store: no offer is ever
// redeemed, so the listener is never called from here.
package com.bastionsdk.android;

import android.app.Activity;
import android.content.Intent;

public final class Bastion {

	private Bastion() {
	}

	public static void onStart(Activity activity, BastionOfferListener listener) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onNewIntent(Activity activity, Intent intent) {
	}

	public static void onDestroy(Activity activity) {
	}
}
