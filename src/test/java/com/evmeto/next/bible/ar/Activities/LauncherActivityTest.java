/*
 * Robolectric test that taps each launcher button and checks which activity the tap starts and
 * which "msg" value it carries.
 */
package com.evmeto.next.bible.ar.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evmeto.next.bible.ar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void eachButtonOpensTheMenuWithItsType() {
        // setup() runs the full start-up lifecycle, so the buttons and their click listeners exist
        // before the clicks.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        launcher.findViewById(R.id.bibleButton).performClick();
        // Each read takes the intent off Robolectric's queue, so the second button's intent is
        // read on its own.
        Intent bible = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ExpandableMenuActivity.class.getName(), bible.getComponent().getClassName());
        assertEquals(3, bible.getIntExtra("msg", 0));

        // The prayer button must send 1, not the Bible's 3.
        launcher.findViewById(R.id.agpeyaButton).performClick();
        Intent agpeya = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ExpandableMenuActivity.class.getName(), agpeya.getComponent().getClassName());
        assertEquals(1, agpeya.getIntExtra("msg", 0));
    }
}
