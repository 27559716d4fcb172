// Stand-in for Google Mobile Ads' AdSize (play-services-ads is served by no registry here).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

	public static final AdSize BANNER = new AdSize(320, 50);

	final int ancho, alto;

	private AdSize(int width, int height) {
		this.ancho = width;
		this.alto = height;
	}

	public int getHeightInPixels(Context context) {
		return Math.round(alto * context.getResources().getDisplayMetrics().density);
	}
}
