/*
 * Robolectric tests for CameraScene's camera preview. JUnit makes a new instance for each test, so
 * the field initializers build and set up a fresh activity every time. The shadow camera is then
 * driven by fake surface changes, touches and lifecycle steps.
 */
package com.torberel.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class CameraSceneTest {

    private final ActivityController<CameraScene> controller =
            Robolectric.buildActivity(CameraScene.class).setup();
    private final CameraScene screen = controller.get();
    /**
     * The shadow is taken straight after setup, so the activity must have opened its camera by
     * then.
     */
    private final ShadowCamera camera = shadowOf(screen.meraCamera);

    @Test
    public void previewsInAutoFocusWhenTheSurfaceChanges() {
        // The portrait rotation of 90 is set during setup, before any surface exists.
        assertEquals(90, camera.getDisplayOrientation());

        SurfaceView preview = screen.findViewById(R.id.preview);
        // Format 0 with width 480 and height 640 fires the activity's surfaceChanged callback.
        // That callback sets the parameters and starts the preview.
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 480, 640);

        Camera.Parameters params = screen.meraCamera.getParameters();
        Camera.Size first = params.getSupportedPreviewSizes().get(0);
        // The size chosen is just the first supported one, not one matched to 480 by 640.
        assertEquals(first, params.getPreviewSize());
        assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, params.getFocusMode());
        assertTrue(camera.isPreviewing());
        assertTrue(camera.hasRequestedAutoFocus());

        // A fixed-focus camera keeps its mode.
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        // Only fixed focus is listed as supported, so the next surface change must not switch the
        // mode to auto.
        shadowOf(params).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_FIXED);
        screen.meraCamera.setParameters(params);
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 480, 640);
        assertEquals(Camera.Parameters.FOCUS_MODE_FIXED, screen.meraCamera.getParameters().getFocusMode());
    }

    @Test
    public void onlyATouchDownFocuses() {
        // A move at (160, 300) requests no focus.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 160, 300, 0));
        assertFalse(camera.hasRequestedAutoFocus());
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 300, 0));
        assertTrue(camera.hasRequestedAutoFocus());
    }

    @Test
    public void pauseFinishesAndStopReleasesTheCamera() {
        controller.pause();
        assertTrue(screen.isFinishing());
        // Pausing already stops the preview and finishes the activity, but the camera is released
        // only at stop.
        assertFalse(camera.isPreviewing());
        controller.stop();
        assertTrue(camera.isReleased());
    }

    @Test
    public void backFinishes() {
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
