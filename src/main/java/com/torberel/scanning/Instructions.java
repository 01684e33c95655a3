/*
 * Shows a static instructions layout and preloads an interstitial ad in onCreate. Back shows that
 * ad when it has loaded, otherwise it leaves normally, and closing the ad finishes the activity.
 */
package com.torberel.scanning;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Instructions extends AppCompatActivity  {
    InterstitialAd meraApnaInterstitialAd4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        meraApnaInterstitialAd4 = new InterstitialAd(getApplicationContext());
        meraApnaInterstitialAd4.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));
        // Closing the ad finishes the activity, so an ad shown from Back ends this screen.
        meraApnaInterstitialAd4.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        requestNewInterstitial();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instructions);
    }
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        meraApnaInterstitialAd4.loadAd(adRequest);
    }
    @Override
    public void onBackPressed()
    {
        // Falls back to default Back handling when no ad has loaded yet.
        if (meraApnaInterstitialAd4.isLoaded()) {
            meraApnaInterstitialAd4.show();
        } else {
            super.onBackPressed();
        }
    }
}
