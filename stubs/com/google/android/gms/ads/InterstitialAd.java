// Stand-in for the Google Mobile Ads SDK's InterstitialAd (no ad network here): a load makes an ad
// ready a moment later on the main thread; show() uses it up and, as there is no ad screen, closes
// it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always succeeds and ignores the request, whereas the SDK's load can fail and call
	 * onAdFailedToLoad.
	 */
	public void loadAd(AdRequest adRequest) {
		handler.post(() -> loaded = true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		if (adListener != null) {
			adListener.onAdClosed();
		}
	}
}
