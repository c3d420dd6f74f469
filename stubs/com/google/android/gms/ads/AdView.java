package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import standin.AdServer;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): see standin.AdServer. */
public class AdView extends View {

    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdServer.load(() -> listener.onAdLoaded(), () -> listener.onAdFailedToLoad(3)); // 3: no fill
    }
}
