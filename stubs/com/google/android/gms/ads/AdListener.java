// Stand-in for the mobile ads SDK: what an ad reports to the app.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
