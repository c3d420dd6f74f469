package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): see standin.AdServer. */
public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            // Every request is a test request here.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
