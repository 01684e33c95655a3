// Stands in for the Google Mobile Ads SDK, which is not rebuilt here: only the members the app calls.
package com.google.android.gms.ads;

/**
 * Told of an ad's events; each does nothing unless overridden.
 */
public class AdListener {
    public void onAdClosed() {
    }
}
