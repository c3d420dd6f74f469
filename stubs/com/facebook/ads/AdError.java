package com.facebook.ads;

/** Stand-in for the Audience Network SDK (no ad server here): see standin.AdServer. */
public class AdError {
}
