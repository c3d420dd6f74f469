package com.fenrenix.camera.Utils;

import com.facebook.ads.AudienceNetworkAds;
import com.fenrenix.camera.activities.MainActivity;

public class AddOptimization {

    /** Initialises the Audience Network SDK for the home activity. */
    public static void loadAudienceNetwork() {
        AudienceNetworkAds.initialize(MainActivity.activity);
    }
}
