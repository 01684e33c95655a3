/*
 * Clicks each launcher button in turn and reads which activity it started. The two arrays are
 * paired by index, so a button id and its expected screen must sit at the same position.
 */
package com.torberel.scanning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the launcher opens, and each of its buttons starts its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsStartTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.detector, R.id.camera, R.id.instructions};
        Class<?>[] screens = {CameraDetector.class, CameraScene.class, Instructions.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity takes the Intent off the queue, so each pass sees only the
            // one its own click started.
            main.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
