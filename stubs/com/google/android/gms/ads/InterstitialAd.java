// Stand-in for the ads service's interstitial: not the real library. loadAd reports onAdLoaded
// on the main looper; the ad counts as loaded from then until show().
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	AdListener m_listener;
	boolean m_loaded = false;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		m_listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			m_loaded = true;
			m_listener.onAdLoaded();
		});
	}

	public boolean isLoaded() {
		return m_loaded;
	}

	public void show() {
		m_loaded = false;
	}
}
