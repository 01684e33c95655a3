// Stands in for the Google Mobile Ads SDK, which is not rebuilt here: only the members the app calls.
package com.google.android.gms.ads;

/**
 * A request for an ad. It carries nothing, since no ad is fetched.
 */
public class AdRequest {

    public static class Builder {
        /**
         * The id is ignored here, whereas the SDK builder makes requests from that device receive
         * test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
