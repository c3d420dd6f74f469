package com.facebook.ads;

import standin.AdServer;

/** Stand-in for the Audience Network SDK (no ad server here): see standin.AdServer. */
public class AdSettings {
    public static void addTestDevice(String deviceHash) {
        // Every load is a test load here.
    }

    static void answer(Ad ad, AdListener listener) {
        AdServer.load(() -> listener.onAdLoaded(ad), () -> listener.onError(ad, new AdError()));
    }
}
