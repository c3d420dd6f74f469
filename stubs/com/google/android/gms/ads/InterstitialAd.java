package com.google.android.gms.ads;

import android.content.Context;

import standin.AdServer;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): see standin.AdServer. */
public class InterstitialAd {

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdServer.load(() -> {
            loaded = true;
            listener.onAdLoaded();
        }, () -> listener.onAdFailedToLoad(3)); // 3: no fill
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once. */
    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
        }
    }
}
