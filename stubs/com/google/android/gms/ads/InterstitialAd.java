// Stand-in for the mobile ads SDK: no ad server here, so each ad is blank, loads at once and closes when shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Needs setAdListener first, unlike the SDK.
		listener.onAdLoaded();
	}

	public void show() {
		listener.onAdClosed();
	}
}
