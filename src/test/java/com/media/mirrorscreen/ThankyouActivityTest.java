/*
 * Tests that the thank-you screen's OK button sends an ACTION_CLOSE broadcast and finishes the
 * activity.
 */
package com.media.mirrorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThankyouActivityTest extends AppTestSupport {
    @Test
    public void okBroadcastsCloseAndFinishesTheTask() {
        DG_ThankyouActivity thankyou = open(DG_ThankyouActivity.class);

        thankyou.findViewById(R.id.ok).performClick();

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast counts, so broadcasts sent earlier while opening the screen
        // don't matter; an empty list would throw IndexOutOfBoundsException.
        assertEquals("ACTION_CLOSE", broadcasts.get(broadcasts.size() - 1).getAction());
        assertTrue(thankyou.isFinishing());
    }
}
