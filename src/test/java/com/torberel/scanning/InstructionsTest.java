/*
 * Checks that Instructions puts the instructions string in the first child of a scrolling
 * container at the root of its content, and that back finishes the screen. Changing the layout
 * nesting breaks the casts. The phrase check also ties the test to the string resource's wording.
 */
package com.torberel.scanning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    @Test
    public void showsHowToUseTheAppAndBackFinishes() {
        Instructions screen = Robolectric.buildActivity(Instructions.class).setup().get();
        ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertEquals(screen.getString(R.string.instructions), text);
        assertTrue(text.contains("gently shake the phone"));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
