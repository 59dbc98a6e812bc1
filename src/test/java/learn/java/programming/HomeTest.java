/*
 * Robolectric tests of the path from launch to home screen and of the home screen's list, dialog
 * and floating menu. All of them start the app through Start, the way a user would. Only the
 * denied-permission case drives the splash by hand instead of calling Start.home.
 */
package learn.java.programming;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void allowedSplashOpensHomeWithEveryProgramNumbered() throws Exception {
        MainActivity home = Start.home();
        // The file only exists if MainActivity.copyDatabase ran during startup.
        assertTrue(home.getDatabasePath(DatabaseHelper.DBNAME).exists());
        ListView list = (ListView) home.findViewById(R.id.programList);
        assertEquals(8, list.getAdapter().getCount());
        View last = list.getAdapter().getView(7, null, list);
        // The number badge is position plus one: position 7 shows "8".
        assertEquals("8", ((TextView) last.findViewById(R.id.numtxt)).getText().toString());
        assertEquals("Bubble Sort", ((TextView) last.findViewById(R.id.txtview)).getText().toString());
    }

    @Test
    public void deniedSplashToastsAndStays() throws Exception {
        Flshactivty splash = Start.launch();
        Start.answer(splash, false);
        // Waits 2.5 s of wall time and then drains the main looper, so work the splash queued
        // after the denial has run before the checks.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PERMISSIONS Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        // No activity was started, so the app stays on the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void tappingProgramShowsItsSource() throws Exception {
        MainActivity home = Start.home();
        ListView list = (ListView) home.findViewById(R.id.programList);
        // Passing a null view is fine because MainActivity's listener uses only the position.
        // Index 3 is the fourth row, Factorial.
        list.performItemClick(null, 3, list.getAdapter().getItemId(3));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Factorial", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("factorial *= i;"));
    }

    @Test
    public void floatingButtonOpensAndClosesTheMenu() throws Exception {
        MainActivity home = Start.home();
        View tutorial = home.findViewById(R.id.fabTutorial);
        View questions = home.findViewById(R.id.fabQuestions);
        home.findViewById(R.id.fab).performClick();
        // The visibility changes as soon as the fab is clicked, before any animation time passes.
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        assertEquals(View.VISIBLE, questions.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tutorialLabel).getVisibility());
        // Lets the open animation finish; only then is the button expected to be clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(tutorial.isClickable());
        // Start.tap consumes the intent each tap starts, so the second tap's check sees only its
        // own screen.
        assertTrue(Start.tap(home, R.id.fabTutorial) instanceof TutorialList);
        assertTrue(Start.tap(home, R.id.fabQuestions) instanceof Questions);

        // The second click closes the menu, since menuOpen is true at this point.
        home.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, tutorial.getVisibility());
        assertEquals(View.GONE, questions.getVisibility());
        assertFalse(tutorial.isClickable());
    }
}
