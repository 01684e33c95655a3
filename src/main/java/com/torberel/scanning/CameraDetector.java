/*
 * Reads the magnetometer and turns the length of the field vector into a number, a progress bar
 * value, one of four status messages and, when unmuted, an alarm sound. onCreate wires up the
 * views, ads, sensor listener and mute toggle. The listener is registered again on resume and
 * restart and removed on pause and destroy, and every sensor event drives all display updates
 * through onSensorChanged. The ismuted flag is shared between the mute button and onSensorChanged,
 * and it starts true, so the alarm stays silent until the button is pressed. A stored boolean
 * preference controls a calibration hint shown in onStart, and Back or Up shows an interstitial ad
 * whose close ends the activity.
 */
package com.torberel.scanning;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class CameraDetector extends AppCompatActivity  implements SensorEventListener {

    TextView textView;
    Button mute, unmute;
    private Sensor magnetometer;
    private SensorManager sensorManager;
    TextView displayText;
    ProgressBar progressBar;
    MediaPlayer mp;
    String temp;
    /**
     * Components of the most recent sensor event; cmReading holds their Euclidean length,
     * recomputed on every event.
     */
    float cmX=0,cmY=0,cmZ=0;
    double cmReading=0;
    Context context= this;
    /**
     * Starts true, so no sound plays until the user taps the mute button once.
     */
    boolean ismuted=true;
    InterstitialAd meraApnaInterstitialAd;
    protected void onStart()
    {
        super.onStart();
        // getDefaults returns true when the key was never stored, so the hint appears on every
        // start until "Don't Show Again" writes false.
        if(getDefaults("check", context)) {
            new AlertDialog.Builder(this)
            .setTitle("Important")
            .setMessage("If the readings are stuck at very high even when there is no Camera nearby. Gently vibrate your phone to calibrate the Sensor.")
            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                // "Ok" only closes the dialog and stores nothing, so the hint returns on the next
                // start.
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setNegativeButton("Don't Show Again", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            setDefaults("check", false, context);
            }
            })
            .setIcon(R.mipmap.ic_launcher)
            .show();


        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_detector);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        displayText= findViewById(R.id.tvmsg);

        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);

        /////////////////////FULL PAGE/////////////////////////////////////
        meraApnaInterstitialAd = new InterstitialAd(getApplicationContext());
        meraApnaInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));
        // Closing the ad loads the next one and finishes the activity, so an ad shown from Back or
        // Up ends this screen once it is dismissed.
        meraApnaInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                finish();
            }
        });
        requestNewInterstitial();

        //BANNER//////////////
        AdView meraApnaZaatiBanner = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        meraApnaZaatiBanner.loadAd(adRequest);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        // Readings up to 140 are shown as they are; anything above 140 pins the bar at this
        // maximum of 150.
        progressBar.setMax(150);


        // Without a magnetometer no listener is registered; the user sees a toast and the activity
        // leaves through the default Back handling.
        if(sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)!=null)
        {
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // The last argument is the sampling period in microseconds, a hint to the sensor
            // service.
            sensorManager.registerListener(this,magnetometer,1000);
        }
        else {
            Toast.makeText(this,"Required Sensor Not found!",Toast.LENGTH_LONG).show();
            // Calls the superclass directly, so the interstitial check in this class's
            // onBackPressed is skipped here.
            super.onBackPressed();
        }

        textView = findViewById(R.id.textView);
        progressBar=findViewById(R.id.progressBar);
        mp=MediaPlayer.create(this,R.raw.alarmsound);

        mute=findViewById(R.id.mute);
        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ismuted false means the alarm may play; the button's background is swapped to
                // match the new state.
                if(ismuted)
                {
                    ismuted=false;
                    mute.setBackgroundResource(R.drawable.onicon);
                }
                else
                {
                    ismuted=true;
                    mute.setBackgroundResource(R.drawable.officon);
                }
            }

    });
}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Without a loaded ad, the default Up navigation runs, as Back does in onBackPressed.
            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                if (meraApnaInterstitialAd.isLoaded()) {
                    meraApnaInterstitialAd.show();
                } else {
                    return super.onOptionsItemSelected(item);
                }
                // Suppresses the window transition animation after the ad is shown.
                overridePendingTransition(0, 0);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPause unregisters the listener, so it is registered again here before readings resume.
        sensorManager.registerListener(this,magnetometer,1000);
    }

    protected void onRestart(){
        super.onRestart();
        sensorManager.registerListener(this,magnetometer,1000);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        cmX = event.values[0];
        cmY = event.values[1];
        cmZ = event.values[2];

        // Example: values (60, 80, 0) give sqrt(3600 + 6400) = 100, which lands in the "Camera
        // Detected" band and sets the bar to 100.
        cmReading= Math.sqrt(cmX*cmX +cmY * cmY +cmZ * cmZ);

        // The reading is truncated to an int for display, so 99.9 shows as 99.
        textView.setText(String.valueOf((int)cmReading)+" \u03BCF");

        // Bands are below 70, above 70 up to 90, above 90 up to 140, and above 140; a reading of
        // exactly 70.0 matches no branch, so the previous message and style stay on screen.
        if(cmReading<70 )
        {
            displayText.setText("No Camera Nearby");
            // Only this lowest band sets the progress drawable; the other bands keep whichever
            // drawable is current.
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.progbgcolor));
            displayText.setTextColor(Color.WHITE);
            displayText.setTextSize(20);
        }
        else if(cmReading> 70.0 && cmReading <=90)
        {
            displayText.setText("Magnetic Field Detected");
            displayText.setTextColor(Color.WHITE);
            displayText.setTextSize(20);
        }
        else if(cmReading >90 && cmReading <= 140)
        {
            displayText.setText("Camera Detected");
            displayText.setTextColor(getResources().getColor(R.color.orange));
            displayText.setTextSize(25);
            // Volume is set even while muted; the higher band below uses 0.4 for a louder alarm.
            mp.setVolume(0.2f, 0.2f);
            if(!ismuted)
            {mp.start();}

        }
        else if(cmReading >140)
        {
            displayText.setText("High Radiations Detected");
            progressBar.setProgress(150);
            displayText.setTextColor(Color.RED);
            displayText.setTextSize(28);
            mp.setVolume(0.4f, 0.4f);
            if(!ismuted)
            {      mp.start();}

        }

        // Bar follows the truncated reading up to 140; above that the branch before has already
        // set it to 150.
        if(cmReading <=140)

        {
            progressBar.setProgress((int) cmReading);
        }


        if(cmReading<1)
        {
            cmReading=1;
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor events while the activity is not in the foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
        // Frees the alarm player; the sensor listener is also removed here as well as in onPause.
        mp.release();
    }



    /**
     * Reads a boolean from the app's default shared preferences, returning true when the key is
     * absent.
     */
    public static boolean getDefaults(String key, Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(key, true);
    }

    public static void setDefaults(String key, boolean value, Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously and returns whether it succeeded; that result is ignored.
        editor.commit();
    }
    /**
     * Loads a new interstitial, both once in onCreate and again after each ad is closed.
     */
    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        meraApnaInterstitialAd.loadAd(adRequest);
    }
    @Override
    public void onBackPressed()
    {
        // When an ad is ready, Back shows it instead of leaving, and the ad listener finishes the
        // activity once the ad closes.
        if (meraApnaInterstitialAd.isLoaded()) {
            meraApnaInterstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }


}
