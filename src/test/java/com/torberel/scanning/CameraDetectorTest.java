/*
 * Robolectric tests that feed CameraDetector fake magnetometer readings and check its number, bar,
 * band text and alarm, its warning dialog, its exit when the sensor is missing, and its
 * ad-then-finish navigation. open() registers the shadow magnetometer before building the
 * activity, because the activity looks for the sensor during setup. read() then delivers one event
 * to every listener the activity registered. Each test builds its own activity, so no state
 * carries over between them.
 */
package com.torberel.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class CameraDetectorTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    @Before
    public void giveTheHostItsParts() {
        // Without media info for this exact URI, the shadow MediaPlayer rejects the data source,
        // so the URI must match the one the activity plays. The info gives a 500 ms sound with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://" + context.getPackageName() + "/" + R.raw.alarmsound),
                new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private CameraDetector open() {
        shadowOf(sensors).addSensor(magnetometer);
        return Robolectric.buildActivity(CameraDetector.class).setup().get();
    }

    private void read(float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[] {x, y, z}).build());
    }

    private static String band(CameraDetector detector) {
        return ((TextView) detector.findViewById(R.id.tvmsg)).getText().toString();
    }

    @Test
    public void showsTheFieldAsANumberABarAndABand() {
        CameraDetector detector = open();
        // 60 and 80 give a magnitude of sqrt(3600 + 6400) = 100, which shows as 100 and fills the
        // bar to 100.
        read(60, 80, 0);
        assertEquals("100 \u03BCF", ((TextView) detector.findViewById(R.id.textView)).getText().toString());
        assertEquals("Camera Detected", band(detector));
        assertEquals(100, detector.progressBar.getProgress());

        // 30 and 40 give 50, 48 and 64 give 80, and 120 and 160 give 200. Each falls in a
        // different band.
        read(30, 40, 0);
        assertEquals("No Camera Nearby", band(detector));
        assertEquals(50, detector.progressBar.getProgress());
        read(48, 64, 0);
        assertEquals("Magnetic Field Detected", band(detector));
        read(120, 160, 0);
        assertEquals("High Radiations Detected", band(detector));
        // The field is 200 but the bar stops at 150.
        assertEquals(150, detector.progressBar.getProgress());
    }

    @Test
    public void theMuteButtonTurnsTheAlarmOnAndOff() {
        CameraDetector detector = open();
        read(60, 80, 0);
        // The alarm starts muted, so a strong reading plays nothing until the button is pressed.
        assertFalse(detector.mp.isPlaying());

        detector.mute.performClick();
        read(60, 80, 0);
        assertTrue(detector.mp.isPlaying());
        assertEquals(R.drawable.onicon, shadowOf(detector.mute.getBackground()).getCreatedFromResId());

        detector.mute.performClick();
        // The test pauses the player itself, so this part checks only that readings taken while
        // muted do not start the sound again.
        detector.mp.pause();
        read(60, 80, 0);
        assertFalse(detector.mp.isPlaying());
        assertEquals(R.drawable.officon, shadowOf(detector.mute.getBackground()).getCreatedFromResId());
    }

    @Test
    public void theWarningShowsUntilDontShowAgain() {
        open();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs whatever the click posted to the main looper, so the choice takes effect
        // before the second open.
        shadowOf(Looper.getMainLooper()).idle();

        open();
        // The first activity's dialog is the only one ever shown, so the second open showed no
        // warning.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void withoutAMagnetometerItSaysSoAndFinishes() {
        // Built without open(), so the sensor manager has no magnetometer.
        CameraDetector detector = Robolectric.buildActivity(CameraDetector.class).setup().get();
        assertEquals("Required Sensor Not found!", ShadowToast.getTextOfLatestToast());
        assertTrue(detector.isFinishing());
    }

    @Test
    public void backAndUpShowTheAdThenFinish() {
        CameraDetector detector = open();
        detector.onBackPressed();
        assertTrue(detector.isFinishing());
        // The stub's show() clears its loaded flag, so if back showed the ad, this only passes
        // when a new ad is requested after it closes.
        assertTrue(detector.meraApnaInterstitialAd.isLoaded());

        detector = open();
        assertTrue((detector.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The menu click goes through onOptionsItemSelected with the home id, the same path as the
        // Up arrow.
        shadowOf(detector).clickMenuItem(android.R.id.home);
        assertTrue(detector.isFinishing());

        detector = open();
        // A fresh stub ad has had no loadAd call, so isLoaded is false.
        detector.meraApnaInterstitialAd = new InterstitialAd(detector);
        // Without a loaded ad, Up is left to the default navigation.
        assertFalse(detector.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    }
}
