// Stand-in for the mobile ads SDK: no ad server here, so a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder setRequestAgent(String agent) {
			return this;
		}

		public Builder addTestDevice(String device) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
