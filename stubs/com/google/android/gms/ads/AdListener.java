package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): see standin.AdServer. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
