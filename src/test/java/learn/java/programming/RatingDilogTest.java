/*
 * Tests the rate prompt by restarting the home screen, as the splash would, after moving the
 * stored first-launch time back. The "apprater" preferences written here are the same ones the
 * prompt logic reads on each start. restart has to compare against the previous latest dialog,
 * because Robolectric keeps the last dialog across starts.
 */
package learn.java.programming;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RatingDilogTest {

    MainActivity home;

    /** Starts the home screen again, as the splash does, and returns the rate prompt it shows. */
    private AlertDialog restart() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no new dialog appeared or the new one is not showing.
        return dialog != before && dialog.isShowing() ? dialog : null;
    }

    private void firstLaunchDaysAgo(double days) {
        SharedPreferences prefs = home.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // 86400000 ms is one day. For example, 1.1 days moves the first launch back 95,040,000 ms.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - (long) (days * 86400000L)).commit();
    }

    @Test
    public void promptsFromThirdStartOnceADayHasPassed() throws Exception {
        home = Start.home();
        firstLaunchDaysAgo(1.1);
        // Second start: no prompt even though more than a day has passed.
        assertNull(restart());
        firstLaunchDaysAgo(0.9);
        // Third start: no prompt, because under a day has passed.
        assertNull(restart());
        firstLaunchDaysAgo(1.1);
        // Fourth start, with the date past a day again: the prompt appears.
        AlertDialog dialog = restart();
        assertNotNull(dialog);
        assertEquals("Rate App", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void remindLaterAsksAgainAndRateUsStops() throws Exception {
        home = Start.home();
        firstLaunchDaysAgo(2);
        // With two days passed, the second start shows nothing and the third shows the prompt.
        restart();
        AlertDialog dialog = restart();
        // The neutral button, remind later, dismisses the prompt; the next restart is expected to
        // show it again.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        dialog = restart();
        // The positive button is expected to open the store page and stop any further prompts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=learn.java.programming",
                shadowOf(home).getNextStartedActivity().getDataString());
        assertNull(restart());
    }
}
