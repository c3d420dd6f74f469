package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): see standin.AdServer. */
public enum AdSize {
    SMART_BANNER
}
