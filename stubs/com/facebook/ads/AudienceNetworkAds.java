package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Audience Network SDK (no ad server here): see standin.AdServer. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
        // The stand-in needs no set-up.
    }
}
