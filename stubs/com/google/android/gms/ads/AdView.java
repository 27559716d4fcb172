// Stand-in for Google Mobile Ads' banner view: an empty grey View of its AdSize that fetches
// and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * This only logs. The real AdView.loadAd requests an ad over the network and calls its
	 * AdListener.
	 */
	public void loadAd(AdRequest request) {
		Log.i("AdView", "no ad served for " + adUnitId);
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (adSize == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		setMeasuredDimension(
				resolveSize(Math.round(adSize.ancho * getResources().getDisplayMetrics().density), widthMeasureSpec),
				resolveSize(adSize.getHeightInPixels(getContext()), heightMeasureSpec));
	}
}
