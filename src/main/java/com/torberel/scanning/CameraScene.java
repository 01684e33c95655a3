/*
 * Shows a full-screen live preview from the default camera through the legacy Camera API on a
 * SurfaceView, under a banner ad and with an interstitial ad. onCreate opens the camera and
 * registers this activity as the surface callback. surfaceCreated attaches the preview display,
 * and surfaceChanged picks the first supported preview size, switches to auto focus where
 * supported, starts the preview and requests one focus pass. Each touch asks for focus again.
 * onPause stops the preview and finishes the activity, onStop and onDestroy release the camera,
 * and Back shows the interstitial if one is loaded.
 */
package com.torberel.scanning;

import android.hardware.Camera;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class CameraScene extends AppCompatActivity implements SurfaceHolder.Callback {


    InterstitialAd meraApnaZatiInterstitialAd;
    SurfaceView meraPreview;
    Camera meraCamera;




    public void CameraScene ()
    {
        meraPreview.setFocusable(true);
        meraPreview.setFocusableInTouchMode(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_scene);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        AdView meraApnaZaatiBanner = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        meraApnaZaatiBanner.loadAd(adRequest);

        meraApnaZatiInterstitialAd = new InterstitialAd(getApplicationContext());
        meraApnaZatiInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));
        meraApnaZatiInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        requestNewInterstitial();
        meraPreview=findViewById(R.id.preview);
        // Push-buffer surfaces were required for camera preview on older Android releases; newer
        // releases ignore this setting.
        meraPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        meraPreview.getHolder().addCallback(this);


        try
        {
            // Camera.open opens the first back-facing camera and returns null when there is none;
            // an exception, such as when the camera is busy, finishes the activity.
            meraCamera = Camera.open();
            // Rotates the preview by 90 degrees for a portrait layout.
            meraCamera.setDisplayOrientation(90);


        }catch (Exception e)
        {
            e.printStackTrace();
            finish();
        }



    }
    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder)
    {   try
        {meraCamera.setPreviewDisplay(meraPreview.getHolder());

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int format,int width,int height)
    {
        // Skips all setup when no camera was opened, so a null from Camera.open leaves the surface
        // blank instead of failing here.
        if (meraCamera != null) {
            Camera.Parameters params = meraCamera.getParameters();
            // Takes the first size in the list, whose order is device-defined, so the chosen
            // resolution varies between phones.
            Camera.Size selected = params.getSupportedPreviewSizes().get(0);
            params.setPreviewSize(selected.width,selected.height);
            meraCamera.setParameters(params);
            meraCamera.startPreview();
            meraCamera.stopPreview();
            Camera.Parameters p = meraCamera.getParameters();
            // In auto focus mode the lens only focuses when autoFocus is called, hence the calls
            // below and on touch. A fixed-focus camera keeps its mode.
            if (p.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            meraCamera.setParameters(p);

            try {
                meraCamera.setPreviewDisplay(surfaceholder);
            } catch (IOException e) {
                e.printStackTrace();
            }finally{
                // Runs in finally, so the preview starts and a focus pass is requested even when
                // attaching the holder threw.
                meraCamera.startPreview();
                // A null callback requests one focus pass without being told when it ends.
                meraCamera.autoFocus(null);
            }

        }
    }
    @Override
    public void surfaceDestroyed( SurfaceHolder surfaceholder)
    {
        Log.i("PREVIEW","surfaceDestroyed");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Refocus on every touch
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d("down","focusing now");
            meraCamera.autoFocus(null);
        }
        // Consumes every touch event, not only ACTION_DOWN.
        return true;
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (meraCamera != null) {
            meraCamera.stopPreview();

        }
        // Finishing on pause means the activity never resumes after leaving the foreground;
        // returning requires starting it again.
        finish();
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (meraCamera != null) {
            meraCamera .release();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Frees the camera when the activity stops.
        if (meraCamera !=null) {
            meraCamera.release();
        }
    }
    @Override

    protected void onRestart() {
        super.onRestart();

        if(meraCamera!=null)
        {
            meraCamera = Camera.open();
            meraCamera.setDisplayOrientation(90);
        }
    }


    @Override
    protected void onResume() {

        super.onResume();
    }


    /**
     * Loads the interstitial once from onCreate; the listener here finishes without reloading.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        meraApnaZatiInterstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed()
    {

        // A loaded ad is shown instead of going back, and closing it finishes the activity.
        if (meraApnaZatiInterstitialAd.isLoaded()) {
            meraApnaZatiInterstitialAd.show();
        } else {
            super.onBackPressed();
        }

    }

}
